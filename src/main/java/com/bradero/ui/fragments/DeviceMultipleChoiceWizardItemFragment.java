package com.bradero.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Multiple-choice page of the devices an alarm rings on. The checked device titles are saved
 * under prefix plus "_", the checked and unchecked device choices under their own keys.
 */
public class DeviceMultipleChoiceWizardItemFragment extends MultipleChoiceWizardItemFragment {

    /** The devices are listed by DeviceChoicesTask, which drops its result unless this is set. */
    boolean resumed = false;
    LayoutInflater inflater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        this.inflater = inflater;
        return super.onCreateView(inflater, container, savedState);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // The device list is read again on every return, e.g. from ManageDevicesActivity.
        if (isReady()) {
            choicesContainer.removeAllViews();
            new DeviceChoicesTask(this).execute();
        }
    }

    @Override
    public void onPause() {
        resumed = false;
        super.onPause();
    }
}
