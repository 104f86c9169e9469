/*
 * Shows a clock whose text size, date line, next-alarm line and dimming are fixed when it is
 * created, through the arguments newInstance sets. onCreate copies the arguments into fields, and
 * onCreateView inflates the layout and applies them once. While the fragment is resumed, a Handler
 * runs a callback at each midnight to redraw the date. That callback is scheduled in onResume only
 * when the date is shown, and it is cancelled in onPause, so no date refresh runs while the
 * fragment is paused.
 */
package com.bradero.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bradero.alarm.AlarmDisplayUtils;
import com.bradero.main.LayoutIds;
import com.bradero.main.ResourceIds;
import com.bradero.main.StringResources;
import com.bradero.ui.textclock.TextClock;

/**
 * The time in large digits, optionally with the date below it and the next alarm, and dimmed.
 */
public class DigitalClockFragment extends Fragment {

    private float textSize;
    private boolean showDate;
    private boolean showNextAlarm;
    private boolean dimmed;

    private View rootView;

    /**
     * The handler and the runnable are passed together to AlarmDisplayUtils, both to schedule the
     * midnight refresh and to cancel it.
     */
    private final Handler midnightHandler = new Handler();

    private final Runnable midnightRunnable = new Runnable() {
        @Override
        public void run() {
            // A new day: refresh the date and wait for the next midnight
            refreshDate();
            // Because the runnable schedules itself again, the date refresh repeats every night
            // until onPause cancels it.
            AlarmDisplayUtils.scheduleMidnight(midnightHandler, midnightRunnable);
        }
    };

    public static DigitalClockFragment newInstance(float textSize, boolean showDate, boolean showNextAlarm, boolean dimmed) {
        Bundle bundle = new Bundle();
        bundle.putFloat("text_size", textSize);
        bundle.putBoolean("show_date", showDate);
        bundle.putBoolean("show_next_alarm", showNextAlarm);
        bundle.putBoolean("dimmed", dimmed);
        DigitalClockFragment fragment = new DigitalClockFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        textSize = arguments.getFloat("text_size");
        showDate = arguments.getBoolean("show_date");
        showNextAlarm = arguments.getBoolean("show_next_alarm");
        dimmed = arguments.getBoolean("dimmed");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.fragment_digital_clock, container, false);

        TextClock clock = (TextClock) rootView.findViewById(ResourceIds.the_clock);
        // COMPLEX_UNIT_PX makes textSize raw pixels, not scaled sp. For example, 90 px digits get
        // an am/pm marker of Math.round(30.0) = 30 px.
        clock.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // The am/pm marker is drawn at a third of the digits' size
        AlarmDisplayUtils.setClockFormat(clock, Math.round(textSize / 3));

        // rootView is set by this point, so refreshDate either fills the date view or hides it.
        refreshDate();

        if (showNextAlarm) {
            AlarmDisplayUtils.showNextAlarm(getActivity(), rootView);
        } else {
            rootView.findViewById(ResourceIds.nextAlarm).setVisibility(View.GONE);
        }

        AlarmDisplayUtils.setDimmed(dimmed, rootView);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (showDate) {
            AlarmDisplayUtils.scheduleMidnight(midnightHandler, midnightRunnable);
        }
    }

    @Override
    public void onPause() {
        // The pending midnight refresh is cancelled before super.onPause, so it cannot fire
        // against the view while the fragment is paused.
        AlarmDisplayUtils.cancelMidnight(midnightHandler, midnightRunnable);
        super.onPause();
    }

    final void refreshDate() {
        // refreshDate does nothing if onCreateView has not yet inflated the layout.
        if (rootView == null) {
            return;
        }

        if (showDate) {
            AlarmDisplayUtils.showDate(getString(StringResources.abbrev_wday_month_day_no_year),
                    getString(StringResources.full_wday_month_day_no_year), rootView);
        } else {
            rootView.findViewById(ResourceIds.date).setVisibility(View.GONE);
        }
    }
}
