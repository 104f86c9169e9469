/*
 * Host contract for reporting a chosen item key and exposing the wizard model.
 */
package com.alralio.commons.ui.fragments.wizards;

import com.alralio.commons.ui2.WizardModel;

public interface ChoiceCallbacks {

	void onItemChosen(String key);

	WizardModel getStore();

}
