package com.alralio.commons.billing;

import android.util.Log;

class SetupListener implements SetupFinishedListener
{
    final BillingHandler owner;

    SetupListener(BillingHandler owner)
    {
        this.owner = owner;
    }

    @Override
    public void onSetupFinished(IabResult result)
    {
        String LOG_TAG = "AbstractIabActivityHandler";

        if (!result.isSuccess())
        {
            // Oh no, there was a problem.
            Log.e(LOG_TAG, "IabActivityHandler - " +
                "Problem setting up in-app billing: " + result);
            return;
        }

        // Have we been disposed of in the meantime? If so, quit.
        if (owner.helper != null)
        {
            owner.helper.queryInventoryAsync(owner.queryListener);
        }
    }

    @Override
    public void onSetupError(Exception e)
    {
        if (owner.callback != null) owner.callback.onError(e);
    }
}
