/*
 * Shows a Spinner whose rows come from a cursor supplied by a CursorItem and records the user's
 * pick in dataSource.getArguments(). On selection, the row's "title" column goes under
 * item.getPrefix() + "_" and the matching Choice, when there is one, under item.getPrefix() +
 * "choice". refresh creates the adapter once and later only swaps its cursor, then re-selects the
 * stored title on a posted runnable by matching Choice titles. The fragment requires its Activity
 * to implement PageFragmentCallbacks.
 */
package com.bradero.ui.fragments;

import android.annotation.TargetApi;
import android.app.Activity;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alralio.commons.model.Choice;
import com.alralio.commons.ui.base.Refreshable;
import com.alralio.commons.ui.fragments.wizards.PageFragmentCallbacks;
import com.bradero.main.LayoutIds;
import com.bradero.main.ResourceIds;
import com.bradero.wizards.items.CursorItem;

public class SpinnerCursorWizardItemFragment extends AbstractWizardItemFragment
        implements Refreshable {

    /**
     * The inherited item, cast once in onCreate.
     */
    CursorItem spinnerItems;

    SimpleCursorAdapter cursorAdapter;
    Spinner spinner;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        spinnerItems = (CursorItem) item;
    }

    @TargetApi(17)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(
                LayoutIds.fragment_wizard_template_item, container, false);

        // set title
        TextView title = (TextView) rootView.findViewById(ResourceIds.title);
        title.setText(item.getLabel());
        // On API 17 and later the relative variant places the drawable at the start edge, which
        // follows right-to-left layouts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            title.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getPosition(), 0, 0, 0);
        } else {
            title.setCompoundDrawablesWithIntrinsicBounds(item.getPosition(), 0, 0, 0);
        }

        ViewGroup customContainer = (ViewGroup) rootView.findViewById(ResourceIds.custom_fragment);

        // set item
        spinner = (Spinner) inflater.inflate(LayoutIds.custom_item_spinner, customContainer, false);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                // getColumnIndexOrThrow throws IllegalArgumentException when the cursor has no
                // "title" column.
                Cursor cursor = (Cursor) cursorAdapter.getItem(position);
                String selection = cursor.getString(cursor.getColumnIndexOrThrow("title"));

                dataSource.getArguments().putString(item.getPrefix() + "_",
                        selection);

                // Choice i is taken to correspond to cursor row i; a null choice leaves any
                // earlier stored Choice in place.
                Choice choice = spinnerItems.getChoice(position);
                if (choice != null) {
                    dataSource
                            .getArguments()
                            .putParcelable(
                                    item.getPrefix() + "choice", choice);
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Must run after the spinner is inflated, because refresh sets its adapter.
        refresh();

        customContainer.addView(spinner);


        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails fast on attach rather than later when wizardCallback is used.
        if (!(activity instanceof PageFragmentCallbacks)) {
            throw new ClassCastException(
                    "Activity must implement PageFragmentCallbacks");
        }

        wizardCallback = (PageFragmentCallbacks) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach so the fragment does not keep a reference to the old Activity.
        wizardCallback = null;
    }


    /**
     * Posting defers setSelection until the work already queued on this thread has run, after the
     * adapter set in refresh.
     */
    private void restoreSelection() {
        Handler handler = new Handler();


        handler.post(new Runnable() {

            @Override
            public void run() {


                String selection = dataSource.getArguments().getString(item.getPrefix() + "_");

                // First Choice whose title equals the stored string wins; a null or unmatched
                // string leaves the spinner's current selection.
                for (int i = 0; i < spinnerItems.getCount(); i++) {
                    Choice choice = spinnerItems.getChoice(i);
                    if (choice.getTitle().equals(selection)) {
                        spinner.setSelection(i);
                        break;
                    }
                }

            }
        });

    }

    @Override
    public void refresh() {
        // The adapter is built only once; flags 0 turn off automatic requery.
        if (cursorAdapter == null) {
            cursorAdapter = new SimpleCursorAdapter(getActivity(),
                    android.R.layout.simple_spinner_item,
                    spinnerItems.getCursor(),
                    new String[]{"title"},
                    new int[]{android.R.id.text1},
                    0);

            cursorAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        } else {
            // changeCursor swaps in the new cursor and closes the old one.
            cursorAdapter.changeCursor(spinnerItems.getCursor());
        }

        spinner.setAdapter(cursorAdapter);

        // Each refresh re-applies the stored selection, since a new cursor can reset the spinner
        // position.
        restoreSelection();
    }


}
