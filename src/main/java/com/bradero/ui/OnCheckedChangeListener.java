package com.bradero.ui;

/**
 * An interface to listen to the appropriate callback while a choice is being made,
 * whether it's programmatically or through the user interacting with one of the
 * different views.
 *
 */
public interface OnCheckedChangeListener {
    /**
     * Called when the choice status changes.
     *
     * @param group     The group containing the choice that got selected
     * @param checkedId The identifier of the selected choice.
     *                  This identifier can be used with
     *                  {@link SingleChoiceGroup#getCheckedId()}.
     *                  May be -1 when no choice is selected.
     */
    public void onCheckedChanged(SingleChoiceGroup group, int checkedId);
}
