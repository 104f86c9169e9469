/*
 * Builds the calendar trigger page in code and binds each field to an argument of the page store
 * through ArgumentWatcher, so typing updates the stored value. The type of the item's first
 * trigger decides two things: which key builder is used and whether the name field appears. If
 * there is no page store, an empty layout is returned.
 */
package com.bradero.ui.triggers;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alralio.commons.ui.fragments.wizards.ArgumentWatcher;
import com.bradero.main.App;
import com.bradero.main.StringResources;
import com.bradero.model.triggers.TriggerCalendarEvent;
import com.bradero.model.triggers.TriggerCalendarSpecificEvent;

/**
 * Page of the calendar triggers: the text (a name or #hashtag) the next event must hold and the
 * minutes before its start. For a trigger bound to one event only the minutes are edited. Values
 * go to the page arguments under the keys TriggerCalendarEvent.buildKey (or buildKey2) makes.
 */
public class TriggerCalendarEventFragment extends TriggerFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        if (pageStore == null) {
            return layout;
        }
        final Bundle args = pageStore.getArguments();
        // An item that is null or has no triggers counts as a general calendar-event trigger.
        final boolean specificEvent = item != null && !item.getTriggers().isEmpty()
                && item.getTriggers().get(0) instanceof TriggerCalendarSpecificEvent;
        final String minutesKey = specificEvent ? TriggerCalendarSpecificEvent.buildKey2(itemKey, "minutes_interval")
                : TriggerCalendarEvent.buildKey(itemKey, "minutes_interval");

        if (!specificEvent) {
            final String nameKey = TriggerCalendarEvent.buildKey(itemKey, "_");
            EditText nameText = new EditText(getActivity());
            nameText.setSingleLine(true);
            nameText.setHint(StringResources.trigger_calendar_event);
            nameText.setText(args.getString(nameKey));
            nameText.addTextChangedListener(new ArgumentWatcher(pageStore, nameKey));
            layout.addView(nameText);
        }

        TextView minutesLabel = new TextView(getActivity());
        minutesLabel.setText(StringResources.trigger_calendar_time);
        layout.addView(minutesLabel);
        EditText minutesText = new EditText(getActivity());
        // The field opens a numeric keyboard, but the value is still stored in the arguments as a
        // string.
        minutesText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // A missing or empty minutes value is seeded with the app's calendar interval before it is
        // shown, so the argument holds a value even if the user never types.
        if (TextUtils.isEmpty(args.getString(minutesKey))) {
            args.putString(minutesKey, Integer.toString(App.getCalendarInterval()));
        }
        minutesText.setText(args.getString(minutesKey));
        minutesText.addTextChangedListener(new ArgumentWatcher(pageStore, minutesKey));
        layout.addView(minutesText);
        return layout;
    }
}
