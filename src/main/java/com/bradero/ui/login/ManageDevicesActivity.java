/*
 * Configures the inherited list screen to show devices, supplying ListDevicesFragment as its
 * content and the action buttons from the inherited createActionButtons.
 */
package com.bradero.ui.login;

import com.bradero.ui.activity.ListItemsActivity;
import com.bradero.ui.fragments.ListItemsFragment;
import com.bradero.ui.listviewitems.actionbuttons.ActionButton;

import java.util.ArrayList;

/**
 * Activity for loading {@link ListDevicesFragment}.
 */
public class ManageDevicesActivity extends ListItemsActivity {

    @Override
    protected ArrayList<ActionButton> getContentActionButtons() {
        return createActionButtons();
    }

    @Override
    protected Class<? extends ListItemsFragment> getContentFragmentClass() {
        return ListDevicesFragment.class;
    }
}
