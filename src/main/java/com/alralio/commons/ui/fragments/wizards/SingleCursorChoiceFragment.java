/*
 * Wizard page that shows a step's choices from a database cursor as a single-choice list and
 * records the picked one in the step's arguments. onAttach captures the host, and onCreate gets
 * the step by key and registers this fragment as its Refreshable. refresh binds or swaps the
 * cursor and restores the check from the saved title. A click stores the title under "_" and the
 * Choice under "choice", selects it on the step and notifies it.
 */
package com.alralio.commons.ui.fragments.wizards;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alralio.commons.LayoutIds;
import com.alralio.commons.model.Choice;
import com.alralio.commons.ui.base.CursorChoiceStep;
import com.alralio.commons.ui.base.Refreshable;
import com.alralio.commons.ui.base.WizardStep;

public class SingleCursorChoiceFragment extends CustomListFragment implements Refreshable {

    private static final String ARG_KEY = "key";

    private PageFragmentCallbacks callbacks;
    private String key;
    WizardStep page;
    CursorChoiceStep cursorSource;
    private SimpleCursorAdapter adapter;
    ListView listView;

    public static SingleCursorChoiceFragment newInstance(String key) {
        Bundle args = new Bundle();
        args.putString(ARG_KEY, key);

        SingleCursorChoiceFragment fragment = new SingleCursorChoiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public SingleCursorChoiceFragment() {

    }

    // Looks up the wizard step and registers for refreshes of its cursor.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        key = getArguments().getString(ARG_KEY);
        page = callbacks.getPage(key);
        cursorSource = (CursorChoiceStep) page;
        // Lets the step call refresh; refresh uses listView, so onCreateView must have run before
        // the first call.
        cursorSource.setRefreshable(this);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.fragment_page, container, false);
        TextView pageTitle = ((TextView) rootView.findViewById(android.R.id.title));
        
        // The title is shown only when the step is neither completed nor skippable, and its text
        // is set only outside the completed, non-skippable case.
        if (page.isCompleted() && !page.isSkippable()) {
        	pageTitle.setVisibility(View.GONE);
        }else
        {
        	pageTitle.setText(page.getStepName());
        	if (page.isSkippable()) {
        		pageTitle.setVisibility(View.GONE);
        	}else
            {
            	pageTitle.setVisibility(View.VISIBLE);
            }
        }

        listView = (ListView) rootView.findViewById(android.R.id.list);

        return rootView;
    }
    
    @Override
    public void refresh() {
    	// The first call creates the adapter, mapping the cursor's "title" column onto text1;
    	// later calls swap the cursor in, and changeCursor closes the old one.
    	if (adapter == null) {
		    adapter = new SimpleCursorAdapter(
		                    getActivity(), android.R.layout.simple_list_item_single_choice,
		                    cursorSource.getCursor(),
		                    new String[]{"title"},
		                    new int[]{android.R.id.text1}, 0
		    );
    	} else {
    		adapter.changeCursor(cursorSource.getCursor());
    	}

	    setListAdapter(adapter);
	    listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	    new Handler().post(new Runnable() {
		    @Override
		    public void run() {
		    	// If nothing is saved, selected is null and no row is checked; only the first row
		    	// with a matching title is checked.
		    	String selected = page.getArguments().getString("_");
		    	for(int i=0; i<cursorSource.getChoiceCount(); i++)
		    	{
                    if (cursorSource.getChoiceAt(i).getTitle().equals(selected)) {
                    	listView.setItemChecked(i, true);
                        break;
                    }
		    	}
		    }
        });
    }
    
    // Closes the adapter's cursor before the view goes away.
    @Override
    public void onDestroy() {
    	if (adapter != null) {
    		// Closes the cursor the adapter holds now; earlier ones were closed by changeCursor.
    		adapter.getCursor().close();
    	}
    	super.onDestroy();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (!(activity instanceof PageFragmentCallbacks)) {
            throw new ClassCastException("Activity must implement PageFragmentCallbacks");
        }

        callbacks = (PageFragmentCallbacks) activity;
    }

    // Drops the reference to the hosting activity.
    @Override
    public void onDetach() {
        super.onDetach();
        callbacks = null;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // For a cursor adapter the item is the cursor moved to that row.
        Cursor cursor = (Cursor) getListAdapter().getItem(position);
        String selectedItem = cursor.getString(cursor.getColumnIndex("title"));

        page.getArguments().putString("_", selectedItem);
        // Row position and choice index must refer to the same choice, as refresh also relies on.
        Choice selected = cursorSource.getChoiceAt(position);
        cursorSource.selectChoice(selected);
        
        if (selected != null) {
        	page.getArguments().putParcelable("choice", selected);
        }
        page.notifyChanged();
    }

}
