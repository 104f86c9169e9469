/*
 * Receives an int each time a selection changes.
 */
package com.bradero.ui.fragments;

public interface SelectionListener {
    void onSelectionChanged(int i);
}
