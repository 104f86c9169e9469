package com.bradero.ui.fragments;

import android.os.AsyncTask;
import android.os.Bundle;

import com.bradero.ui.listviewitems.ListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds items with the fragment's createItems in the background, then hands them to onDataLoaded2
 * on the main thread.
 */
public class LoadItemsTask extends AsyncTask<Bundle, Void, List<ListItem>> {

    final ListItemsFragment fragment;

    public LoadItemsTask(ListItemsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected List<ListItem> doInBackground(Bundle... params) {
        return loadItems(params);
    }

    @Override
    protected void onPostExecute(List<ListItem> results) {
        showItems(results);
    }

    protected List<ListItem> loadItems(Bundle... params) {
        // Yields an empty list when no callback is attached or getActivity() is null or finishing. params[0]
        // is read only otherwise, and a missing bundle argument throws there.
        return fragment.isCallbackAttached() && fragment.getActivity() != null && !fragment.getActivity().isFinishing()
                ? fragment.createItems(params[0]) : new ArrayList<ListItem>();
    }

    protected void showItems(List<ListItem> items) {
        fragment.onDataLoaded2(items);
    }

}
