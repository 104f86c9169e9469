/*
 * Edits a cursor-backed wizard step through a single spinner. onCreate looks up the step by its
 * "key" argument and registers the fragment as the step's Refreshable. refresh() then binds the
 * step's cursor to the spinner and reselects the stored title. Picking an item writes its "title"
 * column to the step's "_" argument and the matching choice to "choice", so the title is what
 * carries the selection across refreshes.
 */
package com.bradero.ui.editrules;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alralio.commons.model.Choice;
import com.alralio.commons.ui.fragments.wizards.PageFragmentCallbacks;
import com.alralio.commons.ui.base.CursorChoiceStep;
import com.alralio.commons.ui.base.Refreshable;
import com.alralio.commons.ui.base.WizardStep;
import com.bradero.main.LayoutIds;
import com.bradero.main.ResourceIds;

public class SpinnerCursorEditFragment extends Fragment implements Refreshable {

    Spinner spinner;
    CursorChoiceStep choices;
    WizardStep dataSource;
    SimpleCursorAdapter adapter;
    private PageFragmentCallbacks listener;
    private String key;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        key = getArguments().getString("key");
        dataSource = listener.getPage(key);
        choices = (CursorChoiceStep) dataSource;
        // refresh() uses spinner, which exists only after onCreateView, so the step must not call
        // refresh before the view is created.
        choices.setRefreshable(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View rootView = inflater.inflate(LayoutIds.fragment_custom_edit, container, false);

        ((TextView) rootView.findViewById(ResourceIds.title_edit)).setText(dataSource.getStepName());
        ViewGroup viewGroup = (ViewGroup) rootView.findViewById(ResourceIds.custom_fragment);
        spinner = (Spinner) inflater.inflate(LayoutIds.custom_item_spinner, viewGroup, false);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The code relies on position i matching both the adapter's cursor row and the
                // step's getChoiceAt(i).
                Cursor cursor = (Cursor) adapter.getItem(i);
                String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                dataSource.getArguments().putString("_", title);
                Choice c = choices.getChoiceAt(i);
                choices.selectChoice(c);
                // A null choice leaves any earlier "choice" value in place, while "_" has already
                // been updated.
                if (c != null)
                    dataSource.getArguments().putParcelable("choice", c);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        viewGroup.addView(spinner);

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (!(activity instanceof PageFragmentCallbacks)) {
            throw new ClassCastException("Activity must implement PageFragmentCallbacks");
        }

        listener = (PageFragmentCallbacks) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Posted rather than run directly so the spinner handles the new adapter first; the Handler
     * uses the calling thread's looper. The first choice whose title equals the stored "_" value
     * is selected, which fires onItemSelected and writes the same values back. With no stored
     * value or no match, the spinner's selection is left as it is.
     */
    private void restoreSelection() {
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                String oldSelection = dataSource.getArguments().getString("_");
                for (int i = 0; i < choices.getChoiceCount(); i++) {
                    if (choices.getChoiceAt(i).getTitle().equals(oldSelection)) {
                        spinner.setSelection(i);
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void refresh() {

        if (adapter == null) {

            adapter = new SimpleCursorAdapter(getActivity(), android.R.layout.simple_spinner_item, choices.getCursor(), new String[]{"title"}, new int[]{android.R.id.text1}, 0);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        } else
            adapter.changeCursor(choices.getCursor());

        spinner.setAdapter(adapter);
        restoreSelection();
    }
}
