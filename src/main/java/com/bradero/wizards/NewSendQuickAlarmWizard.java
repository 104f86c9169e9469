/*
 * A quick-alarm wizard subclass that adds no behaviour of its own.
 */
package com.bradero.wizards;

public class NewSendQuickAlarmWizard extends NewQuickAlarmWizard {

}
