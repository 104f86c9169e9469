package com.bradero.ui.triggers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.alralio.commons.ui.widget.TextTime;
import com.alralio.events.RequestStartEndTimesEvent;
import com.alralio.events.StartEndTimesEvent;
import com.bradero.main.App;
import com.bradero.main.LayoutIds;
import com.bradero.main.LogType;
import com.bradero.main.ResourceIds;
import com.bradero.ui.SelectionListener;
import com.bradero.utils.UiUtils;

import de.greenrobot.event.EventBus;

import org.a.a.b_2;
import org.a.a.x;

/**
 * Start time plus an optional "arrive back" end time. Both are kept as hour and minute ints in the
 * page arguments under keys prefixed with itemKey.
 */
public class TriggerStartEndTimesFragment extends TriggerTimeWithButtonsFragment {

    x startTime;
    x endTime;
    boolean hasEndTime = false;

    private TextTime startTimeView;
    TextTime endTimeView;
    private CheckBox arriveBackCheckBox;

    private View.OnClickListener timeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            long timeMillis;
            // One listener serves both buttons. Any id other than the start button is treated as
            // the end button.
            if (view.getId() == ResourceIds.button_pick_start_time) {
                timeMillis = startTime.g().c();
            } else {
                timeMillis = endTime.g().c();
            }
            UiUtils uiUtils = new UiUtils(m());
            uiUtils.showTimePicker(m(), new b_2(timeMillis), p(), new SelectionListener() {
                @Override
                public void onSelected(b_2 selectedTime) {
                    if (view.getId() == ResourceIds.button_pick_start_time) {
                        startTime = selectedTime.e();
                    } else {
                        endTime = selectedTime.e();
                        // Only a new end time updates selectedTimeMillis.
                        selectedTimeMillis = endTime.g().c();
                    }
                    // Saved before the event is published, so the views and arguments already
                    // match the values sent.
                    saveTimes();
                    onEvent(new RequestStartEndTimesEvent());
                }
            });
        }
    };

    @Override
    public void e() {
        super.e();
        EventBus.a().a(this);
    }

    @Override
    public void f() {
        EventBus.a().c(this);
        super.f();
    }

    /**
     * Answers a request with the current start and end times. It is also called directly after a
     * pick to publish the new pair.
     */
    public void onEvent(RequestStartEndTimesEvent event) {
        App.log("TriggerStartEndTimesFragment - RequestStartEndTimesEvent", LogType.LOG_TYPE_D);
        EventBus.a().d(new StartEndTimesEvent(startTime, endTime));
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.custom_view_trigger_start_end_times;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {

        ViewGroup rootView = (ViewGroup) super.a(inflater, container, savedInstanceState);

        // The time views exist only when pageStore is non-null, which is why saveTimes checks them
        // for null.
        if (pageStore != null) {
            startTimeView = (TextTime) rootView.findViewById(ResourceIds.button_pick_start_time);
            startTimeView.setOnClickListener(timeClickListener);

            endTimeView = (TextTime) rootView.findViewById(ResourceIds.button_pick_time);
            endTimeView.setOnClickListener(timeClickListener);

            arriveBackCheckBox = (CheckBox) rootView.findViewById(ResourceIds.arrive_back_at);

            arriveBackCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    hasEndTime = isChecked;
                    endTimeView.setEnabled(isChecked);
                    // Persisted so that loadTimes can restore the checkbox state.
                    pageStore.getArguments().putBoolean(itemKey + "has_end_time_key", isChecked);
                }
            });

            // The listener is attached first, so restoring true also rewrites has_end_time_key.
            // endTimeView is set explicitly for when setChecked changes nothing.
            arriveBackCheckBox.setChecked(hasEndTime);
            endTimeView.setEnabled(hasEndTime);

            // Pushes the loaded times into the new views and writes them back to the arguments.
            saveTimes();
        }
        return rootView;
    }

    @Override
    protected void loadTimes() {
        // Missing keys read as 0, the Bundle.getInt default.
        int hour = pageStore.getArguments().getInt(itemKey + "start_time_hour_key");
        int minute = pageStore.getArguments().getInt(itemKey + "start_time_minute_key");
        startTime = new x(hour, minute);

        hour = pageStore.getArguments().getInt(itemKey + "end_time_hour_key");
        minute = pageStore.getArguments().getInt(itemKey + "end_time_minute_key");
        endTime = new x(hour, minute);

        hasEndTime = pageStore.getArguments().getBoolean(itemKey + "has_end_time_key");
        // Without an end time, the stored end values are ignored and endTime is derived from
        // startTime.
        if (!hasEndTime) {
            endTime = startTime.c(30);
        }

        super.loadTimes();
    }

    @Override
    protected void saveTimes() {
        super.saveTimes();
        // The views can be null here, but the arguments are still written, which requires
        // pageStore to be non-null.
        if (startTimeView != null) {
            startTimeView.setTime(startTime.e(), startTime.f());
        }

        if (endTimeView != null) {
            endTimeView.setTime(endTime.e(), endTime.f());
        }

        pageStore.getArguments().putInt(itemKey + "start_time_hour_key", startTime.e());
        pageStore.getArguments().putInt(itemKey + "start_time_minute_key", startTime.f());
        pageStore.getArguments().putInt(itemKey + "end_time_hour_key", endTime.e());
        pageStore.getArguments().putInt(itemKey + "end_time_minute_key", endTime.f());
    }
}
