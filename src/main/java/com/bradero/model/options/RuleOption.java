/*
 * Base for rule options: conditions that always report inverted and matching and whose evaluation
 * just refreshes the target. Static helpers return a rule's or list's existing option of a type,
 * or else a new one from ModelBase.getCondition set up through initialize2.
 */
package com.bradero.model.options;

import android.content.Context;

import com.bradero.model.Condition;
import com.bradero.model.ConditionType;
import com.bradero.model.ModelBase;
import com.bradero.model.Refreshable;
import com.bradero.model.Rule;

import java.util.List;

import org.joda.time.DateTime;

public abstract class RuleOption extends Condition {

    public RuleOption(ConditionType type) {
        super(type);
    }

    @Override
    public boolean isInverted() {
        return true;
    }

    @Override
    public boolean isMatching() {
        return true;
    }

    /**
     * Sets defaults on a newly created option; the resolve helpers call it only on options they
     * create, never on ones taken from a rule or list.
     */
    public abstract void initialize2(Context context);

    @Override
    public void evaluate(Refreshable evaluable, DateTime buildTime) {
        evaluable.refresh();
    }

    public static RuleOption resolveOption(Context context, ConditionType type, Rule rule) {
        RuleOption option = null;
        if ((rule !=null) && (rule.hasConditionType(type))) {
            option = rule.findOption(type);
        } else {
            option = (RuleOption)ModelBase.getCondition(type);
            option.initialize2(context);
        }
        return option;
    }

    /**
     * Returns the first option whose type matches; a null or non-matching list yields a fresh
     * initialized option.
     */
    public static RuleOption resolveOptionFromList(Context context, ConditionType type, List<RuleOption> options) {
        if (options != null) {
            for (RuleOption option : options) {
                if (option.getConditionType() == type) {
                    return option;
                }
            }
        }
        RuleOption option = (RuleOption)ModelBase.getCondition(type);
        option.initialize2(context);
        return option;
    }
}
