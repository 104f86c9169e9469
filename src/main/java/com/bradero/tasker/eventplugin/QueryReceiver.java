package com.bradero.tasker.eventplugin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;

import com.alralio.commons.BackgroundThread;
import com.alralio.commons.WakeLocks;
import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.model.Rule;
import com.bradero.services.location.ResultCallback;
import com.bradero.tasker.BundleValidator;
import com.bradero.tasker.PassThroughData;
import com.bradero.tasker.PluginBundleManager;
import com.bradero.tasker.TaskerInputValidator;
import com.bradero.tasker.TaskerQueryFlags;
import com.bradero.tasker.variablesplugin.UpdateVariablesActivity;

import java.util.Arrays;
import java.util.Map;

/**
 * This is the "query" BroadcastReceiver for a Condition Plug-in.
 * <p/>
 * The Host sends queries to this receiver, and this receiver reports its result by setting the
 * BroadcastReceiver's resultCode().
 *
 */
public final class QueryReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(final Context context, final Intent intent) {
		App.log("QueryReceiver - onReceive(): " + intent.getStringExtra("com.twofortyfouram.locale.intent.extra.ACTIVITY"), LogType.LOG_TYPE_I);

		if (!"com.twofortyfouram.locale.intent.action.QUERY_CONDITION".equals(intent.getAction())) {
			App.log("QueryReceiver - Received unexpected Intent action " + intent.getAction(), LogType.LOG_TYPE_E);

			return;
		}

		BundleValidator.hasValidExtras(intent);

		final Bundle bundle = intent.getBundleExtra("com.twofortyfouram.locale.intent.extra.BUNDLE");

		BundleValidator.clearIfCorrupt(bundle);

		if (PluginBundleManager.isBundleValid(bundle, context)) {
			// Get state from PassThroughData extra
			Bundle extraData = PassThroughData.getPassThroughData(intent);
			if (extraData == null) {
				extraData = new Bundle();
			}

			// Without pass-through data, status is -1 and ruleId is Rule.NO_ID. The event then
			// matches only if the saved code is -1.
			final int status = extraData.getInt("pref_alarm_status", -1);
			final long ruleId = extraData.getLong("pref_alarm_status_rule_id", Rule.NO_ID);
			final long[] reqRuleIds;
			boolean resultSet = false;

			// Is condition supposed to be restricted to single or multiple rules?
			boolean restrictRule = bundle.getBoolean("com.bradero.extra.STRING_RESTRICT_RULE_ID");
			if (restrictRule) {
				reqRuleIds = PluginBundleManager.getRuleIds(bundle);
			} else {
				reqRuleIds = new long[]{ruleId};
			}

			final int requiredEvent = bundle
					.getInt("com.bradero.extra.STRING_ACTION");

			if (reqRuleIds != null) {
				for (long reqRuleId : reqRuleIds) {
					// If restricted check rule ID, otherwise ignore
					if ((restrictRule && reqRuleId == ruleId) || !restrictRule) {
						// Event action needs to match
						if (requiredEvent == status) {
							App.log("QueryReceiver - condition satisfied reqRuleIds: " + Arrays.toString(reqRuleIds) + "; currentRuleId: " + ruleId + " requiredEvent: " + requiredEvent + "; currentEvent: " + status, LogType.LOG_TYPE_I);

							// 16 is set on a match, 17 below when nothing matched, and 18 for a
							// bundle that fails validation.
							setResultCode(16);
							resultSet = true;

							// -------------------------------------------
							// Check if we need to fetch the test variables and return them
							// -------------------------------------------
							if (TaskerQueryFlags.hasFlag4(intent.getExtras())) {
								// Initialise result extras
								final Bundle resultExtras = getResultExtras(true);

								// Get test variables and return them
								final PendingResult pendingResult = goAsync();
								final PowerManager.WakeLock wakeLock = WakeLocks.createWakeLock(context, "AlarmReceiver");
								wakeLock.acquire();

								BackgroundThread.post(new Runnable() {
									@Override
									public void run() {
										Rule rule = App.getDatabase().getRule(ruleId);
										UpdateVariablesActivity.fetchTestVariables(context, rule, new ResultCallback() {
											@Override
											public void callback(Object result) {
												sendPluginResult((Map<String, String>) result);
											}

											public void sendPluginResult(final Map<String, String> resultData) {
												Bundle bundle = new Bundle();
												for (String key : resultData.keySet()) {
													bundle.putString(key, resultData.get(key));
												}
												// Store the rule ID and alarm status so we can return
												// their value as an event variable
												bundle.putString("%alarmpadid", Long.toString(ruleId));
												bundle.putString("%alarmpadstatus", Integer.toString(status));


												// Merge with the result extras
												TaskerInputValidator.mergeBundles(resultExtras, bundle);

												pendingResult.finish();
												wakeLock.release();
											}
										});
									}
								});
							}

							// Stop at the first match so the result code and the background fetch
							// happen once.
							break;
						}
					}
				}
			}
			if (!resultSet) {
				App.log("QueryReceiver - condition unsatisfied.  reqRuleIds: " + Arrays.toString(reqRuleIds) + "; currentRuleId: " + ruleId + " requiredEvent: " + requiredEvent + "; currentEvent: " + status, LogType.LOG_TYPE_W);

				setResultCode(17);
			}
		} else {
			setResultCode(18);
		}
	}

}
