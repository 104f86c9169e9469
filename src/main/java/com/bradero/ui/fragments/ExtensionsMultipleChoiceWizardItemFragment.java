package com.bradero.ui.fragments;

/**
 * Multiple-choice page of the installed extensions. With none installed the item's subtitle and
 * intent show a link to the extension settings, and the choices are reloaded on return.
 */
public class ExtensionsMultipleChoiceWizardItemFragment extends MultipleChoiceWizardItemFragment {
}
