package com.alralio.commons.ui2;

import com.alralio.commons.ui.base.WizardStep;

/* Listener of wizard model events */
public interface WizardListener {

    /**
     * Called when a wizard step has changed
     * */
    public void onStepChanged(WizardStep wizardStep);

    /**
     * Called when the data of a wizard step is updated
     */
    public void onUpdate();

    /**
     * Forwarded to all listeners by the model when the wizard is reset.
     */
    public void onReset();
}
