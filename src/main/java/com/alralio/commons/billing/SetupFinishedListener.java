package com.alralio.commons.billing;

/**
 * Told when the billing setup ends
 */
public interface SetupFinishedListener
{
    void onSetupFinished(IabResult result);

    void onSetupError(Exception e);
}
