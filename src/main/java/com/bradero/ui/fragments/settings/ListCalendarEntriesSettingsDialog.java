/*
 * Lists the device's calendars as check items and writes the checked ones back into a
 * CalendarSettings. onSettingsLoaded has to run before createContentView, which queries the
 * calendar provider and pre-checks every calendar already in the settings. collectSettings then
 * pairs the check items with calendar ids by index and serialises the settings to JSON. The two
 * lists are filled together, in the same loop, so index i in each refers to the same calendar.
 * Subclasses append their own check items through addCheckItem and call the super methods.
 */
package com.bradero.ui.fragments.settings;

import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.bradero.alarm.settings.CalendarSettings;
import com.bradero.main.StringResources;
import com.bradero.ui.SettingsDialogFragment;
import com.bradero.utils.ViewFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the calendars of a CalendarSettings: one check item per calendar on the device.
 */
public class ListCalendarEntriesSettingsDialog extends SettingsDialogFragment {

    protected CalendarSettings settings;
    private final List<Long> calendarIds = new ArrayList<>();
    private final List<CheckedTextView> calendarItems = new ArrayList<>();

    @Override
    protected void onSettingsLoaded(Bundle savedInstanceState) {
        // The settings are built from the string stored under "settings_dialog_params" in the
        // saved-state bundle.
        settings = new CalendarSettings(savedInstanceState.getString("settings_dialog_params"));
    }

    @Override
    protected View createContentView() {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // The layout gets no parent because it is returned as the dialog content rather than
        // attached here.
        ViewGroup content = ViewFactory.createVerticalLayout(inflater, null);
        content.addView(ViewFactory.createWizardTitle(inflater, content, getString(StringResources.calendars_to_display)));

        // The projection has two columns: index 0 is the calendar id and index 1 is its display
        // name, and the loop below reads them by those indexes.
        Cursor cursor = getActivity().getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID, CalendarContract.Calendars.CALENDAR_DISPLAY_NAME}, null, null, null);
        // query can return null; in that case the dialog shows only its title.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(0);
                calendarIds.add(id);
                calendarItems.add(addCheckItem(inflater, content, cursor.getString(1), isChosen(id)));
            }
            cursor.close();
        }
        return content;
    }

    private boolean isChosen(long id) {
        // Each calendar row scans the saved ids; if none are saved, every item starts unchecked.
        for (long chosen : settings.getCalendarIds()) {
            if (chosen == id) return true;
        }
        return false;
    }

    protected CheckedTextView addCheckItem(LayoutInflater inflater, ViewGroup parent, String title, boolean checked) {
        final CheckedTextView item = ViewFactory.createCheckableItem(inflater, parent, false, title, false);
        item.setChecked(checked);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click only flips the check mark; the checked states are read later, in
                // collectSettings.
                item.toggle();
            }
        });
        parent.addView(item);
        return item;
    }

    @Override
    protected JSONObject collectSettings() {
        List<Long> chosen = new ArrayList<>();
        for (int i = 0; i < calendarItems.size(); i++) {
            if (calendarItems.get(i).isChecked()) chosen.add(calendarIds.get(i));
        }
        // The ids are copied into a primitive array because setCalendarIds takes long[]. For
        // example, with ids [4, 7, 9] and rows 0 and 2 checked, the result is [4, 9].
        long[] ids = new long[chosen.size()];
        for (int i = 0; i < ids.length; i++) ids[i] = chosen.get(i);
        settings.setCalendarIds(ids);
        try {
            return settings.toJson();
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Overridden to do nothing when the dialog is cancelled.
     */
    @Override
    protected void onCancelClicked(DialogInterface dialog, int id) {
    }
}
