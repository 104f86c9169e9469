/*
 * Item subtype whose getRules returns the held list of Rule objects.
 */
package com.alralio.rule;

import com.bradero.model.Rule;

import java.util.List;

public class RuleListItem extends Item {

    private List<Rule> rules;

    public List<Rule> getRules() {
        return rules;
    }

}
