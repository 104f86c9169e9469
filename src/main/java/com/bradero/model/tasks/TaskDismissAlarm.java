/*
 * Runs a two-step spoken exchange for a ringing alarm. Step 0 speaks a localized prompt through a
 * scheduled rule that carries this task. Step 1 matches the reply against word lists and
 * broadcasts a dismiss or snooze intent holding the stored ActionAlarm. The alarm is supplied
 * through setAlarm and, together with the step, survives parceling.
 */
package com.bradero.model.tasks;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.bradero.langdetect.util.LanguageUtils;
import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.main.StringResources;
import com.bradero.model.Rule;
import com.bradero.model.RuleFactory2;
import com.bradero.model.TtsTextToSpeak;
import com.bradero.model.actions.ActionAlarm;
import com.bradero.model.actions.ActionCustomMessage;
import com.bradero.model.alert.AlertOption;
import com.bradero.receivers.BootReceiver;

import java.util.EnumSet;
import java.util.List;

public class TaskDismissAlarm extends Task {

	/**
	 * Built once at class load, so App's context must already be available then; the first entry
	 * is the localized word and the second comes from string resources.
	 */
	public static final String[] snoozeWords = { localize("no"), App.getContext().getString(StringResources.alarm_alert_snooze_text), "nope", "snooze", "noose", "não", "non" };
	public static final String[] dismissWords = { localize("yes"), App.getContext().getString(StringResources.alarm_alert_dismiss_text), "yes", "stop", "cancel", "abort", "silence", "shut up" };

	private static String localize(String s) {
		return LanguageUtils.getStringLocale(App.getContext(), s, App.getSupportedLocale().getLanguage());
	}

	private int step = 0;

	private String text;

	private ActionAlarm alarm;

	public TaskDismissAlarm() {
		super(TaskType.TASK_DISMISS_ALARM);
	}

	@Override
	public boolean runStep(Boolean confirmed, List<String> words, TaskCallback listener) {
		// Becomes false when the step is unknown or the user input matched no known word
		boolean handled = true;
		// A task already marked done does nothing and reports the input as handled.
		if (!done) {
			Rule rule;
			this.listener = listener;
			switch (step) {
			case 0:
				// Check if we have to dismiss the alarm
				App.log("TaskDismissAlarm - STEP_CHECK_DISMISS", LogType.LOG_TYPE_D);
				// Advanced before the prompt is scheduled, so the next runStep call handles the
				// reply.
				step = 1;
				ActionCustomMessage message1 = new ActionCustomMessage();
				message1.addSpeech(new TtsTextToSpeak(LanguageUtils.getStringLocale(App.getContext(), "dismiss_alarm", App.getSupportedLocale().getLanguage()), App.getSupportedLocale()) );
				rule = RuleFactory2.createRuleFromAction(message1, EnumSet.of(AlertOption.ALERT_OPTION_SPEAK));
				rule.setPendingRun(true);
				rule.setDirty(true);
				rule.setTask(this);
				rule.setTaskCompleted(true);
				BootReceiver.scheduleRule(App.getContext(), rule);
				break;
			case 1:
				App.log("TaskDismissAlarm - STEP_SEND_DISMISS_REQUEST", LogType.LOG_TYPE_D);
				final Intent snoozeIntent = new Intent("com.bradero.alarm.ALARM_SNOOZE");
				snoozeIntent.putExtra("intent.extra.alarm", alarm);
				final Intent cancelIntent = new Intent("com.bradero.alarm.ALARM_DISMISS");
				cancelIntent.putExtra("intent.extra.alarm", alarm);
				boolean dismiss = false;
				ActionCustomMessage message2 = new ActionCustomMessage();
				// confirmed is unboxed here, so it must not be null in this step.
				if (confirmed) {
					// Already confirmed: dismiss right away.
					message2.setCustomText("Dismissing alarm.");
					App.getContext().sendBroadcast(cancelIntent);
				}
				else {
					// Read the user input.
					for (String dismissWord : dismissWords) {
						// Matches only when words holds the lowercased form. Dismiss words are
						// checked first, so a reply of ["yes", "no"] dismisses rather than
						// snoozes.
						if (words.contains(dismissWord.toLowerCase(App.getLocale()))) {
							dismiss = true;
							break;
						}
					}
					if (dismiss) {
						message2.setCustomText("Dismissing alarm.");
						App.getContext().sendBroadcast(cancelIntent);
					}
					else {
						boolean snooze = false;
						for (String snoozeWord : snoozeWords) {
							if (words.contains(snoozeWord.toLowerCase(App.getLocale()))) {
								snooze = true;
								break;
							}
						}
						if (snooze) {
							message2.setCustomText("Snoozing alarm.");
							App.getContext().sendBroadcast(snoozeIntent);
						}
						else {
							// No word matched: nothing is spoken, the step stays at 1 and the
							// listener is not called.
							handled = false;
						}
					}
				}
				if (handled) {
					// Unlike step 0, this rule carries no task, and step and done are left
					// unchanged.
					rule = RuleFactory2.createRuleFromAction(message2, EnumSet.of(AlertOption.ALERT_OPTION_SPEAK));
					rule.setPendingRun(true);
					rule.setDirty(true);
					BootReceiver.scheduleRule(App.getContext(), rule);
				}
				break;
			default:
				handled = false;
				break;
			}
			// Unhandled input and unknown steps skip the notification.
			if ((this.listener != null) && handled) {
				this.listener.onComplete();
			}
		}
		return handled;
	}

	public void setStep(int step) {
		this.step = step;
	}

	public void setAlarm(Parcelable[] parcelables) {
		// Expects a non-empty array whose first element is an ActionAlarm; other elements are
		// ignored.
		alarm = (ActionAlarm) parcelables[0];
	}

	@Override
	protected void readStateFromParcel(Parcel in) {
		// Same order as writeStateToParcel: step, text, alarm.
		step = in.readInt();
		text = in.readString();
		alarm = in.readParcelable(ActionAlarm.class.getClassLoader());
	}

	@Override
	protected void writeStateToParcel(Parcel dest, int flags) {
		dest.writeInt(step);
		dest.writeString(text);
		dest.writeParcelable(alarm, flags);
	}
}
