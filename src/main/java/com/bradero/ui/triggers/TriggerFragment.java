/*
 * Abstract base for wizard trigger pages. create instantiates a subclass by reflection and stores
 * the page and item keys in its arguments. Android calls onAttach before onCreate, so the host's
 * callbacks are set by the time onCreate resolves the wizard page from pageKey and the trigger
 * item from itemKey.
 */
package com.bradero.ui.triggers;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alralio.commons.ui.base.WizardStep;
import com.alralio.commons.ui.fragments.wizards.PageFragmentCallbacks;
import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.wizards.apps.CustomOptionsWizard;
import com.bradero.wizards.items.TriggerItem;

public abstract class TriggerFragment extends Fragment {

    TriggerItem item;
    String pageKey;
    String itemKey;
    /**
     * Null when the callbacks know no page for pageKey; item then stays null too.
     */
    WizardStep pageStore;
    PageFragmentCallbacks callbacks;

    public static TriggerFragment create(String pageKey, String itemKey, Class<? extends TriggerFragment> triggerViewClass) {
        TriggerFragment triggerFragment=null;
        try {
            // Needs an accessible no-argument constructor; a failure here is only logged, not
            // rethrown.
            triggerFragment = triggerViewClass.newInstance();
        } catch (Exception e) {
            App.log("TriggerFragment - Error: Could not instantiate " + triggerViewClass.getName() + ": " + e.getMessage(), LogType.LOG_TYPE_E);
        }
        Bundle args = new Bundle();
        args.putString("item_key", itemKey);
        args.putString("page_key", pageKey);
        triggerFragment.setArguments(args);
        return triggerFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        pageKey = args.getString("page_key");
        itemKey = args.getString("item_key");
        pageStore = callbacks.getPage(pageKey);
        if (pageStore != null) {
            // Assumes every page reached this way is a CustomOptionsWizard.
            item = (TriggerItem)((CustomOptionsWizard)pageStore).getExtra(itemKey);
        }
    }

    @Override
    public void onAttach(Activity act) {
        super.onAttach(act);
        // Enforces that the host activity provides the page lookup used in onCreate.
        if (!(act instanceof PageFragmentCallbacks)) {
            throw new ClassCastException("Activity must implement PageFragmentCallbacks");
        }
        callbacks = (PageFragmentCallbacks) act;
    }
}
