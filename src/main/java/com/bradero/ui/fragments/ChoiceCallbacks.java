/*
 * Callback contract through which a fragment reports that a choice was selected, selected at a
 * given position, or deselected.
 */
package com.bradero.ui.fragments;

import android.support.v4.app.Fragment;

import com.alralio.commons.model.Choice;

public interface ChoiceCallbacks {
    void onChoiceSelected(Fragment fragment, Choice choice);
    void onChoiceSelectedAt(Fragment fragment, Choice choice, int position);
    void onChoiceDeselected(Fragment fragment, Choice choice);
}
