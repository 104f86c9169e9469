/*
 * Shows a fixed title above a plain message text. newInstance stores both strings in the fragment
 * arguments, and onCreateView reads them back while it builds a vertical layout, so the fragment
 * has to be created through newInstance or getArguments() returns null.
 */
package com.bradero.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradero.utils.ViewFactory;

/**
 * A page with a title and a message below it.
 */
public class CustomMessageFragment extends Fragment {

    public static CustomMessageFragment newInstance(String title, String message) {
        CustomMessageFragment fragment = new CustomMessageFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        // The strings go in the arguments rather than in fields because the system keeps a
        // fragment's arguments when it recreates the fragment.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup content = ViewFactory.createVerticalLayout(inflater, container);
        content.addView(ViewFactory.createWizardTitle(inflater, content, getArguments().getString("title")));
        TextView message = new TextView(getActivity());
        message.setText(getArguments().getString("message"));
        content.addView(message);
        return content;
    }
}
