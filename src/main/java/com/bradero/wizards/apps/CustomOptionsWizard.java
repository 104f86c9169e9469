/*
 * A wizard step that treats each of its extras as a WizardItem. When new arguments arrive, it
 * first lets every item restore its saved flags from them. The step is valid only while all items
 * report valid. It adds nothing to the summary and builds its page with
 * CustomOptionsWizardFragment for its key.
 */
package com.bradero.wizards.apps;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alralio.commons.ui.base.ReviewItem;
import com.alralio.commons.ui.base.WizardStep;
import com.alralio.commons.ui2.FilterAware;
import com.alralio.commons.ui2.WizardListener;
import com.bradero.ui.fragments.pages.CustomOptionsWizardFragment;
import com.bradero.wizards.items.WizardItem;

import java.util.ArrayList;
import java.util.Set;

public class CustomOptionsWizard extends WizardStep {

    public CustomOptionsWizard(WizardListener listener, String key) {
        super(listener, key);
    }

    public CustomOptionsWizard(WizardListener listener, FilterAware filterAware, String key) {
        super(listener, filterAware, key);
    }

    @Override
    public void setArguments(Bundle arguments) {
        // Each item reads its can-complete, show-at-first and jump-start flags from the incoming
        // bundle before the base class stores that bundle. An extra that is not a WizardItem makes
        // the cast throw.
        Set<String> keys = getExtras().keySet();
        for (String key : keys) {
            ((WizardItem) getExtra(key)).restoreState(arguments);
        }
        super.setArguments(arguments);
    }

    @Override
    public boolean isValid() {
        Set<String> keys = getExtras().keySet();
        // Returns false at the first invalid item, and a step with no extras counts as valid.
        for (String key : keys) {
            WizardItem wizardItem = (WizardItem) getExtra(key);
            if (!wizardItem.isValid()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void addSummary(ArrayList<ReviewItem> summary) {

    }

    @Override
    public Fragment createFragment() {
        return CustomOptionsWizardFragment.newInstance(getKey());
    }
}
