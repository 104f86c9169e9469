/*
 * Shows one wizard step as a scrolling page. It looks the step up through the host activity and
 * turns each of the step's items into a child fragment. Items not meant to show at first are
 * hidden behind a "more options" button, which reveals them with a staggered animation. Child
 * fragments are tagged "<step key>:<item key>" so they are found again after recreation instead of
 * being added twice. Permission results, activity results and refresh calls are passed on to the
 * children; an activity result that arrives while no child exists is kept and handed to the items
 * on the next view creation.
 */
package com.bradero.ui.fragments.pages;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.alralio.commons.billing.Refreshable;
import com.alralio.commons.ui.base.WizardStep;
import com.alralio.commons.ui.fragments.wizards.PageFragmentCallbacks;
import com.bradero.main.AnimRes;
import com.bradero.main.App;
import com.bradero.main.LayoutIds;
import com.bradero.main.LogType;
import com.bradero.main.ResourceIds;
import com.bradero.ui.fragments.AbstractWizardItemFragment;
import com.bradero.ui.fragments.HelpWizardItemFragment;
import com.bradero.ui.fragments.MoreOptionsButtonFragment;
import com.bradero.wizards.items.WizardItem;

import java.util.ArrayList;
import java.util.List;

/**
 * refresh() forwards to every child fragment that is itself Refreshable.
 */
public class CustomOptionsWizardFragment extends Fragment implements Refreshable {
    //=========================VARIABLES================================================

    private PageFragmentCallbacks callbacks;
    /**
     * Read from the "key" argument written by newInstance and used to fetch the step from the host
     * activity.
     */
    private String pageKey;
    /**
     * Step fetched in onCreate; its extras are the items, and its arguments bundle holds the
     * more-button flag, so the flag lives on the step rather than on this fragment.
     */
    WizardStep wizard;
    ScrollView scrollView;
    /**
     * These three hold an activity result that reached this fragment while it had no child
     * fragments; onCreateView delivers it to each item and then clears resultData.
     */
    protected int requestCode;
    protected int resultCode;
    protected Intent resultData;

    //=========================STATIC================================================

    public static CustomOptionsWizardFragment newInstance(String key) {
        // The key goes into the arguments bundle, which the framework keeps across recreation, so
        // onCreate can always read it back.
        Bundle args = new Bundle();
        args.putString("key", key);

        CustomOptionsWizardFragment fragment = new CustomOptionsWizardFragment();
        fragment.setArguments(args);

        return fragment;
    }

    //=========================INTERFACE METHODS================================================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pageKey = getArguments().getString("key");
        // callbacks is set in onAttach, which runs before onCreate, so it is usable here.
        wizard = callbacks.getPage(pageKey);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Offsets saved here are restored in onViewCreated.
        outState.putInt("scroll_x_key", scrollView.getScrollX());
        outState.putInt("scroll_y_key", scrollView.getScrollY());

        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The inflated ScrollView is the root view; item fragments are added to the
        // ResourceIds.fragment_container view.
        scrollView = (ScrollView) inflater.inflate(LayoutIds.fragment_wizard_template, container, false);
        FragmentManager fragmentManager = getChildFragmentManager();

        // Check if more button is clicked.
        boolean moreButtonClicked = wizard.getArguments().getBoolean("more_button_clicked_key", false);

        // Iterate through all wizard items: save advanced options fragments in list.
        final List<Fragment> list = new ArrayList<Fragment>();

        AbstractWizardItemFragment itemFragment;
        HelpWizardItemFragment help = null;
        // One child fragment per extra of the step, added in the key set's iteration order.
        for (String key : wizard.getExtras().keySet()) {
            final WizardItem wizardItem = (WizardItem) wizard.getExtra(key);
            // Gives the item its step before it creates a fragment.
            wizardItem.setWizard(wizard);

            try {
                // Check if it's first run or retrieve the saved fragment.
                if (savedInstanceState == null) {
                    // Create the fragment.
                    itemFragment = wizardItem.createFragment();
                    // The tag joins step key and item key so the fragment can be found by tag
                    // after recreation; the child manager restores it, so it is only added when
                    // there is no saved state.
                    fragmentManager.beginTransaction().add(ResourceIds.fragment_container, itemFragment, wizard.getKey() + ":" + key).commit();
                } else {
                    // After recreation the restored fragment is looked up by its tag; if none is
                    // found the result is null and the null check below skips the item.
                    itemFragment = (AbstractWizardItemFragment) fragmentManager.findFragmentByTag(wizard.getKey() + ":" + key);
                }

                if (itemFragment != null) {
                    if (resultData != null) {
                        // Delivers the pending result kept by onActivityResult to each item
                        // fragment.
                        itemFragment.setActivityResult(requestCode, resultCode, resultData);
                    }

                    if (itemFragment instanceof HelpWizardItemFragment) {
                        // The last help fragment seen is remembered so the more button can hide
                        // it.
                        help = (HelpWizardItemFragment) itemFragment;
                    }

                    // Items not shown at first are hidden and queued for the button, unless the
                    // button was already pressed for this step, in which case every item stays
                    // visible.
                    if (!wizardItem.isShowAtFirst() && !moreButtonClicked) {
                        fragmentManager.beginTransaction().hide(itemFragment).commit();
                        list.add(itemFragment);
                    }
                }
            } catch (Exception e) {
                // Any exception while creating, casting or adding one item is logged and that item
                // is skipped; the remaining items still load.
                App.log("CustomOptionsWizardFragment - Error: Could not instantiate fragment.", LogType.LOG_TYPE_E);
            }
        }

        // Cleared so a kept result is delivered at most once, on the first view creation after it
        // arrived.
        resultData = null;

        // The button is only needed when at least one item was hidden.
        if (list.size() > 0 && !moreButtonClicked) {
            final HelpWizardItemFragment finalHelp = help;
            final MoreOptionsButtonFragment moreButton;

            if (savedInstanceState == null) {
                moreButton = new MoreOptionsButtonFragment();
                // Added under a fixed tag so the same button is found again after recreation.
                fragmentManager.beginTransaction().add(ResourceIds.fragment_container, moreButton, "button_fragment").commit();
            } else {
                moreButton = (MoreOptionsButtonFragment) fragmentManager.findFragmentByTag("button_fragment");
            }

            // The listener is set on each view creation because it captures this pass's hidden
            // list and help fragment.
            moreButton.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored on the step so later view creations leave the extra items visible.
                    wizard.getArguments().putBoolean("more_button_clicked_key", true);

                    if (finalHelp != null) {
                        fragmentManager.beginTransaction().hide(finalHelp).commit();
                    }

                    // Add delay for each loop.
                    int delay = 0;

                    // Each hidden item is shown after its own delay, 100 ms apart: with three
                    // items they appear at 0, 100 and 200 ms, each sliding in from the bottom.
                    for (final Fragment fragment : list) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                fragmentManager.beginTransaction()
                                        .setCustomAnimations(AnimRes.translate_from_bottom_fast, AnimRes.translate_from_bottom)
                                        .show(fragment).commit();
                            }
                        }, delay);

                        delay += 100;
                    }

                    if (moreButton != null) {
                        // The button is hidden right away, while the items are still appearing one
                        // by one.
                        fragmentManager.beginTransaction().hide(moreButton).commit();
                    }
                }
            });
        }

        return scrollView;
    }

    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Restore scroll state.
        if (savedInstanceState != null) {
            final Bundle bundle = savedInstanceState;

            // Posted so the scroll runs after layout, when the ScrollView has content to scroll
            // to.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.scrollTo(bundle.getInt("scroll_x_key"), bundle.getInt("scroll_y_key"));
                }
            });
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Fails at attach time if the host activity cannot supply pages.
        if (!(activity instanceof PageFragmentCallbacks)) {
            throw new ClassCastException("Activity must implement PageFragmentCallbacks");
        }

        callbacks = (PageFragmentCallbacks) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach so the fragment holds no reference to the old activity.
        callbacks = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (getChildFragmentManager().getFragments() != null) {
            // Every non-null child gets the permission result; this fragment keeps none of it.
            for (Fragment fragment : getChildFragmentManager().getFragments()) {
                if (fragment != null) {
                    fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Set as soon as any child receives the result; the result is kept for onCreateView only
        // when no child exists.
        boolean callSuper = false;

        if (getChildFragmentManager().getFragments() != null) {
            for (Fragment fragment : getChildFragmentManager().getFragments()) {
                if (fragment != null) {
                    callSuper = true;
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }

        if (!callSuper) {
            // A later result overwrites an earlier one that was not yet delivered.
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.resultData = data;
        }
    }

    //=========================METHODS================================================

    public void removeFragment(String key) {
        // key is a child tag, "<step key>:<item key>" for items; the fragment is hidden, not
        // removed, and an unknown tag is ignored.
        FragmentManager fragmentManager = getChildFragmentManager();

        Fragment fragment = fragmentManager.findFragmentByTag(key);
        if (fragment != null) {
            fragmentManager.beginTransaction().hide(fragment).commit();
        }
    }

    //=================================================================================
    //=========================INHERITED METHODS=======================================
    //=================================================================================

    @Override
    public void refresh() {
        if (getChildFragmentManager().getFragments() != null) {
            for (Fragment fragment : getChildFragmentManager().getFragments()) {
                if (fragment != null && fragment instanceof Refreshable) {
                    ((Refreshable) fragment).refresh();
                }
            }
        }
    }
}
