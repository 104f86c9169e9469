/*
 * Lists alarm categories sorted by name and lets the user edit or delete each one from its
 * overflow buttons. The default category, read from a preference in onCreate, gets only an edit
 * button and cannot be deleted. Deleting first loads the category's rules in the background and
 * asks for confirmation only when there are any, then deletes the rules and the category in a
 * second background task, posts a sticky RuleRefItem and reloads. The rules field carries the
 * fetched rules from the first task to the second.
 */
package com.bradero.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.alralio.commons.Callback;
import com.alralio.commons.UiHelper;
import com.alralio.commons.task.BackgroundTask;
import com.alralio.commons.task.TaskCallback;
import com.alralio.rule.RuleRefItem;
import com.bradero.model.NamedItem;
import com.bradero.model.Rule;
import com.bradero.model.RuleCategory;
import com.bradero.model.QuickRuleType;
import com.bradero.ui.activity.ListItemsActivity;
import com.bradero.ui.fragments.ListItemsFragment;
import com.bradero.ui.listviewitems.ListItem;
import com.bradero.ui.listviewitems.OverflowButtonListItem;
import com.bradero.ui.listviewitems.OverflowClickListener;
import com.bradero.utils.AndroidUtils;
import com.bradero.utils.GeneralUtils;
import com.bradero.wizards.NewRuleCategoryWizard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ListRuleCategoriesFragment extends ListItemsFragment implements OverflowClickListener {

    /**
     * Rule.NO_ID when no default category is stored in the preference.
     */
    private long defaultCategoryId;
    /**
     * Filled by confirmDelete's background task and reused by deleteCategory, which fetches only
     * when it is still null.
     */
    List<Rule> rules;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUseAsyncLoad(true);
        defaultCategoryId = AndroidUtils.getLongPref("pref_default_alarm_category", Rule.NO_ID);
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        // Code 2 comes from the edit wizard. -1 is RESULT_OK and 1 is RESULT_FIRST_USER. The
        // reload runs 500 ms later and is skipped if getActivity() returns null by then.
        if (requestCode == 2 && (resultCode == -1 || resultCode == 1)) {
            // The reload runs through loadSynchronously instead of the asynchronous loadItems.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        loadSynchronously(null);
                    }
                }
            }, 500);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected List<ListItem> createItems(Bundle savedInstanceState) {
        // Only rules of the alarm-category quick type are loaded, then cast to RuleCategory.
        List<RuleCategory> categories = GeneralUtils.castAll(RuleCategory.class, App.getDatabase().getRulesByQuickType(new Integer[]{QuickRuleType.ALARM_CATEGORY.getId()}));
        // String.compareTo is case-sensitive, so "Zeta" sorts before "alpha".
        Collections.sort(categories, new Comparator<RuleCategory>() {
            @Override
            public int compare(RuleCategory rule1, RuleCategory rule2) {
                return rule1.getName().compareTo(rule2.getName());
            }
        });
        List<ListItem> items = new ArrayList<>();
        NamedItem item;
        for (RuleCategory category : categories) {
            item = new NamedItem(category.getId(), category.getName());
            item.setDescription(category.getDescription());
            // The default category gets a list holding only the edit button; every other category
            // gets actionButtons.
            OverflowButtonListItem listItem = new OverflowButtonListItem(getActivity(), category.getId() == defaultCategoryId ? Arrays.asList(ListItemsActivity.createEditActionButton()) : actionButtons, item);
            listItem.setClickListener(this);
            items.add(listItem);
        }
        return items;
    }

    @Override
    public void onOverflowClick(int resourceId, final NamedItem item) {
        if (resourceId == 1) {
            // edit
            Intent i = Rule.buildIntent(getActivity(), NewRuleCategoryWizard.class, item.getId());
            i.setAction("edit_rule_action");
            // Request code 2 is what onActivityResult waits for to reload the list.
            startActivityForResult(i, 2);
        } else if (resourceId == 2) {
            // delete
            if (item.getId() != defaultCategoryId && getAdapter().getCount() != 1) {
                confirmDelete(item.getId(), new Callback<Boolean>() {
                    @Override
                    public void onResult(Boolean value) {
                        if (value) {
                            deleteCategory(item.getId());
                        }
                    }
                });
            } else {
                // Shown both for the default category and when only one row is left in the
                // adapter.
                UiHelper.showLongToast(R.string.alert_default_profile_cannot_be_deleted, getActivity());
            }
        }
    }

    /**
     * Fetches the rules of the category in the background; with none it confirms at once,
     * otherwise a dialog states how many rules would go. If the fragment is no longer attached
     * when the fetch ends, the callback is not called.
     */
    private void confirmDelete(final long categoryId, final Callback<Boolean> callback) {
        BackgroundTask task = new BackgroundTask(new TaskCallback() {

            @Override
            public void runInBackground() {
                rules = App.getDatabase().getRulesByCategory(categoryId);
            }

            @Override
            public void onComplete() {
                if (isCallbackAttached()) {
                    if (rules.size() == 0) {
                        // nothing to confirm!
                        callback.onResult(true);
                    } else {
                        // The count selects the plural form and also fills it in, e.g. 3 rules
                        // look up quantity 3 and format it with 3.
                        String message = getString(R.string.confirm_delete_profile) + " " + getResources().getQuantityString(R.plurals.confirm_delete_profile_warning, rules.size(), rules.size());
                        AlertDialogs.showConfirmDialog(getString(R.string.confirm_delete), message, getActivity(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int value) {
                                // Only the positive and negative buttons answer; any other button
                                // value leaves the callback uncalled.
                                switch (value) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        callback.onResult(true);
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        callback.onResult(false);
                                        break;
                                }
                            }
                        });
                    }
                }
            }
        });
        App.executeTask(task, new Void[0]);
    }

    /**
     * Deletes each rule of the category and then the category itself off the UI thread, then tells
     * others and reloads.
     */
    private void deleteCategory(final long categoryId) {
        BackgroundTask task = new BackgroundTask(new TaskCallback() {
            @Override
            public void runInBackground() {
                // fetch rules if needed
                if (rules == null) {
                    rules = App.getDatabase().getRulesByCategory(categoryId);
                }
                // delete the rules of the category, then the category itself
                for (Rule rule : rules) {
                    App.getDatabase().deleteRuleById(rule.getId(), false, false);
                }
                App.getDatabase().deleteRuleById(categoryId, false, false);
            }

            @Override
            public void onComplete() {
                // notify others
                de.greenrobot.event.EventBus.getDefault().postSticky(new RuleRefItem(categoryId));
                // Reloads so the deleted category's row disappears.
                loadItems(null);
            }
        });
        App.executeTask(task, new Void[0]);
    }
}
