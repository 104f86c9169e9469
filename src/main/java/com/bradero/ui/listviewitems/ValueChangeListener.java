/*
 * Receives the new string value when a single-choice row's selection changes.
 */
package com.bradero.ui.listviewitems;

public interface ValueChangeListener {
    void onValueChanged(String value);
}
