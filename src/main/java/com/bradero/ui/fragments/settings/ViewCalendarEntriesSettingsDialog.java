/*
 * Adds three extra check items after the parent's calendar list. createContentView builds the
 * parent's list first and relies on the settings the parent loaded. collectSettings writes the
 * three flags into that same settings object before the parent adds the chosen calendars and
 * serialises it.
 */
package com.bradero.ui.fragments.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.bradero.main.StringResources;

import org.json.JSONObject;

/**
 * Settings of the calendar entries action: the calendars read out, and whether declined events, the
 * next event and the total number of appointments are included.
 */
public class ViewCalendarEntriesSettingsDialog extends ListCalendarEntriesSettingsDialog {

    private CheckedTextView declinedItem;
    private CheckedTextView nextEventItem;
    private CheckedTextView totalItem;

    @Override
    protected View createContentView() {
        ViewGroup content = (ViewGroup) super.createContentView();
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // The item asks whether declined events are included, so its check state is the inverse of
        // the stored ignore flag; collectSettings inverts it back.
        declinedItem = addCheckItem(inflater, content, getString(StringResources.calendar_include_declined_events), !settings.isIgnoreDeclinedEvents());
        nextEventItem = addCheckItem(inflater, content, getString(StringResources.calendar_show_next_event), settings.isHighlightNextEvent());
        totalItem = addCheckItem(inflater, content, getString(StringResources.calendar_show_total_number_appointments), settings.isShowTotalAppointments());
        return content;
    }

    @Override
    protected JSONObject collectSettings() {
        settings.setIgnoreDeclinedEvents(!declinedItem.isChecked());
        settings.setHighlightNextEvent(nextEventItem.isChecked());
        settings.setShowTotalAppointments(totalItem.isChecked());
        // The parent's collectSettings runs last, so its JSON already holds the three flags set
        // above.
        return super.collectSettings();
    }
}
