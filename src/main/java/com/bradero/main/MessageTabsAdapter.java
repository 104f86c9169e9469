package com.bradero.main;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.bradero.model.Action;
import com.bradero.ui.fragments.AbstractActionFragment;

/**
 * Keeps a TabHost and a ViewPager in step: tab i and page i both stand for fragment.actions[i],
 * and a change on either side moves the other.
 */
public class MessageTabsAdapter extends android.support.v4.app.FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener, TabHost.OnTabChangeListener {

	final ShowTalkerMessageFragment fragment;

	private final Context context;

	private final TabHost tabHost;

	private final ViewPager viewPager;

	int currentPosition = 0;

	private AbstractActionFragment currentFragment;

	public MessageTabsAdapter(ShowTalkerMessageFragment fragment,
			FragmentActivity activity, TabHost tabHost, ViewPager pager) {
		super(fragment.getChildFragmentManager());
		this.fragment = fragment;
		context = activity;
		this.tabHost = tabHost;
		this.viewPager = pager;

		this.tabHost.setOnTabChangedListener(this);

		// Use this as the pager's adapter
		this.viewPager.setAdapter(this);

		// Listen for page changes of the pager
		this.viewPager.setOnPageChangeListener(this);
	}

	public void addTab(TabHost.TabSpec tabSpec) {
		tabSpec.setContent(new EmptyTabContentFactory(this, context));
		tabHost.addTab(tabSpec);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// The page count follows the action list; a null list gives zero pages instead of
		// throwing.
		return fragment.actions == null ? 0 : fragment.actions.size();
	}

	public AbstractActionFragment createFragment(int position) {
		App.log("ShowTalkerMessageFragment - Action "
				+ ((Action) fragment.actions.get(position)).getUniqueKey()
				+ ". Fragment for key " + fragment.fragmentKey, LogType.LOG_TYPE_D);
		// A new fragment is built on every call from the action at that index, with the owning
		// fragment as its callback; the index must lie within the action list.
		AbstractActionFragment frg = ((Action) fragment.actions.get(position))
				.createFragment(fragment.fragmentKey);
		frg.setCallback(fragment);
		return frg;
	}

	@Override
	public Fragment getItem(int index) {
		return createFragment(index);
	}

	public AbstractActionFragment getCurrentFragment() {
		return currentFragment;
	}

	@Override
	public void restoreState(Parcelable parcelable, ClassLoader classloader) {
		// Do nothing
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		if (object != null) {
			// The work runs only when the primary object changes, so repeated calls for the same
			// page don't refresh it or toggle progress again.
			if (currentFragment != object) {
				currentFragment = (AbstractActionFragment) object;
				currentPosition = position;
				App.log(
						"ShowTalkerMessageFragment - TabsAdapter - Notify as primary: "
								+ currentFragment.toString(), LogType.LOG_TYPE_D);
				currentFragment.refreshContent();
				// Playing state and progress belong to page 0 only: leaving it hides the progress,
				// and coming back while playing shows it again.
				if (fragment.playbackControls!= null) {
					// The playing state only applies to the first item
					fragment.playbackControls.setPlaying(position == 0
							&& fragment.playing);
					
					//Show or hide the progress indicator depending on the selected item
					if(  position > 0 && fragment.progressShown){
						fragment.hideProgress();
					} else if (position == 0 && !fragment.progressShown && fragment.playing){
						fragment.showProgress(false);
					}
				}
			}
		}
	}

	@Override
	/**
	 * This method will be invoked when a new page becomes selected
	 */
	public void onPageSelected(int position) {
		// Select the matching tab while blocking focus on the tab widget

		TabWidget widget = tabHost.getTabWidget();
		int oldFocusability = widget.getDescendantFocusability();
		// Tab focus is blocked only while the tab switches, and the previous focus setting is put
		// back right after.
		widget.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		tabHost.setCurrentTab(position);
		widget.setDescendantFocusability(oldFocusability);

	}

	@Override
	public void onPageScrolled(int position, float posOffset,
			int posOffsetPixels) {
		// Do nothing
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// Do nothing
	}

	/**
	 * This will be invoked when a tab changes
	 */
	@Override
	public void onTabChanged(String tabId) {
		// Keep the pager in sync with the current tab
		int position = tabHost.getCurrentTab();
		viewPager.setCurrentItem(position);
	}

}
