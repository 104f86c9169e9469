/*
 * Builds a wizard row with a numeric value label and a bounded seek bar, keeping the value in the
 * data source's arguments under the item key plus "_". The stored value sets the initial progress
 * and label text, and each range change rewrites both the label and the stored value. container2
 * holds the label row and is protected so subclasses can add views to it after calling
 * onCreateView.
 */
package com.bradero.ui.fragments;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradero.ui.widgets.OffsetSeekBar;
import com.bradero.ui.widgets.OnRangeProgressListener;
import com.bradero.utils.ViewFactory;
import com.bradero.wizards.items.SeekBarItem;

public class SeekBarWizardItemFragment extends AbstractWizardItemFragment {

    /**
     * Set only when item is not null, but onCreateView uses it without a check, so a SeekBarItem
     * is required before the view is built.
     */
    SeekBarItem seekItem;
    protected ViewGroup container2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (item != null) {
            seekItem = (SeekBarItem) item;
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {


        // Cast to ViewGroup so the label row and the seek bar can be appended to the template.
        ViewGroup view = (ViewGroup) ViewFactory.createWizardTemplateItem(getActivity(),
                layoutInflater, viewGroup, 0, item.getLabel(), item.getPosition());
        // Inflating the custom layout
        container2 = ViewFactory.createHorizontalLayout(layoutInflater, view);
        //Unit
        final TextView unit = new TextView(getActivity());
        // Full width combined with right gravity keeps the value text at the right edge of the
        // row.
        ViewGroup.LayoutParams params2 = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        unit.setLayoutParams(params2);
        unit.setGravity(Gravity.RIGHT);
        unit.setTextSize(20f);

        // Value Label
        int value = dataSource.getArguments().getInt(itemKey + "_");
        unit.setText(value + seekItem.getSuffix());
        final OffsetSeekBar seekBar = ViewFactory.createMinMaxView(getActivity(),
                seekItem.getMin(), seekItem.getMax());
        seekBar.setProgress(value);
        seekBar.setRangeListener(
                new OnRangeProgressListener() {
                    @Override
                    public void onRangeProgressChanged(final OffsetSeekBar seekBar,
                                                       int progress, boolean fromUser) {
                        // update view for label and save value
                        unit.setText(Integer.toString(progress) + seekItem.getSuffix());
                        dataSource.getArguments().putInt(itemKey + "_", progress);
                    }
                });
        container2.addView(unit);
        // The label row is added before the seek bar.
        view.addView(container2);
        view.addView(seekBar);
        return view;
    }

}
