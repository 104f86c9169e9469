/*
 * Wizard page for a trigger with a start time and an optional "arrive back" end time. loadTimes
 * reads the times from the wizard page's arguments under itemKey-prefixed keys. The user edits
 * them through time pickers, and saveTimes writes them back; the checkbox decides whether the end
 * time is used. While started, the fragment answers Spacer events on the EventBus by posting a
 * DateRange of the current times, and posts one itself after each picker choice.
 */
package com.bradero.ui.triggers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.alralio.commons.ui.widget.TextTime;
import com.alralio.rule.Spacer;
import com.alralio.rule.DateRange;
import com.bradero.main.App;
import com.bradero.main.LayoutIds;
import com.bradero.main.LogType;
import com.bradero.main.ResourceIds;
import com.bradero.ui.SelectionListener;
import com.bradero.utils.UiUtils;

import de.greenrobot.event.EventBus;

import org.joda.time.DateTime;
import org.joda.time.LocalTime;

public class TriggerStartEndTimesFragment extends TriggerTimeWithButtonsFragment {

    /**
     * These are set by loadTimes and must be non-null before saveTimes or a time click
     * dereferences them.
     */
    LocalTime startTime;
    LocalTime endTime;
    boolean hasEndTime = false;

    private TextTime startTimeView;
    TextTime endTimeView;
    private CheckBox arriveBackCheckBox;

    /**
     * Both time views share this listener and are told apart by id. Any id other than the start
     * button is treated as the end time.
     */
    private View.OnClickListener timeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            long timeMillis;
            if (view.getId() == ResourceIds.button_pick_start_time) {
                // The LocalTime gets today's date so the picker receives a full DateTime.
                timeMillis = startTime.toDateTimeToday().getMillis();
            } else {
                timeMillis = endTime.toDateTimeToday().getMillis();
            }
            UiUtils uiUtils = new UiUtils(getActivity());
            uiUtils.showTimePicker(getActivity(), new DateTime(timeMillis), getChildFragmentManager(), new SelectionListener() {
                @Override
                public void onSelected(DateTime selectedTime) {
                    if (view.getId() == ResourceIds.button_pick_start_time) {
                        startTime = selectedTime.toLocalTime();
                    } else {
                        endTime = selectedTime.toLocalTime();
                        // Only an end-time choice updates the inherited selectedTimeMillis.
                        // Example: picking 18:30 stores 18:30 today in millis.
                        selectedTimeMillis = endTime.toDateTimeToday().getMillis();
                    }
                    // Saving first means the range posted next matches what was stored.
                    saveTimes();
                    onEvent(new Spacer());
                }
            });
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with onStop, so Spacer events reach this fragment only while it
        // is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * EventBus finds this method by its onEvent name and Spacer parameter. The picker callback
     * also calls it directly to broadcast the new range.
     */
    public void onEvent(Spacer event) {
        App.log("TriggerStartEndTimesFragment - RequestStartEndTimesEvent", LogType.LOG_TYPE_D);
        EventBus.getDefault().post(new DateRange(startTime, endTime));
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.custom_view_trigger_start_end_times;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {

        // The base class builds the view; the code below wires only the start/end controls.
        ViewGroup rootView = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);

        // Without a page the views are never looked up and stay null, which is why saveTimes
        // null-checks them.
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
                    // The checkbox state is persisted at once, so loadTimes restores it on the
                    // next creation.
                    pageStore.getArguments().putBoolean(itemKey + "has_end_time_key", isChecked);
                }
            });

            // CompoundButton notifies its listener only when the state changes. The explicit
            // setEnabled below therefore covers the case where setChecked fires nothing.
            arriveBackCheckBox.setChecked(hasEndTime);
            endTimeView.setEnabled(hasEndTime);

            // This pushes the loaded times into the views and writes them back to the arguments.
            saveTimes();
        }
        return rootView;
    }

    @Override
    protected void loadTimes() {
        // Missing keys read as 0, so a fresh page starts at 00:00.
        int hour = pageStore.getArguments().getInt(itemKey + "start_time_hour_key");
        int minute = pageStore.getArguments().getInt(itemKey + "start_time_minute_key");
        startTime = new LocalTime(hour, minute);

        hour = pageStore.getArguments().getInt(itemKey + "end_time_hour_key");
        minute = pageStore.getArguments().getInt(itemKey + "end_time_minute_key");
        endTime = new LocalTime(hour, minute);

        hasEndTime = pageStore.getArguments().getBoolean(itemKey + "has_end_time_key");
        if (!hasEndTime) {
            // Without an end time, the end defaults to 30 minutes after the start. LocalTime wraps
            // at midnight, so a 23:45 start gives a 00:15 end.
            endTime = startTime.plusMinutes(30);
        }

        // The base class runs only after the start and end fields are filled.
        super.loadTimes();
    }

    @Override
    protected void saveTimes() {
        super.saveTimes();
        if (startTimeView != null) {
            startTimeView.setTime(startTime.getHourOfDay(), startTime.getMinuteOfHour());
        }

        if (endTimeView != null) {
            endTimeView.setTime(endTime.getHourOfDay(), endTime.getMinuteOfHour());
        }

        // Each time is stored as separate hour and minute ints, matching the keys loadTimes reads.
        pageStore.getArguments().putInt(itemKey + "start_time_hour_key", startTime.getHourOfDay());
        pageStore.getArguments().putInt(itemKey + "start_time_minute_key", startTime.getMinuteOfHour());
        pageStore.getArguments().putInt(itemKey + "end_time_hour_key", endTime.getHourOfDay());
        pageStore.getArguments().putInt(itemKey + "end_time_minute_key", endTime.getMinuteOfHour());
    }
}
