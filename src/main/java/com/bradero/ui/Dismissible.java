/*
 * Marker type with no methods; DismissCallbacks receives an instance of it.
 */
package com.bradero.ui;

public interface Dismissible {
}
