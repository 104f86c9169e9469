/*
 * Contract for an object that can be told to complete.
 */
package com.bradero.ui.fragments;

public interface Completable {
    void complete();
}
