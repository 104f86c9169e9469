/*
 * Shows a list page for a CheckedOptionsWizard step, fetched from the host activity by the "key"
 * argument, with the step's name and an options icon as its title. This class sets no list adapter
 * and does nothing on a list click.
 */
package com.bradero.ui.fragments.pages;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alralio.commons.ui.fragments.wizards.PageFragmentCallbacks;
import com.bradero.main.DrawableIds;
import com.bradero.main.LayoutIds;
import com.bradero.main.ResourceIds;
import com.bradero.utils.UiUtils;
import com.bradero.wizards.apps.CheckedOptionsWizard;

public class SelectTriggerFragment extends ListFragment {
    //=========================VARIABLES================================================

    private PageFragmentCallbacks callbacks;
    /**
     * Read from the "key" argument; this class has no factory method, so whoever creates it must
     * put the key there.
     */
    private String pageKey;
    /**
     * Step fetched in onCreate; its name becomes the page title.
     */
    private CheckedOptionsWizard trigger;
    private ListView listView;

    //=========================INTERFACE METHODS================================================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Retrieve page.
        pageKey = getArguments().getString("key");
        // callbacks is set in onAttach, which runs before onCreate; the cast throws if the page
        // for this key is of another type.
        trigger = (CheckedOptionsWizard) callbacks.getPage(pageKey);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(LayoutIds.fragment_page, container, false);

        TextView title = (TextView) rootView.findViewById(android.R.id.title);
        TextView titleEdit = (TextView) rootView.findViewById(ResourceIds.title_edit);

        // Set title.
        titleEdit.setText(trigger.getStepName());
        UiUtils.setCompoundDrawables(titleEdit, DrawableIds.ic_action_options, 0, 0, 0);

        // The plain title is hidden and the titleEdit view shows the step name instead.
        title.setVisibility(View.GONE);
        titleEdit.setVisibility(View.VISIBLE);

        // Retrieve list.
        listView = (ListView) rootView.findViewById(android.R.id.list);

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Fails at attach time if the host activity cannot supply pages.
        if (!(activity instanceof PageFragmentCallbacks)) {
            throw new ClassCastException("Activity must implement PageFragmentCallbacks");
        }

        callbacks = (PageFragmentCallbacks)activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach so the fragment holds no reference to the old activity.
        callbacks = null;
    }

    /**
     * List clicks are ignored.
     */
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {

    }
}
