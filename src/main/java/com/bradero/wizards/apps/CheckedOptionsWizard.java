/*
 * A wizard step that is valid only when every one of its extras, each treated as a WizardItem,
 * reports valid. It adds nothing to the review summary and builds its page with
 * CustomOptionsWizardFragment for its own key.
 */
package com.bradero.wizards.apps;

import android.support.v4.app.Fragment;

import com.alralio.commons.ui.base.ReviewItem;
import com.alralio.commons.ui.base.WizardStep;
import com.bradero.ui.fragments.pages.CustomOptionsWizardFragment;
import com.bradero.wizards.items.WizardItem;

import java.util.ArrayList;
import java.util.Set;

public class CheckedOptionsWizard extends WizardStep {

    protected CheckedOptionsWizard() {
        super(null, null);
    }

    @Override
    public void addSummary(ArrayList<ReviewItem> summary) {

    }

    @Override
    public boolean isValid() {
        Set<String> keys = getExtras().keySet();
        for (String key : keys) {
            // Each extra must be a WizardItem, or this cast throws ClassCastException.
            WizardItem wizardItem = (WizardItem) getExtra(key);
            if (!wizardItem.isValid()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Fragment createFragment() {
        return CustomOptionsWizardFragment.newInstance(getKey());
    }
}
