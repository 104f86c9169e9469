/*
 * Lets the user edit a start and end time pair and reports every accepted change to a target
 * fragment through ResultCallback. newInstance stores both times as today's epoch millis in the
 * arguments, and onCreate turns them back into a TimeRange. Each button records which end it edits
 * in bound before opening the time picker, and onSelected later routes the picked time to
 * setStartTime or setEndTime. Those setters apply a change only when the resulting TimeRange
 * reports itself valid; otherwise they show a toast and keep the old range.
 */
package com.bradero.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alralio.commons.UiHelper;
import com.bradero.main.LayoutIds;
import com.bradero.main.ResourceIds;
import com.bradero.main.StringResources;
import com.bradero.model.RangeBoundary;
import com.bradero.model.TimeRange;
import com.bradero.services.location.ResultCallback;
import com.bradero.ui.SelectionListener;
import com.bradero.utils.DateHelper;
import com.bradero.utils.TextFormatUtils;
import com.bradero.utils.UiUtils;

import org.joda.time.DateTime;
import org.joda.time.LocalTime;

public class TimeIntervalFragment extends Fragment implements SelectionListener {

    /**
     * Current range, replaced as a whole only by an accepted change.
     */
    TimeRange interval;
    /**
     * End being edited, set by the button that opened the picker and read in onSelected.
     */
    RangeBoundary bound;
    private View rootView;
    private Button fromButton;
    private Button toButton;
    private ResultCallback<TimeRange> callback;
    /**
     * Visibility held until the view exists, then applied in onCreateView.
     */
    private int visibility = View.VISIBLE;

    /**
     * Creates a fragment for the given interval that reports changes to the callback fragment.
     */
    public static TimeIntervalFragment newInstance(
            LocalTime timeFrom,
            LocalTime timeTo,
            ResultCallback<TimeRange> callback) {

        TimeIntervalFragment fragment = new TimeIntervalFragment();
        Bundle args = new Bundle();
        // toDateTimeToday and onCreate's toLocalTime both use the default zone, so 08:30 becomes
        // today's 08:30 in millis and returns as 08:30.
        args.putLong("time_from", timeFrom
                .toDateTimeToday().getMillis());
        args.putLong("time_to", timeTo
                .toDateTimeToday().getMillis());
        fragment.setArguments(args);
        // The callback must be a Fragment or this cast throws; held as target fragment, it is
        // found again through getTargetFragment.
        fragment.setTargetFragment((Fragment) callback, 0);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        DateTime timeFrom = new DateTime(args.getLong("time_from"));
        DateTime timeTo = new DateTime(args.getLong("time_to"));
        interval = new TimeRange(timeFrom.toLocalTime(), timeTo.toLocalTime());

        try {
            // If the target does not implement ResultCallback the exception is swallowed and
            // callback stays null.
            callback = (ResultCallback<TimeRange>) getTargetFragment();
        } catch (Exception e) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(
                LayoutIds.fragment_time_interval, null);
        // Applies a visibility requested through setVisibilityState before the view existed.
        rootView.setVisibility(visibility);

        TextView labelFrom = (TextView) rootView
                .findViewById(ResourceIds.label_from);
        // Capitalises the label text taken from the layout.
        labelFrom.setText(TextFormatUtils.capitalizeWord(labelFrom
                .getText().toString()));
        TextView labelTo = (TextView) rootView
                .findViewById(ResourceIds.label_to);
        labelTo.setText(TextFormatUtils
                .capitalizeWord(labelTo.getText().toString()));


        fromButton = (Button) rootView
                .findViewById(ResourceIds.button_pick_time_from);

        fromButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Set before the picker opens so onSelected knows the picked time belongs to the
                // start.
                bound = RangeBoundary.INITIAL;
                new UiUtils(getActivity()).showTimePicker(getActivity(),
                        interval.getStart().toDateTimeToday(),
                        getChildFragmentManager(),
                        TimeIntervalFragment.this);
            }
        });


        toButton = (Button) rootView
                .findViewById(ResourceIds.button_pick_time_to);

        toButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                bound = RangeBoundary.END;
                new UiUtils(getActivity()).showTimePicker(getActivity(),
                        interval.getEnd().toDateTimeToday(),
                        getChildFragmentManager(),
                        TimeIntervalFragment.this);

            }
        });
        updateLabels(interval.getStart(), interval.getEnd());

        return rootView;
    }

    /**
     * Before the view exists only the requested state is saved; afterwards GONE also resets the
     * range to a default TimeRange and pushes both ends through the setters, which notify the
     * callback.
     */
    public void setVisibilityState(int visibility) {

        if (rootView == null) {
            this.visibility = visibility;
        } else {
            rootView.setVisibility(visibility);
            if (visibility == View.GONE) {
                interval = new TimeRange();
                setStartTime(interval.getStart().toDateTimeToday());
                setEndTime(interval.getEnd().toDateTimeToday());
            }
        }
    }

    public void setStartTime(DateTime time) {
        // Builds a candidate with the new start and the existing end, and applies it only if it is
        // valid.
        TimeRange dum = new TimeRange(new LocalTime(time), interval.getEnd());
        if (!dum.isValid()) {
            // getString needs an attached fragment, so the toast is skipped when there is no
            // Activity.
            if (getActivity() != null) {
                UiHelper.showLongToast(getString(StringResources.alert_initial_time_after_end_time),
                        getActivity());
            }
        } else {
            interval = dum;
            // The range is stored before the callback runs, so getInterval already returns the new
            // value inside the callback.
            callback.callback(interval);
            updateLabels(interval.getStart(), interval.getEnd());

        }

    }

    public void setEndTime(DateTime time) {
        // Same as setStartTime, but it keeps the existing start and swaps in the new end.
        TimeRange dum = new TimeRange(interval.getStart(), new LocalTime(time));
        if (!dum.isValid()) {
            if (getActivity() != null) {
                UiHelper.showLongToast(getString(StringResources.alert_end_time_before_initial_time),
                        getActivity());
            }
        } else {
            interval = dum;
            callback.callback(interval);
            updateLabels(interval.getStart(), interval.getEnd());

        }
    }

    private void updateLabels(LocalTime fromDate, LocalTime toDate) {
        fromButton.setText(DateHelper.formatDate(fromDate));
        toButton.setText(DateHelper.formatDate(toDate));
    }

    @Override
    public void onSelected(DateTime dateTime) {
        // If bound was never set, the picked time is ignored.
        if (bound == RangeBoundary.INITIAL) {
            setStartTime(dateTime);
        } else if (bound == RangeBoundary.END) {
            setEndTime(dateTime);
        }
    }

    public TimeRange getInterval() {
        return interval;
    }
}
