/*
 * Shows a single button inflated from a layout and attaches a click listener supplied from
 * outside. The listener is read only in onCreateView, so setClickListener must be called before
 * the view is created; later calls do not reach an existing button.
 */
package com.bradero.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.bradero.main.LayoutIds;
import com.bradero.utils.ViewFactory;

public class MoreOptionsButtonFragment extends Fragment {

    private Button button;

    private View.OnClickListener clickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        button = (Button) inflater.inflate(LayoutIds.custom_item_button_as_textview, container, false);
        ViewFactory.setLayoutMargins(getActivity(), button, 0, 12, 16, 0, 5);
        button.setOnClickListener(clickListener);
        return button;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
