/*
 * Supplies the rule-list screen's options menu, inflating one of two menu resources depending on
 * whether calendar alarms are available, or deferring to the superclass when the app menu flag is
 * off. Selecting the new-calendar-alarm item launches the quick rule wizard with a calendar event
 * trigger as its only allowed and preselected trigger.
 */
package com.alralio.alarmpadpro;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.bradero.main.RuleListFragmentActivity;
import com.bradero.model.triggers.Trigger;
import com.bradero.model.triggers.TriggerCalendarEvent;
import com.bradero.utils.Utils;
import com.bradero.wizards.NewQuickRuleWizard;

public class AlarmListActivity extends RuleListFragmentActivity {

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean result;
        if (Utils.useAppMenu) {
            // The calendar entry is only offered when calendar alarms are available
            if (App.isCalendarAvailable()) {
                getMenuInflater().inflate(R.menu.main, menu);
            } else {
                getMenuInflater().inflate(R.menu.main_nocalendar, menu);
            }
            // Returning true is what makes the inflated menu show.
            result = true;
        } else {
            result = super.onCreateOptionsMenu(menu);
        }
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_new_calendar_alarm) {
            // Open the rule wizard restricted to a calendar event trigger
            Intent newRuleIntent = new Intent(this, NewQuickRuleWizard.class);
            // Each extra gets its own TriggerCalendarEvent instance, so the allowed list and the
            // selection are separate objects.
            newRuleIntent.putExtra("extra_allowed_triggers", new Trigger[]{new TriggerCalendarEvent()});
            newRuleIntent.putExtra("extra_selected_trigger", new TriggerCalendarEvent());
            this.startActivity(newRuleIntent);
            return true;
        }
        // Every other item id is handled by the superclass.
        return super.onOptionsItemSelected(item);
    }
}
