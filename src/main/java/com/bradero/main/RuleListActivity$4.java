package com.bradero.main;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.bradero.utils.GeneralUtils;

class RuleListActivity$4 extends android.support.v7.app.ActionBarDrawerToggle {
    final RuleListActivity activity;

    RuleListActivity$4(RuleListActivity activity, Activity hostActivity, DrawerLayout drawerLayout,
                       Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(hostActivity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.activity = activity;
    }

    // Remembers the drawer view and fades the toolbar in while the drawer slides over the dashboard
    @Override
    public void onDrawerSlide(View view, float slideOffset) {
        if (this.activity.drawerView == null) {
            this.activity.drawerView = view;
        }
        if (this.activity.isEmptyFragmentShown()) {
            int alpha = GeneralUtils.clamp(Math.round(255.0F * slideOffset), this.activity.scrollAlpha, 255);
            this.activity.setToolbarAlpha(alpha);
        }
    }
}
