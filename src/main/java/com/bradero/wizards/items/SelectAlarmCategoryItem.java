/*
 * A choice-dialog item for picking an alarm category, shown through
 * SelectAlarmCategoryWizardItemFragment. Its enabled flag, optional CategoryListener and chosen
 * category live only in memory and are not written to the step arguments.
 */
package com.bradero.wizards.items;

import com.alralio.commons.ui.base.WizardStep;
import com.bradero.main.AppDefaults;
import com.bradero.ui.fragments.AbstractWizardItemFragment;
import com.bradero.ui.fragments.SelectAlarmCategoryWizardItemFragment;

public class SelectAlarmCategoryItem extends SelectChoiceDialogItem {

    private boolean enabled = false;
    private CategoryListener categoryListener;
    /**
     * getCategory returns AppDefaults.alarmIconRes until setCategory is called.
     */
    private int category = AppDefaults.alarmIconRes;

    public SelectAlarmCategoryItem(WizardStep wizard, String prefix, String label, int position) {
        super(wizard, prefix, label, position);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public AbstractWizardItemFragment createFragment() {
        return AbstractWizardItemFragment.newInstance(getTitle(), getPrefix(),
                SelectAlarmCategoryWizardItemFragment.class);
    }

    public void setCategoryListener(CategoryListener listener) {
        categoryListener = listener;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getCategory() {
        return category;
    }
}
