/*
 * Shows drawer options as a list whose rows report clicks to the hosting activity. newInstance
 * stores the options array in the arguments under "args_key", onCreate reads it back into options,
 * and createItems builds one DrawerOptionListItem per option, all sharing itemClickListener. That
 * listener reads callback at click time; onAttach sets callback from the activity and onDetach
 * clears it.
 */
package com.bradero.main;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bradero.model.DrawerOption;
import com.bradero.ui.fragments.ListItemsFragment;
import com.bradero.ui.listviewitems.DrawerOptionListItem;
import com.bradero.ui.listviewitems.ListItem;
import com.bradero.ui.listviewitems.actionbuttons.ActionButton;
import com.bradero.utils.GeneralUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DrawerOptionsFragment extends ListItemsFragment {

    private List<DrawerOption> options;
    /**
     * One listener instance serves every row; it looks up callback on each click rather than
     * capturing it at construction.
     */
    View.OnClickListener itemClickListener = new DrawerOptionClickListener(this);
    PositionListener callback;

    public static DrawerOptionsFragment newInstance(DrawerOption[] options) {
        DrawerOptionsFragment fragment = (DrawerOptionsFragment) ListItemsFragment.createFragment(new ArrayList<ActionButton>(), DrawerOptionsFragment.class);
        Bundle args = new Bundle();
        args.putParcelableArray("args_key", options);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUseAsyncLoad(false);
        // The stored Parcelable[] is turned into a List<DrawerOption> through castAll.
        options = GeneralUtils.castAll(DrawerOption.class, Arrays.asList(getArguments().getParcelableArray("args_key")));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View rootView = super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
        getListView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        getListView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.text_color_item_background));
        // A null divider drawable removes the lines between rows.
        getListView().setDivider((Drawable) null);
        return rootView;
    }

    public void setOptions(List<DrawerOption> options) {
        // Replaces the whole list and reloads, so the rows are rebuilt from the new options.
        this.options = options;
        loadItems(null);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching to an activity that is not a PositionListener fails at once instead of at the
        // first click.
        if (!(activity instanceof PositionListener)) {
            throw new ClassCastException("Activity must implement DrawerOptionsCallback");
        }
        callback = (PositionListener) activity;
    }

    @Override
    public void onDetach() {
        callback = null;
        super.onDetach();
    }

    @Override
    protected List<ListItem> createItems(Bundle savedInstanceState) {
        List<ListItem> items = new ArrayList<>();
        // Rows keep the order of options, one per entry; an empty list yields no rows.
        for (DrawerOption option : options) {
            items.add(new DrawerOptionListItem(getActivity(), option, itemClickListener));
        }
        return items;
    }
}
