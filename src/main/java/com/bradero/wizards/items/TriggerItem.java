/*
 * Model for the trigger step. It holds the Trigger objects on offer, a cursor of their rows for
 * the option list, and keys that are forced to be selected. ItemBuilder.createTriggerItem and the
 * trigger dialogs store the values in the wizard bundle. isValid checks those values according to
 * whether the trigger repeats and, if it does not, which trigger type is chosen.
 */
package com.bradero.wizards.items;

import android.database.Cursor;
import android.text.TextUtils;

import com.alralio.commons.model.Choice;
import com.alralio.commons.ui.base.Refreshable;
import com.alralio.commons.ui.base.WizardStep;
import com.bradero.model.TimeRange;
import com.bradero.model.triggers.IntervalType;
import com.bradero.model.triggers.Trigger;
import com.bradero.model.triggers.TriggerCalendarEvent;
import com.bradero.model.triggers.TriggerType;
import com.bradero.ui.fragments.AbstractWizardItemFragment;
import com.bradero.ui.fragments.TriggerOptionsWizardItemFragment;

import java.util.ArrayList;
import java.util.List;

public class TriggerItem extends WizardItem {

    private Cursor cursor;
    private Refreshable cursorListener;
    /**
     * Starts as an empty array rather than null.
     */
    private String[] selectedKeys = new String[0];
    private boolean ready = false;
    private List<Trigger> triggers = new ArrayList<Trigger>();

    public TriggerItem(WizardStep wizard, String prefix) {
        super(wizard, prefix, null, 0);
    }

    @Override
    public AbstractWizardItemFragment createFragment() {
        return AbstractWizardItemFragment.newInstance(getTitle(), getPrefix(), TriggerOptionsWizardItemFragment.class);
    }

    /**
     * Replacing the cursor calls refresh on a registered listener so the shown list picks up the
     * new rows.
     */
    public void setCursor(Cursor cursor) {
        this.cursor = cursor;
        if (cursorListener != null) {
            cursorListener.refresh();
        }
    }

    public String[] getSelectedKeys() {
        return selectedKeys;
    }

    public void setSelectedKeys(String[] selectedKeys) {
        this.selectedKeys = selectedKeys;
    }

    public void addTrigger(Trigger t) {
        triggers.add(t);
    }

    public List<Trigger> getTriggers() {
        return triggers;
    }

    @Override
    public boolean isValid() {
        boolean valid = true;
        // A repeating trigger needs a repeat count. For minute or hour intervals, the time stored
        // under date must also lie inside the initial_time to end_time window, which falls back to
        // TimeRange's default start and end when unset. Each millisecond value becomes a Joda
        // LocalTime, so only times of day are compared.
        if (wizard.getArguments().getBoolean(prefix + "isRepeating")) {
            if (TextUtils.isEmpty(wizard.getArguments().getString(prefix + "numRepeat"))) {
                valid = false;
            } else {
                IntervalType repeatType = IntervalType.fromEveryLabel(wizard.getArguments().getString(prefix + "typeRepeat"));
                if (repeatType == IntervalType.EVERY_MINUTE || repeatType == IntervalType.EVERY_HOUR) {
                    long initialTime = wizard.getArguments().getLong(prefix + "initial_time", TimeRange.DEFAULT_START_TIME.toDateTimeToday().getMillis());
                    long endTime = wizard.getArguments().getLong(prefix + "end_time", TimeRange.DEFAULT_END_TIME.toDateTimeToday().getMillis());
                    valid = new TimeRange(new org.joda.time.LocalTime(initialTime), new org.joda.time.LocalTime(endTime))
                            .isWithin(new org.joda.time.LocalTime(wizard.getArguments().getLong(prefix + "date")));
                }
            }
        } else {
            // A non-repeating trigger is checked by its chosen type, which expects a Choice under
            // prefix + "choice". Location needs a saved place under place_key. A calendar event
            // needs both its event key and its minutes_interval key non-empty. Any other type
            // passes.
            TriggerType type = TriggerType.fromId(((Choice) wizard.getArguments().getParcelable(prefix + "choice")).getId());
            if (type == TriggerType.LOCATION) {
                valid = wizard.getArguments().getParcelable(prefix + "place_key") != null;
            } else if (type == TriggerType.CALENDAR_EVENT) {
            	valid = !TextUtils.isEmpty(wizard.getArguments().getString(TriggerCalendarEvent.buildKey(prefix, "_"))) && 
            			!TextUtils.isEmpty(wizard.getArguments().getString(TriggerCalendarEvent.buildKey(prefix, "minutes_interval")));
            }
        }
        return valid;
    }

}
