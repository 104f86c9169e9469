/*
 * List adapter for the sound picker that shows each name from the given list in the stock row
 * view, only enlarging the text to 16sp.
 */
package com.bradero.utils;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import java.util.List;

class CheckedChoiceAdapter extends ArrayAdapter<String> {

    private final RingtoneHelper owner;

    CheckedChoiceAdapter(RingtoneHelper owner, Context context, int resource, List<String> content) {
        super(context, resource, content);

        this.owner = owner;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The cast holds only while the row layout's root is a CheckedTextView, as with the
        // single-choice dialog layout RingtoneHelper passes.
        CheckedTextView ctv = (CheckedTextView) super.getView(position, convertView, parent);

        ctv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        return ctv;
    }
}
