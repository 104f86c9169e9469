/*
 * Hosts the category list fragment, offers a menu entry that opens the new-category wizard, and
 * reloads the shown list when a RuleEditItem event arrives.
 */
package com.bradero.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.alralio.rule.RuleEditItem;
import com.bradero.ui.activity.EventBusMode;
import com.bradero.ui.activity.ListItemsActivity;
import com.bradero.ui.fragments.ListItemsFragment;
import com.bradero.ui.listviewitems.actionbuttons.ActionButton;
import com.bradero.wizards.NewRuleCategoryWizard;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

public class ManageRuleCategoriesActivity extends ListItemsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setEventBusMode(EventBusMode.STICKY);
    }

    /**
     * Any RuleEditItem event reloads the shown list synchronously; one saved while the wizard was
     * on top comes on return and is used up here.
     */
    public void onEvent(RuleEditItem event) {
        // Removing the sticky event first keeps it from being delivered again on a later
        // registration.
        EventBus.getDefault().removeStickyEvent(event);
        getCurrentFragment().loadSynchronously(null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        (getMenuInflater()).inflate(R.menu.add_profile, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        if (item.getItemId() == R.id.menu_new) {
            // Started from the activity with request code 1, so the fragment's reload for code 2
            // does not apply to it.
            startActivityForResult(new Intent(this, NewRuleCategoryWizard.class), 1);
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    protected ArrayList<ActionButton> getContentActionButtons() {
        return createActionButtons();
    }

    @Override
    protected Class<? extends ListItemsFragment> getContentFragmentClass() {
        // Picks the fragment class used as this activity's content.
        return ListRuleCategoriesFragment.class;
    }
}
