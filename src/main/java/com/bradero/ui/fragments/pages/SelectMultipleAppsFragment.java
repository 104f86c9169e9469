/*
 * Shows a step where the user picks several apps from a cursor-backed list with check marks, plus
 * right-aligned "select all" and "remember my selection" toggles. The step object, fetched from
 * the host activity, owns the cursor, a package list indexed by row and an arguments bundle that
 * holds the selection state. After each change the checked rows are turned into a list of package
 * names, stored under "_" in the step's arguments, and the step is notified. populateList builds
 * the adapter from the step's cursor and then restores the check marks, either from the step's
 * arguments or, when those hold none, from a package set saved in preferences. Category rows are
 * drawn as bold headers among the app rows.
 */
package com.bradero.ui.fragments.pages;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ListFragment;
import android.support.v4.widget.SimpleCursorAdapter;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alralio.commons.ui.fragments.wizards.PageFragmentCallbacks;
import com.bradero.alarm.StringSetPrefs;
import com.bradero.main.App;
import com.bradero.main.DrawableIds;
import com.bradero.main.LayoutIds;
import com.bradero.main.LogType;
import com.bradero.main.ResourceIds;
import com.bradero.main.StringResources;
import com.bradero.utils.AndroidUtils;
import com.bradero.utils.UiUtils;
import com.bradero.wizards.apps.SelectMultipleAppsWizard;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class SelectMultipleAppsFragment extends ListFragment {
    //=========================VARIABLES================================================

    private PageFragmentCallbacks callbacks;
    /**
     * Read from the "key" argument written by newInstance.
     */
    private String pageKey;
    /**
     * Page from the host activity; it supplies the cursor, the package list used for row positions
     * and the arguments bundle where selection and the remember flag are kept.
     */
    SelectMultipleAppsWizard wizardItem;
    ListView listView;
    /**
     * Checks or unchecks every row at once.
     */
    CheckedTextView selectAllCheckBox;
    /**
     * Its state is kept in the step's arguments under "remember_selection_key".
     */
    CheckedTextView rememberCheckBox;

    //=========================STATIC================================================

    public static SelectMultipleAppsFragment newInstance(String key) {
        // The key goes into the arguments bundle so onCreate can read it back after recreation.
        Bundle args = new Bundle();
        args.putString("key", key);

        SelectMultipleAppsFragment fragment = new SelectMultipleAppsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    //=========================INTERFACE METHODS================================================
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Retrieve page.
        pageKey = getArguments().getString("key");
        // callbacks was set in onAttach, which runs first; the cast throws if the page for this
        // key is of another type.
        wizardItem = (SelectMultipleAppsWizard) callbacks.getPage(pageKey);
        // Asks the step to load the apps, passing this fragment; populateList reads the step's
        // cursor, so it can only build the list once that cursor exists.
        wizardItem.loadApps(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(LayoutIds.fragment_page, container, false);

        TextView title = (TextView) rootView.findViewById(android.R.id.title);
        TextView titleEdit = (TextView) rootView.findViewById(ResourceIds.title_edit);

        // Set title.
        titleEdit.setText(wizardItem.getStepName());
        // Step name with an options icon on its left.
        UiUtils.setCompoundDrawables(titleEdit, DrawableIds.ic_action_options, 0, 0, 0);

        // The plain title is hidden and the titleEdit view shows the step name instead.
        title.setVisibility(View.GONE);
        titleEdit.setVisibility(View.VISIBLE);

        // One params object is shared by both checkboxes: both are right-aligned with a 3 dp top
        // margin and appended to rootView after its inflated children.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                                         ViewGroup.LayoutParams.WRAP_CONTENT);

        params.gravity = Gravity.RIGHT;
        params.topMargin = Math.round(AndroidUtils.dpToPx2(3.0F, getActivity()));

        // Initialize and add select all checkbox.
        selectAllCheckBox = (CheckedTextView) inflater.inflate(LayoutIds.custom_item_checkbox, container, false);
        selectAllCheckBox.setText(getString(StringResources.alert_option_select_all));
        selectAllCheckBox.setChecked(false);
        selectAllCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CheckedTextView does not toggle itself on click, so it is toggled here first and
                // isChecked below returns the new state.
                selectAllCheckBox.toggle();

                // Sets every position from 0 up to the size of the step's package list to the new
                // state, then rebuilds the stored selection from the list.
                for (int i = 0; i < wizardItem.getSelectedPackages().size(); i++) {
                    listView.setItemChecked(i, selectAllCheckBox.isChecked());
                }

                updateSelection();
            }
        });
        rootView.addView(selectAllCheckBox, params);

        // Initialize and add remember checkbox.
        rememberCheckBox = (CheckedTextView) inflater.inflate(LayoutIds.custom_item_checkbox, container, false);
        rememberCheckBox.setText(getString(StringResources.alert_option_remember_my_selection));

        // Read from the step's arguments, so the toggle shows its last state whenever the view is
        // rebuilt.
        boolean remember = wizardItem.getArguments().getBoolean("remember_selection_key", false);
        rememberCheckBox.setChecked(remember);
        rememberCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rememberCheckBox.toggle();
                // Only the flag is stored here; the package list itself is written by
                // updateSelection.
                wizardItem.getArguments().putBoolean("remember_selection_key", rememberCheckBox.isChecked());
            }
        });
        rootView.addView(rememberCheckBox, params);

        // Retrieve list.
        listView = (ListView) rootView.findViewById(android.R.id.list);

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (!(activity instanceof PageFragmentCallbacks)) {
            throw new ClassCastException("Activity must implement PageFragmentCallbacks");
        }
        
        // Fails at attach time if the host activity cannot supply pages.
        callbacks = (PageFragmentCallbacks)activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach so the fragment holds no reference to the old activity.
        callbacks = null;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // In multiple-choice mode the ListView has already flipped the clicked row's check state
        // before this runs, so the selection is rebuilt from the list.
        updateSelection();
    }

    //=========================METHODS================================================
    
    final void updateSelection() {
        // Go through the list view to find selected apps.
        SparseBooleanArray checkedItems = getListView().getCheckedItemPositions();
        // getCheckedItemPositions can keep rows that were unchecked again with a false value, so
        // only true entries count: with rows 1 and 4 checked and row 2 unchecked again, packages
        // come from cursor rows 1 and 4, in that order.
        ArrayList<String> packages = new ArrayList<String>();
        Boolean skip = false;

        for (int i = 0; i < checkedItems.size(); i++) {
            if (checkedItems.valueAt(i)) {
                // Retrieve cursor.
                Cursor cursor = wizardItem.getCursor();

                // Move to selected position and add current package.
                cursor.moveToPosition(checkedItems.keyAt(i));
                // Column 2 is read as the package name, the same column getView passes to
                // getApplicationIcon.
                packages.add(cursor.getString(2));
            }
        }

        // skip is always written as false.
        wizardItem.getArguments().putBoolean("skip", skip);
        // The selection is stored under "_", where populateList reads it back.
        wizardItem.getArguments().putStringArrayList("_", packages);
        // Tells the step its data changed after both values are in place.
        wizardItem.notifyChanged();
    }

    public void populateList() {
        // Does nothing when the fragment is not attached, since the adapter and the inflater need
        // the activity.
        if (getActivity() != null) {
            // Initialize PackageManager.
            final PackageManager packageManager = App.getContext().getPackageManager();

            // Initialize adapter.
            SimpleCursorAdapter adapter = new SimpleCursorAdapter(getActivity(), android.R.layout.simple_list_item_multiple_choice,
                                         wizardItem.getCursor(),
                                         new String[]{"title"},
                                         new int[]{android.R.id.text1}) {
                // Every row is inflated fresh and reuseView is not used, so each row's layout
                // depends only on its own cursor row.
                @Override
                public View getView(int position, View reuseView, ViewGroup parent) {
                    TextView item;

                    // Move to position with cursor and retrieve data.
                    Cursor cursor = wizardItem.getCursor();
                    cursor.moveToPosition(position);

                    // Rows whose column 2 holds "favorite_apps" or "all_other_apps" are section
                    // headers: a single bold line with no check mark and no icon.
                    if ("favorite_apps".equals(cursor.getString(2)) ||
                        "all_other_apps".equals(cursor.getString(2))) {
                        // It's a category.
                        item = (TextView) getActivity().getLayoutInflater().inflate(android.R.layout.simple_list_item_1, null);
                        item.setTypeface(Typeface.DEFAULT_BOLD);
                    } else {
                        // Initialize list item.
                        item = (TextView) getActivity().getLayoutInflater().inflate(android.R.layout.simple_list_item_multiple_choice, null);

                        // Initialize icon.
                        Drawable icon;

                        // Set icon if needed.
                        try {
                            // An app's icon is looked up by the package name in column 2.
                            icon = packageManager.getApplicationIcon(cursor.getString(2));
                            UiUtils.setCompoundDrawablesFromDrawables(item, icon, null, null, null);
                            // Keeps 15 dp between the icon and the title.
                            item.setCompoundDrawablePadding(Math.round(AndroidUtils.dpToPx2(15.0F, getActivity())));
                        } catch (PackageManager.NameNotFoundException e) {
                            // If the package cannot be found, the lookup is logged and the row is
                            // shown with no icon.
                            App.log("SelectMultipleAppsFragment - Package name not found: " + cursor.getString(2), LogType.LOG_TYPE_E);
                        }
                    }

                    // Set title of item.
                    item.setText(cursor.getString(1));

                    // Column 1 supplies the row text for both header and app rows.
                    return item;
                }
            };

            // Set adapter.
            setListAdapter(adapter);
            // Multiple-choice mode makes the list keep a check state per position, which
            // updateSelection reads.
            listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

            // Set selected items on list view.
            new Handler().post(new Runnable() {
                // Posted to this thread's looper, so it runs only after the adapter has been set
                // and this method has returned.
                @Override
                public void run() {
                    // Retrieve selected items.
                    ArrayList<String> selectedItems = wizardItem.getArguments().getStringArrayList("_");
                    Set<String> selected;

                    // A selection already stored on the step takes priority; only when it is
                    // missing or empty are the remembered packages from preferences used, and with
                    // no saved set none are checked.
                    if (selectedItems == null || selectedItems.size() == 0) {
                        selected = StringSetPrefs.getStringSetCompat(App.getPreferences(), "remember_app_filter_list", new HashSet<String>());
                    } else {
                        selected = new HashSet<String>(selectedItems);
                    }

                    // Go through the package list and check if they exist.
                    for (int i = 0; i < wizardItem.getSelectedPackages().size(); i++) {
                        // Position i is checked when the i-th entry of the step's package list is
                        // selected, so that list's order must match the rows of the list.
                        if (selected.contains(wizardItem.getSelectedPackages().get(i))) {
                            listView.setItemChecked(i, true);
                        }
                    }

                    // Writes the restored checks back to the step, so a selection loaded from
                    // preferences becomes the step's current one.
                    updateSelection();
                }
            });
        }
    }
}
