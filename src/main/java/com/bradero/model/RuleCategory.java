/*
 * Declares what a rule category supplies: an id, an identifier, a name and a description, its
 * alert option set, an options wizard, and a Choice form built with or without a ChoiceInfo.
 */
package com.bradero.model;

import com.alralio.commons.model.Choice;
import com.alralio.commons.model.ChoiceInfo;
import com.bradero.model.alert.AlertOption;
import com.bradero.wizards.apps.CustomOptionsWizard;

import java.util.EnumSet;

public interface RuleCategory {

    long getId();

    String getIdentifier();

    EnumSet<AlertOption> getAlertOptions();

    String getName();

    String getDescription();

    CustomOptionsWizard resolveWizard(final CustomOptionsWizard currentOptionsWizard);

    Choice toChoice();

    Choice toChoice(ChoiceInfo choiceInfo);
}
