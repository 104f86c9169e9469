/*
 * Deprecated callback that reports completion with one boolean success flag.
 */
package com.bradero.db;

@Deprecated
public interface OnDoneListener {

    void onDone(boolean success);
}
