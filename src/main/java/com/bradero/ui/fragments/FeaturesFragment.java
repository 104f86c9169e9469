/*
 * Pages through a list of features in a ViewPager that is built in code. The list travels as a
 * serializable argument and is read back into the features field on each onCreateView. The pager's
 * adapter is given this fragment together with the child fragment manager.
 */
package com.bradero.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bradero.main.ResourceIds;
import com.bradero.model.Feature;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's features, one page each, swiped through.
 */
public class FeaturesFragment extends Fragment {

    List features;

    public static FeaturesFragment newInstance(ArrayList<Feature> features) {
        FeaturesFragment fragment = new FeaturesFragment();
        Bundle args = new Bundle();
        args.putSerializable("features", features);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        features = (List) getArguments().getSerializable("features");
        ViewPager pager = new ViewPager(getActivity());
        // A ViewPager backed by fragment pages needs a view id so its pages can be attached and
        // its state restored.
        pager.setId(ResourceIds.card_features);
        // The child fragment manager makes the feature pages nested fragments, so they follow this
        // fragment's lifecycle.
        pager.setAdapter(new FeaturesPagerAdapter(this, getChildFragmentManager()));
        return pager;
    }
}
