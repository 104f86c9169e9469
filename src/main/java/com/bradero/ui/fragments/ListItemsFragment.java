/*
 * Base for fragments that show ListItem rows in a sticky-header list view. Instances come from
 * createFragment, which packs action buttons and optional extra params into the arguments;
 * onCreate unpacks them and passes the extras to readExtraParams. onCreateView inflates the list,
 * creates the adapter, runs prepareViews, then loads items if loadOnCreate is set, either in
 * LoadItemsTask or synchronously via createItems. Results reach onDataLoaded2, which refills the
 * adapter and reports to the host's ListItemsCallbacks. When event bus registration is enabled, an
 * EmptyItem event received between onStart and onStop reloads the list.
 */
package com.bradero.ui.fragments;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alralio.rule.EmptyItem;
import com.nhaarman.listviewanimations.itemmanipulation.DynamicListView;
import com.bradero.main.App;
import com.bradero.main.LayoutIds;
import com.bradero.main.ListItemAdapter;
import com.bradero.main.LogType;
import com.bradero.ui.listviewitems.ListItem;
import com.bradero.ui.listviewitems.actionbuttons.ActionButton;
import com.bradero.ui.widgets.ParallaxStickyListView;
import com.bradero.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public abstract class ListItemsFragment extends Fragment {

    public ParallaxStickyListView listView;
    /**
     * Set in onAttach and cleared in onDetach; the host activity must implement
     * ListItemsCallbacks.
     */
    public ListItemsCallbacks callback;

    protected ArrayList<ActionButton> actionButtons;
    private ListItemAdapter adapter;
    private LoadItemsTask loadTask;
    protected boolean loadOnCreate = true; //indicates whether items are loaded when the view is created
    protected boolean actionBarMargin = false;
    /**
     * Set by subclasses through setEventBusRegistered before onStart; keep it unchanged between
     * onStart and onStop so register and unregister stay paired.
     */
    private boolean eventBusRegistered = false;
    private boolean useAsyncLoad = true;

    public static ListItemsFragment createFragment(ArrayList<ActionButton> actionButtons, Class<? extends ListItemsFragment> fragmentClass) {
        return createFragment(actionButtons, null, fragmentClass);
    }

    public static ListItemsFragment createFragment(ArrayList<ActionButton> actionButtons, Bundle extraParams, Class<? extends ListItemsFragment> fragmentClass) {
        try {
            // The class needs a public no-argument constructor; if instantiation fails, the error
            // is reported and null is returned, so callers must handle null.
            ListItemsFragment fragment = fragmentClass.newInstance();
            Bundle args = new Bundle();
            args.putParcelableArrayList("action_buttons", actionButtons);
            if (extraParams != null) {
                args.putBundle("params_extra_key", extraParams);
            }
            fragment.setArguments(args);
            return fragment;
        } catch (java.lang.InstantiationException e) {
            App.reportThrowable(e.getMessage(), e);
        } catch (IllegalAccessException e) {
            App.reportThrowable(e.getMessage(), e);
        }
        return null;
    }

    /**
     * Must be called before onCreateView, where it selects the layout with the top margin.
     */
    public void enableActionBarMargin() {
        this.actionBarMargin = true;
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        Bundle arguments = getArguments();
        // Assumes arguments were set, as createFragment does; getArguments() returns null
        // otherwise and this line throws.
        actionButtons = arguments.getParcelableArrayList("action_buttons");
        Bundle extras = arguments.getBundle("params_extra_key");
        if (extras != null) {
            readExtraParams(extras);
        }
    }

    protected void readExtraParams(Bundle extras) {
        //override
    }

    @Override
    public void onStart() {
        super.onStart();
        if (eventBusRegistered) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        if (eventBusRegistered) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    @TargetApi(21)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        App.log(getLogTag() + " - onCreateView()", LogType.LOG_TYPE_D);

        int mainLayoutId = actionBarMargin ?
                LayoutIds.custom_view_listview_stickyheader_actionbar_margin_top :
                LayoutIds.custom_view_listview_stickyheader;
        // Both layouts must have a ParallaxStickyListView as their root.
        listView = (ParallaxStickyListView) inflater.inflate(mainLayoutId, container, false);

        if (UiUtils.API_21) {
            listView.setNestedScrollingEnabled(true);
        }

        adapter = new ListItemAdapter(getActivity());
        // Subclass setup runs after the adapter exists but before it is attached to the list.
        prepareViews();
        listView.setAdapter(adapter);

        // Over-scrolling is turned off only when UiUtils.API_16 is false.
        if (!UiUtils.API_16) {
            listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

        if (this.loadOnCreate) {
            loadItems(savedState);
        }

        return listView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedState) {
        super.onViewCreated(view, savedState);
        // With synchronous loading, onItemsLoaded has already fired inside onCreateView, so the
        // host then sees onItemsLoading after onItemsLoaded.
        callback.onItemsLoading(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof ListItemsCallbacks) {
            callback = (ListItemsCallbacks) activity;
        } else {
            throw new ClassCastException("Activity " + activity.getClass().getName() + " must implement ListItemsFragmentCallback");
        }
    }

    @Override
    public void onDetach() {
        callback = null;
        super.onDetach();
    }

    public void loadData(Bundle savedState) {
        // Each call replaces the loadTask reference; an earlier task is not cancelled here.
        loadTask = new LoadItemsTask(this);
        App.executeTask(loadTask, savedState);
    }

    protected abstract List<ListItem> createItems(Bundle savedState);

    public void loadSynchronously(Bundle savedState) {
        List<ListItem> items = createItems(savedState);
        // Runs createItems on the calling thread.
        onDataLoaded2(items);
    }

    public ParallaxStickyListView getListView() {
        return listView;
    }

    public boolean hasPendingItems() {
        return !areAllItemsLoaded();
    }

    public void onDataReady() {
        //override
    }

    public boolean isCallbackAttached() {
        return callback != null && getActivity() != null;
    }

    public DynamicListView getDynamicListView() {
        return (DynamicListView) listView.getWrappedList();
    }

    protected void onDataLoaded2(List<ListItem> items) {
        App.log(getLogTag() + " - onDataLoaded()", LogType.LOG_TYPE_D);

        // The adapter is null until onCreateView, so results arriving earlier are dropped and no
        // callback fires.
        if (adapter != null) {
            adapter.clear();
            adapter.addAll(items);

            if (callback != null) {
                callback.onItemsLoaded(this, items);
            }
        }
    }

    public ListItemAdapter getAdapter() {
        return adapter;
    }

    /**
     * True only when every item is pinned, and also when there are no items or no adapter; e.g.
     * [pinned, unpinned] gives false, so hasPendingItems is true.
     */
    public boolean areAllItemsLoaded() {
        if (getAdapter() != null) {
            for (ListItem item : getAdapter().getItems()) {
                if (!item.isPinned()) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    protected void setLoadOnCreate(boolean loadOnCreate) {
        this.loadOnCreate = loadOnCreate;
    }

    protected void setUseAsyncLoad(boolean useAsync) {
        this.useAsyncLoad = useAsync;
    }

    protected void setEventBusRegistered(boolean registered) {
        this.eventBusRegistered = registered;
    }

    protected void prepareViews() {
        //override if needed
    }

    public void onUserInteraction() {
        //override if needed
    }

    public void loadItems(Bundle arguments) {
        if (useAsyncLoad) {
            loadData(arguments);
        } else {
            loadSynchronously(arguments);
        }
    }

    /**
     * Returns the adapter position paired with the item, or null when no item has the id; it
     * throws if called before the adapter exists.
     */
    public Pair<Integer, ListItem> findItemById(long id) {
        int index = 0;
        for (ListItem item : getAdapter().getItems()) {
            if (item.getId() == id) {
                return new Pair<>(index, item);
            }
            index++;
        }
        return null;
    }

    /**
     * EventBus delivers this on the main thread while registered; the reload passes null, so
     * createItems receives a null state.
     */
    public void onEventMainThread(EmptyItem emptyItem) {
        App.log(getLogTag() + " - DataSetChanged event", LogType.LOG_TYPE_D);
        loadItems(null);
    }

    protected String getLogTag() {
        return getClass().getSimpleName() + " (parent)";
    }
}
