/*
 * Wraps a Category and a set of alert options as a RuleCategory. The id, name and Choice come from
 * the constructor arguments, while the label set later through setLabel serves as the identifier.
 */
package com.bradero.model;

import com.alralio.commons.model.Choice;
import com.alralio.commons.model.ChoiceInfo;
import com.bradero.model.alert.AlertOption;
import com.bradero.wizards.apps.CustomOptionsWizard;

import java.util.EnumSet;

public class BasicRule implements RuleCategory {

    private final long id;

    private final Category type;

    private String label;

    private final EnumSet<AlertOption> categories;

    /**
     * The categories set is kept by reference and returned as is by getAlertOptions, so changes made
     * by either side are shared.
     */
    public BasicRule(long id, Category type, EnumSet<AlertOption>  categories) {
        this.id = id;
        this.type = type;
        this.categories = categories;
    }

    @Override
    public long getId() {
        return this.id;
    }

    @Override
    public String getIdentifier() {
        // Null until setLabel has been called.
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }


    @Override
    public CustomOptionsWizard resolveWizard(final CustomOptionsWizard currentOptionsWizard) {
        return null;
    }

    @Override
    public Choice toChoice() {
        // Passes null; the overload ignores its argument, so both forms build the same Choice.
        return toChoice(null);
    }

    @Override
    public Choice toChoice(ChoiceInfo choiceInfo) {

        Choice choice;
        String name = type.getName();

        // The long id is narrowed to int, so an id of 2^32 + 5 would give choice id 5.
        choice = new Choice((int) id, name);
        // The Choice position carries the Category's color resource id, and its flags carry the
        // Category id.
        choice.setPosition(type.getColorResourceId());
        choice.setFlags(type.getId());

        return choice;
    }

    @Override
    public EnumSet<AlertOption>  getAlertOptions() {
        return this.categories;
    }

    @Override
    public String getName() {
        return type.getName();
    }

    @Override
    public String getDescription() {
        return null;
    }
}
