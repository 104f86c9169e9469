/*
 * Wizard step for a reminder that reads the repeat count, repeat unit and reminder text from its
 * argument bundle.
 */
package com.alralio.commons.ui.base;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.alralio.commons.ui.fragments.wizards.ReminderFragment;
import com.alralio.commons.ui2.FilterAware;
import com.alralio.commons.ui2.WizardListener;

import java.util.ArrayList;

public class ReminderStep extends WizardStep {
    public ReminderStep(WizardListener model, FilterAware filterSource, String stepName) {
        // Uses the constructor that stores a filter source, so applyFilter forwards to it.
        super(model, filterSource, stepName);
    }

    @Override
    public Fragment createFragment() {
        return ReminderFragment.newInstance(getKey());
    }

    @Override
    public void addSummary(ArrayList<ReviewItem> list) {
        String typeRepeated = arguments.getString("typeRepeatReminder");
        String numberRepeated = arguments.getString("numRepeatReminder");
        // No summary row is added until a repeat count exists; e.g. count "3" with unit "days"
        // gives "3 days" under "Repeat every".
        if (numberRepeated != null)
            list.add(new ReviewItem("Repeat every", numberRepeated + " "+typeRepeated, getKey(), 1));
    }

    @Override
    public boolean isValid() {
        // Requires both a repeat count and reminder text; the repeat unit is not checked.
        return !TextUtils.isEmpty(arguments.getString("numRepeatReminder")) && !TextUtils.isEmpty(arguments.getString("textReminder"));
    }
}
