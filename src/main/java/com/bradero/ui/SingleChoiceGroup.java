package com.bradero.ui;

import android.util.SparseArray;
import android.view.View;
import android.widget.CompoundButton;

/**
 * Represents a group of compound buttons
 * where only one can be checked at a time. Changes of the checked
 * button are reported through an {@link OnCheckedChangeListener}.
 */
public class SingleChoiceGroup {
    private final CompoundButton[] buttons;
    // create an empty SparseArray
    private final SparseArray<CompoundButton> buttonsById = new SparseArray<CompoundButton>();
    private OnCheckedChangeListener changeListener;
    private int checkedId = -1;
    /**
     * The listener attached to the individual buttons in the choice group.
     * Checking one will turn off the previously selected one, as is expected
     * in the behavior of normal RadioButtons.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            check(v.getId());
        }
    };

    /**
     * Every id must resolve to a CompoundButton under parent, or the cast or the listener setup
     * fails. If several buttons start checked, the last one becomes checkedId.
     */
    public SingleChoiceGroup(View parent, int... ids) {
        CompoundButton[] btns = new CompoundButton[ids.length];
        for (int i = 0; i < ids.length; i++) {
            btns[i] = (CompoundButton) parent.findViewById(ids[i]);
            btns[i].setOnClickListener(clickListener);
            if (btns[i].isChecked()) {
                checkedId = btns[i].getId();
            }
            // A duplicate id overwrites the earlier map entry, but the array still holds both
            // buttons.
            buttonsById.put(btns[i].getId(), btns[i]);
        }
        buttons = btns;
    }

    /**
     * -1 clears the selection and always notifies the listener. Checking the current id does
     * nothing. An id outside the group still becomes checkedId after the current button is
     * unchecked.
     */
    public void check(int idToCheck) {
        if (idToCheck == -1 || idToCheck != checkedId) {
            if (checkedId != -1 && buttonsById.indexOfKey(checkedId) >= 0) {
                buttonsById.get(checkedId).setChecked(false);
            }

            if (idToCheck != -1 && buttonsById.indexOfKey(idToCheck) >= 0) {
                buttonsById.get(idToCheck).setChecked(true);
            }

            checkedId = idToCheck;

            if (changeListener != null) {
                changeListener.onCheckedChanged(this, checkedId);
            }
        }
    }

    public int getCheckedId() {
        return checkedId;
    }

    /**
     * Returns the index in constructor order, compared by identity, or -1 if the button is not in
     * the group.
     */
    public int indexOfButton(View button) {
        for (int i = 0, n = buttons.length; i < n; i++) {
            if (buttons[i] == button) {
                return i;
            }
        }
        return -1;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener changeListener) {
        this.changeListener = changeListener;
    }
}
