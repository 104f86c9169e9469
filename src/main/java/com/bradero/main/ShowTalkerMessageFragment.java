package com.bradero.main;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import com.bradero.model.Action;
import com.bradero.model.MessageToTalk;
import com.bradero.model.actions.ActionCustomMessage;
import com.bradero.ui.fragments.AbstractActionFragment;
import com.bradero.ui.fragments.SelectionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * One message on the message screen: a page per action, with tabs to move between them. The first
 * page is the message itself (its alarm, if it has one); the others are its actions that have
 * something to show.
 */
public class ShowTalkerMessageFragment extends Fragment implements SelectionListener {

    /**
     * Shows whether the message is being spoken.
     */
    public interface PlaybackControls {
        void setPlaying(boolean playing);
    }

    String fragmentKey;
    List<Action> actions;
    PlaybackControls playbackControls;
    boolean playing = false;
    boolean progressShown = false;

    private MessageToTalk message;
    private ShowTalkerMessageActivity activity;
    private TabHost tabHost;
    private ViewPager viewPager;
    private View progressView;
    private MessageTabsAdapter tabsAdapter;
    private boolean atTop = true;

    public static ShowTalkerMessageFragment newInstance(String messageKey) {
        Bundle bundle = new Bundle();
        bundle.putString("message_key", messageKey);
        ShowTalkerMessageFragment fragment = new ShowTalkerMessageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (ShowTalkerMessageActivity) activity;
        fragmentKey = getArguments().getString("message_key");
        message = this.activity.createMessage(fragmentKey);
        actions = new ArrayList<Action>();

        if (message != null) {
            ActionCustomMessage mainAction = message.hasAlarm() ? message.getAlarmAction()
                    : (ActionCustomMessage) message.getActions().get(0);
            actions.add(mainAction);

            // The message's own list of actions, in the order its content lists them
            for (Action action : mainAction.getActions()) {
                if (action != mainAction && action.isEnabled()) {
                    actions.add(action);
                }
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.show_talker_message_fragment, container, false);

        tabHost = (TabHost) rootView.findViewById(android.R.id.tabhost);
        tabHost.setup();
        viewPager = (ViewPager) rootView.findViewById(R.id.action_pager);
        progressView = rootView.findViewById(ResourceIds.progress);

        tabsAdapter = new MessageTabsAdapter(this, getActivity(), tabHost, viewPager);
        for (Action action : actions) {
            tabsAdapter.addTab(tabHost.newTabSpec(action.getUniqueKey()).setIndicator(action.getDisplayName()));
        }

        // A single page needs no tabs
        tabHost.getTabWidget().setVisibility(actions.size() > 1 ? View.VISIBLE : View.GONE);

        return rootView;
    }

    public MessageToTalk getMessage() {
        return message;
    }

    /**
     * The page on show; 0 is the message itself.
     */
    public int getScrollPosition() {
        return viewPager == null ? 0 : viewPager.getCurrentItem();
    }

    @Override
    public void onSelectionChanged(int i) {
        if (viewPager != null) {
            viewPager.setCurrentItem(i);
        }
    }

    /**
     * This message became the one on show.
     */
    public void onPagerChanged() {
        refreshContent();
    }

    public void refreshContent() {
        AbstractActionFragment current = tabsAdapter == null ? null : tabsAdapter.getCurrentFragment();
        if (current != null) {
            current.refreshContent();
        }
    }

    /**
     * The tabs are left out of a shared picture of the screen.
     */
    public void setSharing(boolean sharing) {
        if (tabHost != null && actions.size() > 1) {
            tabHost.getTabWidget().setVisibility(sharing ? View.INVISIBLE : View.VISIBLE);
        }
    }

    public void endSharing() {
        setSharing(false);
    }

    /**
     * Height taken above the pages by the tabs.
     */
    public int getTopOffset() {
        if (tabHost == null || tabHost.getTabWidget().getVisibility() != View.VISIBLE) {
            return 0;
        }
        return tabHost.getTabWidget().getHeight();
    }

    public void setAtTop(boolean atTop) {
        this.atTop = atTop;
    }

    /**
     * Scrolled into the content: the screen's controls make way.
     */
    public void onContentScrolled() {
        if (activity != null) {
            activity.setChromeVisible(false, true);
        }
    }

    public void onContentAtTop(boolean animate) {
        if (activity != null && atTop) {
            activity.setChromeVisible(true, animate);
        }
    }

    public void showProgress(boolean animate) {
        progressShown = true;
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgress() {
        progressShown = false;
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }
}
