package com.alralio.commons.ui.base;

import java.util.ArrayList;

/**
* StepList is an ArrayList of WizardStep
*/
public class StepList extends ArrayList<WizardStep> {

    public StepList(WizardStep... steps) {
        // Steps are kept in argument order. That order decides which match findStep returns and
        // the order of collected steps.
        for (WizardStep step : steps) add(step);
    }

    public WizardStep findStep(String key) {
        for (WizardStep step: this) {
            // Steps are searched depth-first. The first non-null result wins, and null means no
            // step matched.
            WizardStep result = step.findStep(key);
            if (result != null)
                return result;
        }
        return null;
    }

    /** Lets every wizard step collect its steps into the provided list */
    public void collectSteps(ArrayList<WizardStep> list) {
        // Each step adds itself, and choice steps also add their chosen branch.
        for (WizardStep step: this)
            step.collectSteps(list);
    }
}
