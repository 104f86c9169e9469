/*
 * RuleItem that copies the hour and minute from its rule's TIME trigger when it is constructed. If
 * the trigger found is not a TriggerTime, the cast throws ClassCastException.
 */
package com.alralio.rule;

import com.bradero.model.Rule;
import com.bradero.model.triggers.TriggerTime;
import com.bradero.model.triggers.TriggerType;

public class TimeRuleItem extends RuleItem {

    public final int hour, minute;

    public TimeRuleItem(Rule rule) {
        super(rule);
        TriggerTime triggerTime = (TriggerTime) rule.findTrigger(TriggerType.TIME);
        this.hour = triggerTime.getNow().getHourOfDay();
        this.minute = triggerTime.getNow().getMinuteOfHour();
    }
}
