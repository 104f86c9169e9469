package com.alralio.commons.ui.fragments.wizards;

import com.alralio.commons.ui.base.WizardStep;

/**
 * Host activities of the wizard page fragments must implement this, or their onAttach throws.
 */
public interface PageFragmentCallbacks {
	WizardStep getPage(String key);
	void onPageCompleted();
}
