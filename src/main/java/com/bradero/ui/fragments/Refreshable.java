/*
 * Contract for an object that can be asked to refresh itself.
 */
package com.bradero.ui.fragments;

public interface Refreshable {
    void refresh();
}
