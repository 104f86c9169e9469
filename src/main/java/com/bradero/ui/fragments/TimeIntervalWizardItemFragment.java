/*
 * Wizard page with two buttons for an initial and an end time, both kept as epoch millis in
 * dataSource.getArguments() under itemKey + "initial_time" and itemKey + "end_time". Each button
 * sets bound and opens the UiUtils time picker, and onSelected passes the result to setInitialTime
 * or setEndTime. Each setter checks the new value against the other end, shows an alert when it
 * fails, and otherwise stores, persists and redraws both button labels in the device time format.
 */
package com.bradero.ui.fragments;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alralio.commons.compat.DeviceUtils;
import com.bradero.main.AlertDialogs;
import com.bradero.main.App;
import com.bradero.main.LayoutIds;
import com.bradero.main.ResourceIds;
import com.bradero.main.StringResources;
import com.bradero.model.RangeBoundary;
import com.bradero.ui.SelectionListener;
import com.bradero.utils.UiUtils;

import org.joda.time.DateTime;

public class TimeIntervalWizardItemFragment extends AbstractWizardItemFragment implements
        SelectionListener {


    /**
     * Loaded from the arguments in onCreateView and replaced by accepted picks.
     */
    DateTime initialTime;
    DateTime endTime;
    private Button initialButton;
    private Button endButton;
    /**
     * End being edited, set by the button click and read in onSelected.
     */
    RangeBoundary bound;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only delegates; everything page-specific happens in onCreateView.
        super.onCreate(savedInstanceState);
    }

    @TargetApi(17)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                LayoutIds.fragment_wizard_template_item, container, false);
        // set title
        TextView title = (TextView) rootView.findViewById(ResourceIds.title);
        title.setText(item.getLabel());
        // On API 17 and later the relative variant puts the drawable at the start edge for
        // right-to-left layouts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            title.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getPosition(), 0, 0, 0);
        } else {
            // do something for phones running an SDK before jelly bean
            title.setCompoundDrawablesWithIntrinsicBounds(item.getPosition(), 0, 0, 0);
        }

        ViewGroup customContainer = (ViewGroup) rootView.findViewById(ResourceIds.custom_fragment);

        View timeIntervalView = inflater.inflate(LayoutIds.custom_item_time_interval_edit_text, customContainer, false);

        initialButton = (Button) timeIntervalView.findViewById(ResourceIds.button_pick_initial_time);
        initialButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                bound = RangeBoundary.INITIAL;
                new UiUtils(getActivity()).showTimePicker(getActivity(),
                        initialTime,
                        getChildFragmentManager(),
                        TimeIntervalWizardItemFragment.this);
            }
        });

        endButton = (Button) timeIntervalView.findViewById(ResourceIds.button_pick_end_time);
        endButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                bound = RangeBoundary.END;
                new UiUtils(getActivity()).showTimePicker(getActivity(),
                        endTime,
                        getChildFragmentManager(),
                        TimeIntervalWizardItemFragment.this);
            }
        });


        customContainer.addView(timeIntervalView);


        // The buttons exist by now, which updateButtons below needs; a missing key reads as 0
        // millis, the epoch.
        initialTime = new DateTime(dataSource.getArguments().getLong(
                itemKey + "initial_time"));
        endTime = new DateTime(dataSource.getArguments().getLong(
                itemKey + "end_time"));

        updateButtons(initialTime.getMillis(), endTime.getMillis());

        return rootView;
    }

    public void setInitialTime(DateTime time) {
        DateTime dum = new DateTime(time);
        // Rejects the new initial time when dum.isAfter(endTime) holds, or when getHourOfDay() is 23 and getMinuteOfHour() is 59
        // whatever the end time is.
        if (dum.isAfter(endTime)
                || dum.getHourOfDay() == 23 && dum.getMinuteOfHour() == 59) {
            // isAfter compares full instants, date included; with the end at 18:00, picking 19:00
            // on the same day shows this alert and changes nothing.
            AlertDialogs.showAlert(getString(StringResources.alert_initial_time_after_end_time),
                    getActivity());
        } else {
            // The field, the stored millis and the label are all updated together only after the
            // check passes.
            initialTime = new DateTime(time);
            dataSource.getArguments().putLong(
                    itemKey + "initial_time", time.getMillis());
            updateButtons(dum.getMillis(), endTime.getMillis());
        }
    }

    public void setEndTime(DateTime time) {
        DateTime dum = new DateTime(time);
        // Mirrors setInitialTime: rejects when dum.isBefore(initialTime) holds, or when getHourOfDay() and getMinuteOfHour() are
        // both 0.
        if (dum.isBefore(initialTime)
                || dum.getHourOfDay() == 0 && dum.getMinuteOfHour() == 0) {
            // With the start at 09:00, picking 08:00 on the same day lands here and changes
            // nothing.
            AlertDialogs.showAlert(getString(StringResources.alert_end_time_before_initial_time),
                    getActivity());
        } else {

            endTime = new DateTime(time);
            dataSource.getArguments().putLong(itemKey
                    + "end_time", time.getMillis());
            updateButtons(initialTime.getMillis(), dum.getMillis());
        }
    }

    private void updateButtons(long intialTime2, long endTime2) {
        // Both labels are always rewritten together, each formatted with the device's time format.
        initialButton.setText(DeviceUtils.getTimeFormat(App.getContext()).format(intialTime2));
        endButton.setText(DeviceUtils.getTimeFormat(App.getContext()).format(endTime2));
    }

    @Override
    public void onSelected(DateTime dateTime) {
        // If bound was never set, the picked time is ignored.
        if (bound == RangeBoundary.INITIAL) {
            setInitialTime(dateTime);
        } else if (bound == RangeBoundary.END) {
            setEndTime(dateTime);
        }

    }
}
