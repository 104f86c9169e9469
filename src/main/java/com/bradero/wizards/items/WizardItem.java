/*
 * The base for every item shown on a wizard step. Each item namespaces its keys in the step's
 * argument bundle with its prefix. The can-complete, show-at-first and jump-start setters write
 * both the bundle and a field, and restoreState copies saved values back into the fields, so these
 * flags survive a bundle round trip. Subclasses supply the fragment and the validity rule, while
 * configured and the callbacks stay in memory only.
 */
package com.bradero.wizards.items;

import android.content.Intent;
import android.os.Bundle;

import com.alralio.commons.model.Choice;
import com.alralio.commons.ui.base.WizardStep;
import com.bradero.services.location.ResultCallback;
import com.bradero.ui.fragments.AbstractWizardItemFragment;

public abstract class WizardItem {

    /**
     * Prepended to every argument key: prefix "ring" gives "ring_" and "ringcan_complete_key".
     * Items sharing a step need distinct prefixes, or they overwrite each other's values.
     */
    protected final String prefix;
    private final String label;
    private final int position;
    protected WizardStep wizard;
    /**
     * Not saved to the bundle, so restoreState never brings it back.
     */
    private boolean configured = false;
    protected boolean canComplete = true;
    private boolean showAtFirst = false;
    private boolean jumpStart = true;
    protected WizardItemCallback callback;
    ResultCallback<Intent> intentCallback;

    public WizardItem(WizardStep wizard, String prefix, String label, int position) {
        this.prefix = prefix;
        this.wizard = wizard;
        this.label = label;
        this.position = position;
    }

    public void restoreState(Bundle arguments) {
        // Only keys present override a field; an absent key keeps the current value instead of
        // resetting it.
        if (arguments.containsKey(prefix + "can_complete_key")) {
            canComplete = arguments.getBoolean(prefix + "can_complete_key");
        }

        if (arguments.containsKey(prefix + "show_at_first_key")) {
            showAtFirst = arguments.getBoolean(prefix + "show_at_first_key");
        }

        if (arguments.containsKey(prefix + "jump_start_key")) {
            jumpStart = arguments.getBoolean(prefix + "jump_start_key");
        }
    }

    public void setConfigured(boolean configured) {
        this.configured = configured;
    }

    public boolean isConfigured() {
        return configured;
    }

    public void setCanComplete(boolean canComplete) {
        // Needs a step to be set. Writing the bundle is what lets restoreState recover the flag
        // later.
        wizard.getArguments().putBoolean(prefix + "can_complete_key", canComplete);
        this.canComplete = canComplete;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getTitle() {
        // The title is the step key, not the label.
        return wizard.getKey();
    }

    public String getLabel() {
        return label;
    }

    public abstract AbstractWizardItemFragment createFragment();

    public int getPosition() {
        return position;
    }

    public abstract boolean isValid();

    public void setWizard(WizardStep wizard) {
        this.wizard = wizard;
    }

    /**
     * The default for items without choices; HelpItem overrides it.
     */
    public Choice findChoice(String choiceKey) {
        return null;
    }

    public void setShowAtFirst(boolean showAtFirst) {
        wizard.getArguments().putBoolean(prefix + "show_at_first_key", showAtFirst);
        this.showAtFirst = showAtFirst;
    }

    public boolean isShowAtFirst() {
        return showAtFirst;
    }

    public void setJumpStart(boolean jumpStart) {
        wizard.getArguments().putBoolean(prefix + "jump_start_key", jumpStart);
        this.jumpStart = jumpStart;
    }

    public boolean isJumpStart() {
        return jumpStart;
    }

    public void setCallback(WizardItemCallback callback) {
        this.callback = callback;
    }

    public WizardItemCallback getCallback() {
        return callback;
    }

    public void setIntentCallback(ResultCallback<Intent> intentCallback) {
        this.intentCallback = intentCallback;
    }

    public void dispatchIntent(Intent intent) {
        // With no intent callback set, the intent is dropped.
        if (intentCallback != null) {
            intentCallback.callback(intent);
        }
    }
}
