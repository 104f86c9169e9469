/*
 * Receives broadcasts that fire a scheduled rule, either as a normal run or as a snoozed run, and
 * hands the rule to TalkerService. onReceive calls goAsync and takes a wake lock, then posts
 * handleIntent to a background thread. The handling paths end by calling finishAndRelease, which
 * finishes the pending broadcast and releases the lock. For a normal run, the rule is recorded,
 * its run count is increased and it is rescheduled. Its conditions are then checked
 * asynchronously, and the callback calls runRule for the rules that pass.
 */
package com.bradero.receivers;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;

import com.commonsware.cwac.wakeful.WakefulService;
import com.alralio.commons.BackgroundThread;
import com.alralio.commons.WakeLocks;
import com.bradero.alarm.AlarmPrefs;
import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.model.Action;
import com.bradero.model.Condition;
import com.bradero.model.Rule;
import com.bradero.model.RuleHistoryEvent;
import com.bradero.model.RulesCheckCallback;
import com.bradero.model.RulesConditionChecker;
import com.bradero.model.triggers.Trigger;
import com.bradero.services.RuleScheduler;
import com.bradero.services.talkerservice.TalkerService;
import com.bradero.utils.LogSender;
import com.bradero.utils.UiUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RunRuleReceiver extends BroadcastReceiver {

    /**
     * Set by goAsync in onReceive and finished in finishAndRelease, so the broadcast stays open
     * while the background thread works.
     */
    private PendingResult pendingResult;
    /**
     * Acquired in onReceive and released only in finishAndRelease, keeping the CPU awake while the
     * rule is checked and started.
     */
    private PowerManager.WakeLock wakeLock;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onReceive(final Context context, final Intent intent) {
        App.log("RunRuleReceiver - onReceive event from a broadcasted intent. Action: " + intent.getAction(), LogType.LOG_TYPE_I);

        // goAsync must be called inside onReceive, so the broadcast is not treated as finished
        // when onReceive returns and the posted work can continue.
        pendingResult = goAsync();
        wakeLock = WakeLocks.createWakeLock(context, "RunRuleReceiver");
        wakeLock.acquire();

        BackgroundThread.post(new Runnable() {
            @Override
            public void run() {
                try {
                    handleIntent(context, intent);
                } catch (Exception e) {
                    String message = "RunRuleReceiver - Error triggering rule: " + e.getMessage();
                    App.log(message, LogType.LOG_TYPE_E);
                    App.reportThrowable(message, e);
                    // On an exception the pending result and wake lock are released here; the
                    // normal paths release them inside handleIntent or the condition callback
                    // instead.
                    finishAndRelease();
                }
            }
        });

    }

    /**
     * Releases both the broadcast and the lock; it relies on pendingResult and wakeLock having
     * been set by onReceive and is meant to run once, after all work for the broadcast is done.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    final void finishAndRelease() {
        pendingResult.finish();
        wakeLock.release();
    }

    /**
     * Runs on a background thread, so it may do the heavy lifting.
     */
    final void handleIntent(final Context context, final Intent intent) {
        long ruleId;
        // The id comes first from the ruleId extra; when it is absent it defaults to Rule.NO_ID
        // and the data URI is parsed instead, and a parse error leaves NO_ID in place.
        ruleId = intent.getLongExtra("ruleId", Rule.NO_ID);

        if (ruleId == Rule.NO_ID.longValue()) {
            try {
                ruleId = Rule.getIdFromUri(intent.getData());
            } catch (Exception e) {
                // do nothing
            }
        }

        if (!UiUtils.API_19) {
            // When UiUtils.API_19 is false, the rule's alarm is cancelled for the incoming action
            // before the rule is loaded.
            App.cancelRuleAlarmFull(ruleId, intent.getAction(), "repeating_alarm_hack", false);
        }

        // Run the rule
        Rule rule = App.getDatabase().getRule(ruleId);
        // A missing rule counts as inactive, so the later ruleActive check covers both the null
        // and the disabled case.
        boolean ruleActive = rule != null ? rule.getActive() : false;
        // Run actions are matched by prefix, while the snooze branch below requires the action to
        // equal SNOOZE_RULE_ID_ exactly.
        if (intent.getAction().startsWith("RUN_RULE_ID_")) {
            if (intent.getAction().startsWith("RUN_RULE_ID_") && rule != null) {
                // Stores that the rule was received
                RuleHistoryEvent.create(ruleId,
                        1,
                        "Rule received from RunRuleReceiver", true
                );

                // Increment the run count
                rule.incrementRunCount();

                // Reschedule the rule
                try {
                    // A failure to reschedule is only reported, so the condition checks below
                    // still run for this trigger.
                    RuleScheduler.getInstance(context).handleRequest(rule, intent, false, false, "reschedule_after_trigger");
                } catch (Exception e) {
                    App.reportThrowable("RunRuleReceiver - Could not reschedule rule: " + e.getMessage(), e);
                }
            } else {
                if (rule == null) {
                    // A missing rule is sent as a log report with its id; the ruleActive check
                    // then records the skip and finishes the broadcast.
                    LogSender logSender = new LogSender("RunRuleReceiver - Rule to run was null", "Rule id: " + ruleId, false);
                    logSender.send(context);
                }
            }

            // Run the conditions
            if (ruleActive) {
                // The callback gets the checked rules split into passing and failing lists.
                // Passing rules are run, failing rules are removed from AlarmPrefs, and then the
                // broadcast is finished.
                RulesConditionChecker rulesConditionChecker = new RulesConditionChecker(context, Arrays.asList(rule), new RulesCheckCallback() {
                    @Override
                    public void onRulesChecked(List<Rule> successfulRules, List<Rule> failedRules, Intent intent) {
                        for (Rule rule : successfulRules) {
                            RuleHistoryEvent.create(rule.getId(), 3, "", true);
                            runRule(context, rule, intent);
                        }

                        for (Rule rule : failedRules) {
                            AlarmPrefs.removeRule(context, rule.getId());
                            RuleHistoryEvent.create(rule.getId(), 9, "Condition did not pass", false);
                        }

                        finishAndRelease();
                    }
                }, intent);

                // Check that the rule is 'runnable' on this device
                if (rule.canRunOnThisDevice()) {
                    // Checks start only when the rule may run on this device; from here the
                    // callback is responsible for calling finishAndRelease.
                    rulesConditionChecker.runChecks();
                } else {
                    // A rule barred from this device is recorded as skipped and removed from
                    // AlarmPrefs without checking its conditions.
                    RuleHistoryEvent.create(rule.getId(), 9, "Rule set to not run on this device", false);
                    AlarmPrefs.removeRule(context, rule.getId());

                    finishAndRelease();
                }
            } else {
                RuleHistoryEvent.create(ruleId, 9, "Rule was null or disabled", false);

                finishAndRelease();
            }
        } else if ("SNOOZE_RULE_ID_".equals(intent.getAction())) {
            // A snoozed rule is run directly, with no condition checks, run count or rescheduling.
            if (rule != null) {
                RuleHistoryEvent.create(rule.getId(), 3, "Running snoozed rule", true);
                runRule(context, rule, intent);
            } else {
                RuleHistoryEvent.create(ruleId, 9, "Rule was null", false);
            }

            finishAndRelease();
        }

    }

    /**
     * Builds a TalkerService intent with the incoming action and extras, then starts the service
     * through WakefulService.
     */
    protected void runRule(Context context, Rule rule, Intent intent) {
        App.log("RunRuleReceiver - Preparing to run rule " + rule.getId(), LogType.LOG_TYPE_I);

        Intent startRule = new Intent(context, TalkerService.class);
        startRule.setAction(intent.getAction());
        Bundle extras = intent.getExtras();
        // The casts expect the rule to return ArrayList instances; any other List type would throw
        // ClassCastException.
        ArrayList<Condition> conditions = (ArrayList<Condition>) rule.getConditions();
        ArrayList<Action> actions = (ArrayList<Action>) rule.getActions();
        ArrayList<Trigger> triggers = (ArrayList<Trigger>) rule.getTriggers();
        if (rule.getTask() != null) {
            extras.putParcelable("task_to_run", rule.getTask());
        }

        // Override the lists from the original alarm
        extras.putParcelableArrayList("actionId", actions);
        // The rule's current actions, conditions and triggers replace any lists that the original
        // alarm's extras carried under the same keys.
        extras.putParcelableArrayList("conditionId", conditions);
        extras.putParcelableArrayList("triggerId", triggers);
        startRule.putExtras(extras);

        WakefulService.startWakeful(context, startRule);
    }

}
