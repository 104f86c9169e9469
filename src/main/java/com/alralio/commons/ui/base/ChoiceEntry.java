package com.alralio.commons.ui.base;

/**
* ChoiceEntry is package specific entry for branching points (a choice key and its steps)
*/
class ChoiceEntry {
    /**
     * Title of the choice. It is compared with the selected value to pick the branch.
     */
    public String key;
    public StepList steps;
    ChoiceEntry(String key, StepList steps) {
        this.key = key;
        this.steps = steps;
    }
}
