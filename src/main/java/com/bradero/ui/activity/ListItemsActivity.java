/*
 * Hosts one list fragment in the placeholder container and swaps between a content fragment and an
 * optional empty-state fragment. Subclasses supply the content fragment class and its action
 * buttons, and may supply an empty fragment class. The two classes must differ because the
 * fragment on screen is identified by its class. On first creation the content fragment is shown;
 * after recreation the fragment already in the placeholder is adopted as currentFragment. When a
 * load reports no items, the activity switches to the empty fragment with the same replace
 * transaction, which is skipped once the activity counts as finishing.
 */
package com.bradero.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.bradero.main.App;
import com.bradero.main.IconRes;
import com.bradero.main.LayoutIds;
import com.bradero.main.LogType;
import com.bradero.main.ResourceIds;
import com.bradero.ui.fragments.ListItemsCallbacks;
import com.bradero.ui.fragments.ListItemsFragment;
import com.bradero.ui.listviewitems.ListItem;
import com.bradero.ui.listviewitems.actionbuttons.ActionButton;
import com.bradero.ui.listviewitems.actionbuttons.ImageActionButton;

import java.util.ArrayList;
import java.util.List;

public abstract class ListItemsActivity extends MindMeActivity implements ListItemsCallbacks {

	public static ActionButton createEditActionButton() {
		return new ImageActionButton(1, "", IconRes.ic_action_edit);
	}

	/**
	 * Builds the default row buttons: the edit button with id 1 and a cancel button with id 2,
	 * both icon-only with empty labels.
	 */
	public static ArrayList<ActionButton> createActionButtons() {

		ArrayList<ActionButton> actionButtons = new ArrayList<ActionButton>();
		actionButtons.add(createEditActionButton());
		actionButtons.add(new ImageActionButton(2, "", IconRes.ic_menu_cancel));
		return actionButtons;
	}

	/**
	 * The fragment last placed into the placeholder or adopted from it; both switch methods
	 * compare its class to decide whether a new instance is needed.
	 */
	public ListItemsFragment currentFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(getLayoutId());

		// EmptyFragment and ContentFragment cannot be of the same class -
		// relying on class for identifying the fragments
		if (getContentFragmentClass().equals(getEmptyFragmentClass())) {
			throw new ClassCastException("Contents and Empty fragments cannot be of the same class");
		}

		// Do we have state? No? then this is the first time we've opened the
		// activity, show content fragment
		if (savedInstanceState == null) {
			showInitialFragment();
		} else {
			// After recreation the fragment manager has already restored the fragment, so it is
			// only looked up here, not replaced.
			currentFragment = (ListItemsFragment) getSupportFragmentManager().findFragmentById(ResourceIds.placeholder);

		}

	}

	@Override
	public void onItemsLoaded(ListItemsFragment fragment, List<ListItem> items) {
		App.log("ListItemsActivity - onDataLoaded(). Size: " + items.size(), LogType.LOG_TYPE_D);
		// Only switches toward the empty fragment; a later non-empty load does not switch back to
		// content by itself.
		if (items.size() == 0 && getEmptyFragmentClass() != null) {
			App.log("ListItemsActivity - onDataLoaded() - Switching to empty content fragment", LogType.LOG_TYPE_D);
			switchToEmptyFragment();
		}

	}

	@Override
	public void onItemsLoading(ListItemsFragment fragment) {
		App.log(
				"ListItemsActivity - onFragmentViewCreated() - " + fragment.getClass().getSimpleName(),
				LogType.LOG_TYPE_D);
	}


	public boolean isEmptyFragmentShown() {
		// Reads the fragment the manager holds in the placeholder, not currentFragment, so a
		// transaction that is committed but not yet executed is not reflected.
		return getEmptyFragmentClass() != null
				&& getSupportFragmentManager().findFragmentById(ResourceIds.placeholder).getClass()
						.equals(getEmptyFragmentClass());

	}

	public boolean isContentFragmentShown() {
		return getContentFragmentClass() != null
				&& getSupportFragmentManager().findFragmentById(ResourceIds.placeholder).getClass()
						.equals(getContentFragmentClass());

	}

	public boolean isFragmentReady() {
		// True only when a fragment exists and it reports pending items.
		return currentFragment != null && currentFragment.hasPendingItems();
	}


	protected int getLayoutId() {
		return LayoutIds.activity_placeholder_with_linearlayout;
	}


	protected void switchToEmptyFragment() {

		// Callers must define an empty fragment class; without one this throws instead of showing
		// anything.
		if (getEmptyFragmentClass() == null)
			throw new ClassCastException("EmptyContentFragment class is undefined");

		// Only create a new fragment if the current one is of another class
		if ( currentFragment == null
				|| ! currentFragment.getClass().equals(getEmptyFragmentClass()) )
		 {
			 // The empty fragment is built with the content action buttons and no action bundle.
			 currentFragment = ListItemsFragment.createFragment( this.getContentActionButtons(), getEmptyFragmentClass());
		 }

		updateCurrentFragment();
	}

	/**
	 * Default implementation for showing initial fragment.
	 * Default implementation shows content fragment
     */
	protected void showInitialFragment() {
		// Passes a null action, so the first content fragment is created without an action bundle.
		showContentFragment(null);
	}

	protected void showContentFragment( Bundle action) {
		// Only create a new fragment if the current one is of another class
		if ( currentFragment == null
				|| ! currentFragment.getClass().equals(getContentFragmentClass()) ) {

			// An existing content fragment is kept and committed again, so the action bundle is
			// dropped in that case.
			currentFragment = ListItemsFragment.createFragment(this.getContentActionButtons(), action, getContentFragmentClass());
		}

		updateCurrentFragment();
	}


	private void updateCurrentFragment() {

		App.log("ListItemsActivity - updateCurrentFragment()", LogType.LOG_TYPE_D);

		// getActivityReference is null before MindMeActivity.onCreate has run, and isFinishing
		// also returns true once state is saved, which keeps commit from running after
		// onSaveInstanceState, where a commit would throw.
		if (  getActivityReference() != null) {
			if ( !getActivityReference().isFinishing()) {
				try {
					// Failures from the transaction are reported and swallowed, leaving the
					// previous fragment on screen.
					FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
					transaction.replace(ResourceIds.placeholder, currentFragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
				} catch (Exception e) {
					// try to avoid lost exceptions
					App.reportThrowable(e.getMessage(), e);
				}
			}
        }
	}


	protected ViewGroup getPlaceholderParent(){
		// Returns the layout that contains the placeholder, so subclasses can add views beside the
		// fragment container.
		return (ViewGroup) this.findViewById(ResourceIds.placeholder).getParent();
	}

	public ListItemsFragment getCurrentFragment() {
		return currentFragment;
	}

	protected abstract Class<? extends ListItemsFragment> getContentFragmentClass();
	protected abstract ArrayList<ActionButton> getContentActionButtons();
	/**
	 * Defaults to no empty state: onItemsLoaded then never switches, and switchToEmptyFragment
	 * throws.
	 */
	protected Class<? extends ListItemsFragment> getEmptyFragmentClass() { return null;};
}
