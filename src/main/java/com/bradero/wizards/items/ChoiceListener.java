package com.bradero.wizards.items;

/**
 * Interface for notifying listeners about the completion of choice loading.
 */
public interface ChoiceListener {
    /**
     * Dispatched when loading has completed.
     */
    void onLoaded();
}
