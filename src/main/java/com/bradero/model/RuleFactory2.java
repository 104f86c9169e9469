package com.bradero.model;

import android.content.Context;
import android.content.Intent;

import com.commonsware.cwac.wakeful.WakefulService;
import com.bradero.appwidget.AlarmWidgetInfo;
import com.bradero.db.RuleCallback;
import com.bradero.main.AlertDialogs;
import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.main.NotificationHelper;
import com.bradero.main.NotificationType;
import com.bradero.model.alert.AlertOption;
import com.bradero.model.comparators.ItemComparator;
import com.bradero.model.triggers.IntervalType;
import com.bradero.model.triggers.Trigger;
import com.bradero.model.triggers.TriggerTime;
import com.bradero.model.triggers.TriggerType;
import com.bradero.receivers.BootReceiver;
import com.bradero.services.DataFetcherService;
import com.bradero.ui.triggers.TimeProperties;
import com.bradero.utils.AndroidUtils;
import com.bradero.utils.ServiceLauncher;
import com.bradero.utils.UiUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

/**
 * Helper class that provides methods to work with rules.
 */
public class RuleFactory2 {

	private Context context;

	@Deprecated
	public RuleFactory2() {

	}

	public RuleFactory2(Context context) {
		this.context = context;
	}

	/**
	 * Applies a Rule if it's active. If the rule is not active, is not
	 * composite and has an alarm action, the alarm display is refreshed.
	 *
	 * @param rule
	 *            The rule to be applied.
	 */
	public void applyRule(Rule rule) {

		if (rule.getActive()) {

			// Retrieve weather forecast if the rule has information about
			// weather
			if (rule.hasActionType(ActionType.WEATHER_FORECAST)
					|| rule.hasConditionType(ConditionType.WEATHER)) {
				ServiceLauncher.scheduleDataFetcher(true);
			}

			if (rule.hasActionType(ActionType.NEWS)) {
				Intent iRss = new Intent(App.getContext(),
						DataFetcherService.class);
				iRss.setAction("com.bradero.ACTION_FETCH_RSS_NEWS");
				// The news action's legacy text is passed on as the feed URI.
				String uri = rule.findAction(ActionType.NEWS).getLegacyText();
				iRss.putExtra("extra_rss_uri", uri);
				WakefulService.startWakeful(App.getContext(), iRss);
			}

			if (rule.hasTrigger(TriggerType.NOTIFICATION_RECEIVED)) {
				if(!UiUtils.isNotificationAccessEnabled(getContext())) {
					// A failure to show the access request is only logged, so applying the rule
					// continues.
					try {
						AlertDialogs.requestNotificationAccess(getContext());
					} catch (Exception e) {
						App.log("RuleFactory - Could not request to set notification listener", LogType.LOG_TYPE_W);
					}
				}
			}
		} else {
			// Composite rules never refresh the alarm display when inactive.
			if (!rule.isComposite()) {
				if (rule.hasActionType(ActionType.ALARM)) {
					refreshAlarm();
				}
			}
		}
	}

	public void refreshAlarm() {
		refreshAlarmDisplay(getContext());
	}

	public void refreshAlarmDisplay(Context context) {
		// Widgets are always updated; the dashclock broadcast and next-alarm setting only when
		// dashclock is enabled.
		AlarmWidgetInfo.updateAll(context);
		if (App.getConfig().isDashclockEnabled()) {
			context.sendBroadcast(new Intent("update_dashclock_alarm"));

			boolean alarm = App.getDatabase().isActionActive(ActionType.ALARM);
			AndroidUtils.updateNextAlarmSetting(context, alarm);
		}
	}

	private Context getContext() {
		// Falls back to the application context when built with the no-argument constructor.
		return context == null ? App.getContext() : context;
	}

	public Boolean scheduleRule(Rule rule, String reason) {
		return scheduleRuleIn(rule, getContext(), reason);
	}

	/**
	 * Returns true only for an active rule with a time; any other rule has its alarm cancelled
	 * instead and yields false.
	 */
	private Boolean scheduleRuleIn(Rule rule, Context context, String reason) {
		if (rule.getActive() && rule.hasTime()) {
			BootReceiver.scheduleRuleNow(context, rule, reason);
			return true;
		} else {
			App.cancelRuleAlarmForAction(rule.getId(), reason, false);
		}
		return false;
	}

	public void scheduleAlarm(long id, boolean schedule) {
        ServiceLauncher.sendTaskerStatus(getContext(), schedule ? 3 : 4, id);
	}

	/**
	 * Cancels/schedules a rule, replacing its active state (true/false).
	 *
	 * @param rule
	 *            The rule.
	 * @param active
	 *            The new active state.
	 * @param apply
	 *            If true, the rule is applied after being saved.
	 */
	public Rule setRuleActive(Rule rule, boolean active, boolean apply) {
		// A null rule is ignored and null is returned. The active flag is set on the object and in
		// the database before any scheduling, and the full rule is saved afterwards.
		if(rule != null) {
			rule.setActive(active);
			App.getDatabase().setRuleActive(rule.getId(), active, false);
			if (active) {

				// Stored times are refreshed before scheduling, with no callback and without the
				// daily-only restriction.
				rescheduleRuleAt(rule, org.joda.time.DateTime.now(), null, false);

				if(!scheduleRuleIn(rule, getContext(), "rule_set_active"))
					App.log("RuleFactory - Could not schedule rule id: " + rule.getId(), LogType.LOG_TYPE_W);
			} else {
				App.cancelRuleAlarmForAction(rule.getId(), "rule_set_inactive", false);
			}

			App.getDatabase().insertRuleWithCallback(rule, null);
			if (apply) {
				applyRule(rule);
			}

			// Reload the rule from the database
			return App.getDatabase().getRule(rule.getId());
		}
		return null;
	}

	public Rule findNextRule() {
		Rule nextRule = null;
		List<Rule> rules = App.getDatabase().getAllRules();
		for (Rule rule2 : rules) {
			if (!rule2.hasTime())
				continue;
			TimeProperties triggerTime = rule2.getTimeProperties();
			if (!triggerTime.isActive(getContext()) || !triggerTime.getStartTime().isAfterNow())
				continue;
			// Keeps one candidate and replaces it whenever the newer start time passes isBefore
			// against the current candidate's start. Rules without a time, inactive time
			// properties or an invalid start are skipped.
			if (nextRule == null || triggerTime.getStartTime().isBefore(nextRule.getTimeProperties().getStartTime())) {
				nextRule = rule2;
			}
		}
		return nextRule;
	}

	private static Rule createRuleAt(List<Action> actions, List<Condition> conditions, EnumSet<AlertOption> alertOptions, long time) {
		TriggerTime timeTrigger = (TriggerTime) ModelBase.getTrigger(TriggerType.TIME);
		timeTrigger.setRepetition(IntervalType.NO_REPETITION, 0);
		timeTrigger.setRepeating(false);
		timeTrigger.setDateToRun(new org.joda.time.DateTime(time));
		List<Trigger> triggers = new ArrayList<Trigger>();
		triggers.add(timeTrigger);

		Rule rule = new Rule();
		rule.getActions().addAll(actions);
		rule.getConditions().addAll(conditions);
		rule.getTriggers().addAll(triggers);
		rule.setActive(true);
		// The id is the negated current time, so a clock reading of 5000 gives -5000. Rules
		// created within the same millisecond get the same id.
		rule.setId(-System.currentTimeMillis());
		rule.setDirty(true);
		rule.setAlertOptions(alertOptions);
		return rule;
	}

	public static Rule copyRuleAt(Rule baseRule, long time) {
		// Conditions are dropped. Alert options are always ALERT_OPTION_DISPLAY plus the base
		// rule's categories, and a repeat in EnumSet.of is harmless.
		Rule newRule = createRuleAt(baseRule.getActions(), new ArrayList<Condition>(), EnumSet.of(AlertOption.ALERT_OPTION_DISPLAY, baseRule.getAlertOptions().toArray(new AlertOption[]{})), time);
		// Overrides the time-based id from createRuleAt so the copy keeps the base rule's id.
		newRule.setId(baseRule.getId());
		newRule.setDirty(true);
		newRule.setPendingRun(true);
		return newRule;
	}

	public static Rule createRuleNow(List<Action> actions, List<Condition> conditions, EnumSet<AlertOption> alertOptions) {
		return createRuleAt(actions, conditions, alertOptions, System.currentTimeMillis());
	}

	public static Rule createRuleFromActions(List<Action> actions, EnumSet<AlertOption> alertOptions) {
		return createRuleNow(actions, new ArrayList<Condition>(), alertOptions);
	}

	/**
	 * A null list yields null. The first action of the type wins.
	 */
	public static Action findAction(ActionType type, List<Action> actions) {
		if (actions != null) {
			for (Action action : actions) {
				if (action.getActionType() == type) {
					return action;
				}
			}
		}
		return null;
	}

	public static ActionType[] getActionTypes(List<Action> actions) {
		ActionType[] list = new ActionType[actions.size()];
		int i = 0;
		for (Action action : actions) {
			list[i++] = action.getActionType();
		}
		// Action types come back sorted by ItemComparator, while getConditionTypes keeps list
		// order.
		Arrays.sort(list, new ItemComparator());
		return list;
	}

	public static ConditionType[] getConditionTypes(List<Condition> conditions) {
		ConditionType[] list = new ConditionType[conditions.size()];
		int i = 0;
		for (Condition condition : conditions) {
			list[i++] = condition.getConditionType();
		}
		return list;
	}

	/**
	 * A null list throws NullPointerException, unlike findAction. The first match wins.
	 */
	public static Condition findCondition(ConditionType type, List<Condition> conditions) {
		for (Condition condition : conditions) {
			if (condition.getConditionType() == type) {
				return condition;
			}
		}
		return null;
	}

	/**
	 * A null list throws NullPointerException. The first match wins.
	 */
	public static Trigger findTrigger(TriggerType type, List<Trigger> triggers) {
		for (Trigger trigger : triggers) {
			if (trigger.getTriggerType() == type) {
				return trigger;
			}
		}
		return null;
	}

	public static Rule createRuleFromAction(Action action, EnumSet<AlertOption> alertOptions) {
		List<Action> list = new ArrayList<Action>();
		list.add(action);
		return createRuleFromActions(list, alertOptions);
	}

	public void skipRule(Rule rule, RuleCallback ruleCallback) {
		TimeProperties tp = rule != null ? rule.getTimeProperties() : null;
		// Does nothing for a null rule, a rule without time properties, or inactive properties.
		// The callback runs before the rule is rescheduled and its early notification cancelled.
		if (tp != null && tp.isActive(getContext())) {
			tp.getTime(-1);
			if (ruleCallback != null)
				ruleCallback.onRuleLoaded(rule);

			BootReceiver.scheduleRuleNow(getContext(), rule, "rule_skipped");
			NotificationHelper.cancelNotification(getContext(), rule.getId(), NotificationType.EARLY_NOTIFICATION);
		}
	}

	/**
	 * Saves the next time the specified rule must be fired.
	 *
	 * @param rule
	 *            The rule to be rescheduled
	 * @param now
	 *            The date and time that will be used as the reference (now)
	 */
	public void rescheduleRule(Rule rule, org.joda.time.DateTime now, boolean onlyUpdateForDailyActions) {
		rescheduleRuleAt(rule, now, null, onlyUpdateForDailyActions);
	}

	private void rescheduleRuleAt(Rule rule, org.joda.time.DateTime now, RuleCallback ruleCallback, boolean onlyUpdateForDailyActions) {
		TimeProperties tp = rule.getTimeProperties();
		long ruleId = rule.getId();

		// Only updates stored times when the properties are active and getNow() is before the
		// reference; otherwise the rule is left untouched and the callback is not invoked.
		if (tp != null && tp.isActive(getContext()) && tp.getNow().isBefore(now)) {
			org.joda.time.DateTime nextRun = tp.findNextTime(now);

			// Falls back to the reference time when there is no next date
			long storedTime = nextRun == null ? now.getMillis() : nextRun.getMillis();
			tp.setStoredTimes(ruleId, storedTime, onlyUpdateForDailyActions, false);
			if (ruleCallback != null)
				ruleCallback.onRuleLoaded(rule);
		}
	}

	public static TimeProperties findTimeProperties(List<Trigger> triggers) {
		// A TIME trigger is preferred. If that trigger does not implement TimeProperties, the cast
		// throws ClassCastException.
		TimeProperties tp = (TimeProperties) RuleFactory2.findTrigger(TriggerType.TIME, triggers);
		if (tp == null) {
			// Fall back to any trigger that implements TimeProperties
			for(Trigger trigger : triggers)
				if(trigger instanceof TimeProperties) {
					tp = (TimeProperties) trigger;
					break;
				}
		}
		// Null is returned, with a warning, when no trigger has time properties.
		if(tp == null)
			App.log("RuleFactory - No trigger found with time properties", LogType.LOG_TYPE_W);
		return tp;
	}
}
