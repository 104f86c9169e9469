package com.bradero.ui.fragments;

/**
 * Multiple-choice page of the devices an alarm rings on. The checked device titles are saved
 * under prefix plus "_", the checked and unchecked device choices under their own keys.
 */
public class DeviceMultipleChoiceWizardItemFragment extends MultipleChoiceWizardItemFragment {
}
