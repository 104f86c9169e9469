/*
 * Supplies the two pages of the rule configuration pager: a QuickRulePickerFragment at position 0
 * and a WidgetOptionsListFragment at any other position. Each fragment is stored in the activity's
 * fields so the activity can reach the live fragments. The options list also gets the activity as
 * its listener, so the activity must implement WidgetOptionsListener or the cast throws
 * ClassCastException.
 */
package com.bradero.appwidget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.bradero.main.StringResources;
import com.bradero.model.QuickRuleType;
import com.bradero.ui.fragments.WidgetOptionsListFragment;
import com.bradero.ui.fragments.WidgetOptionsListener;
import com.bradero.ui.listviewitems.actionbuttons.ActionButton;
import com.bradero.utils.TextFormatUtils;

import java.util.ArrayList;

class ConfigureRulePagerAdapter extends FragmentStatePagerAdapter {

    final AbstractConfigureAlarmWidgetActivity activity;

    public ConfigureRulePagerAdapter(final AbstractConfigureAlarmWidgetActivity activity, final FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // FragmentStatePagerAdapter can restore fragments from saved state without calling
        // getItem, so the activity fields and the listener are reassigned here to point at the
        // instance actually shown.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        if (position == 0) {
            activity.quickRulePickerFragment = (QuickRulePickerFragment) fragment;
            return activity.quickRulePickerFragment;
        } else {
            activity.optionsListFragment = (WidgetOptionsListFragment) fragment;
            activity.optionsListFragment.setListener((WidgetOptionsListener) activity);
            return activity.optionsListFragment;
        }
    }

    @Override
    public Fragment getItem(int i) {
        if (i == 0) {
            // The picker starts with an empty id array.
            activity.quickRulePickerFragment = QuickRulePickerFragment.newInstance("tag", new int[]{}, true, false, 1);
            return activity.quickRulePickerFragment;
        } else {
            activity.optionsListFragment = (WidgetOptionsListFragment) WidgetOptionsListFragment.createFragment(
                    new ArrayList<ActionButton>(), WidgetOptionsListFragment.class);
            activity.optionsListFragment.setListener((WidgetOptionsListener) activity);
            return activity.optionsListFragment;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            // Titles are capitalized with TextFormatUtils; position 0 puts the quick alarm rule
            // type title into the select_a_rule string.
            return TextFormatUtils.capitalizeWord(
                    activity.getString(StringResources.select_a_rule, QuickRuleType.QUICK_ALARM.getTitle()));
        } else {
            return TextFormatUtils.capitalizeWord(activity.getString(StringResources.more_options));
        }
    }
}
