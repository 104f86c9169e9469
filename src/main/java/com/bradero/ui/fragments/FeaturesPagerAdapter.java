/*
 * Pager adapter that turns the host FeaturesFragment's features list into CustomMessageFragment
 * pages, each built from one feature's title and description. It reads the fragment's list
 * directly on every call, so as a FragmentStatePagerAdapter it must be told through
 * notifyDataSetChanged when that list changes.
 */
package com.bradero.ui.fragments;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.bradero.model.Feature;

/**
 * One message page per entry in the fragment's features list; getCount() returns that list's size.
 */
public class FeaturesPagerAdapter extends FragmentStatePagerAdapter {

    final FeaturesFragment fragment;

    public FeaturesPagerAdapter(FeaturesFragment fragment, FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.features.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Each entry is cast to Feature, so any other element type throws ClassCastException here.
        Feature feature = (Feature) fragment.features.get(position);
        return CustomMessageFragment.newInstance(feature.getTitle(), feature.getDescription());
    }
}
