/*
 * A single-method callback that WizardItem stores and returns through setCallback and getCallback.
 */
package com.bradero.wizards.items;

public interface WizardItemCallback {
    public void onComplete();
}
