package com.bradero.ui.fragments;

import android.support.v4.app.Fragment;
import android.support.v4.app.ab;
import android.support.v4.app.w;

import com.bradero.model.Feature;

/**
 * One message page per entry in the fragment's features list; b() returns that list's size.
 */
public class FeaturesPagerAdapter extends ab {

    final FeaturesFragment fragment;

    public FeaturesPagerAdapter(FeaturesFragment fragment, w fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public int b() {
        return fragment.features.size();
    }

    @Override
    public Fragment a(int position) {
        // Entries must be Feature instances, or the cast throws.
        Feature feature = (Feature) fragment.features.get(position);
        return CustomMessageFragment.newInstance(feature.getTitle(), feature.getDescription());
    }
}
