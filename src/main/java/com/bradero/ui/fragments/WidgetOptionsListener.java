/*
 * Called with the widget options fragment each time one of its settings changes.
 */
package com.bradero.ui.fragments;

public interface WidgetOptionsListener{
    void onSettingsChanged(WidgetOptionsListFragment fragment);
}
