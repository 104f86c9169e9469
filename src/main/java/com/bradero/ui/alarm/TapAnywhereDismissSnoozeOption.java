/*
 * Turns the whole alarm screen into a dismiss control. A tap dismisses when the alarm's rule is
 * found in the database and snooze is valid; otherwise it shows a toast and snoozes. A long press
 * hands the choice to the callback's onSnoozeOrDismiss. The root view and its card share the same
 * two listeners, and resuming the option while the alarm is no longer active snoozes at once.
 */
package com.bradero.ui.alarm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradero.main.AlertDialogs;
import com.bradero.main.App;
import com.bradero.main.LayoutIds;
import com.bradero.main.ResourceIds;
import com.bradero.main.StringResources;

/**
 * Dismiss or snooze the alarm by tapping anywhere on screen
 */
public class TapAnywhereDismissSnoozeOption extends DismissSnoozeOption {

    /**
     * Returning true consumes the long press, so the click listener does not also fire for the
     * same touch.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            callback.onSnoozeOrDismiss(false, false);
            return true;
        }
    };

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            Object helpRule = App.getDatabase().getRule(
                    callback.getAlarm().getRuleId().longValue());

            // dismiss only when the alarm's rule exists and snooze is valid, otherwise snooze
            if (helpRule != null && callback.getAlarm().isSnoozeValid())
                callback.onDismiss();
            else {
                AlertDialogs.showToast(getString(StringResources.option_dismiss_dismiss_on_long_press), false);
                callback.onSnooze(false);
            }


        }
    };


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle savedInstanceState) {

        ViewGroup container = (ViewGroup) layoutInflater.inflate(LayoutIds.dismiss_option_tap_anywhere, null);
        container.setOnLongClickListener(longClickListener);
        container.setOnClickListener(clickListener);
        ((TextView) container.findViewById(android.R.id.text1)).setText(StringResources.dismiss_option_tap_anywhere_description);

        // Setting the listeners on the card as well makes a tap on the card behave like a tap
        // anywhere else on screen.
        View card = container.findViewById(ResourceIds.card);
        card.setOnLongClickListener(longClickListener);
        card.setOnClickListener(clickListener);

        return container;
    }

    @Override
    public void onResume() {
        super.onResume();
        // executeRule is false on every snooze and snooze-or-dismiss call this option makes.
        if (!isAlarmActive())
            callback.onSnooze(false);
    }

    @Override
    public boolean isSnoozeVisible() {
        return true;
    }
}
