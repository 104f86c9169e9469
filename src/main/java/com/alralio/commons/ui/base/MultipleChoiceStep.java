/*
 * Multi-selection step whose answer is a string list stored under "_". It is valid only when that
 * list is non-empty, and its summary joins the items with commas.
 */
package com.alralio.commons.ui.base;

import android.support.v4.app.Fragment;

import com.alralio.commons.ui.fragments.wizards.MultipleChoiceFragment;

import java.util.ArrayList;

public class MultipleChoiceStep extends ChoiceStep {

    /**
     * Builds a MultipleChoiceStep without model and step name.
     */
    protected MultipleChoiceStep() {
        // With a null step name and no group key, getKey returns null.
        super(null, null);
    }

    @Override
    public Fragment createFragment() {
        return MultipleChoiceFragment.newInstance(getKey());
    }

    @Override
    public void addSummary(ArrayList<ReviewItem> list) {
        StringBuilder builder = new StringBuilder();
        ArrayList<String> res = arguments.getStringArrayList("_");
        if (res != null && res.size() > 0) {
            for (String s : res) {
                // A separator goes before every item except the first, e.g. [a, b] gives "a, b"; a
                // null or empty list yields an empty string.
                if (builder.length() > 0)
                    builder.append(", ");
                builder.append(s);
            }
        }
        list.add(new ReviewItem(getStepName(), builder.toString(), getKey()));
    }

    @Override
    public boolean isValid() {
        ArrayList<String> res = arguments.getStringArrayList("_");
        return res != null && res.size() > 0;
    }
}
