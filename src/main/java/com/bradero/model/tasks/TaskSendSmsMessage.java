/*
 * Drives a spoken SMS reply. Each runStep call speaks one prompt through a rule scheduled on
 * BootReceiver, records the dialog's position in step, and sends the stored body to phoneNumber
 * once the user confirms. Each prompt that expects an answer is scheduled on a rule that carries
 * this task, while the closing "Sending message." rule carries none. Sending registers one-shot
 * receivers that toast the sent and delivery results. The step, number and body are parceled so
 * the dialog can resume after being unmarshalled.
 */
package com.bradero.model.tasks;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Parcel;
import android.telephony.SmsManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.model.Rule;
import com.bradero.model.RuleFactory2;
import com.bradero.model.actions.ActionCustomMessage;
import com.bradero.model.alert.AlertOption;
import com.bradero.receivers.BootReceiver;
import com.bradero.utils.UiUtils;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * Four steps: ask whether to reply (0), ask for the body (1), read it back (2), send on
 * confirmation (3). phoneNumber is the sender replied to. When it is empty, sending is skipped
 * with a warning.
 */
public class TaskSendSmsMessage extends Task {

	private int step = 0;

	private String phoneNumber;

	private String messageBody;

	public TaskSendSmsMessage() {
		super(TaskType.TASK_SEND_SMS);
	}

	@Override
	public boolean runStep(Boolean confirmed, List<String> words, TaskCallback listener) {
		Rule rule;
		this.listener = listener;
		switch (step) {
		case 0:
			// Check if we have to reply to this message
			App.log("TaskSendSms - STEP_CHECK_SEND", LogType.LOG_TYPE_D);
			step = 1;
			ActionCustomMessage message = new ActionCustomMessage();
			message.setCustomText("Reply back?");
			rule = RuleFactory2.createRuleFromAction(message, EnumSet.of(AlertOption.ALERT_OPTION_SPEAK));
			rule.setPendingRun(true);
			rule.setTask(this);
			rule.setTaskCompleted(true);
			BootReceiver.scheduleRule(App.getContext(), rule);
			break;
		case 1:
			// Request the message to be sent
			App.log("TaskSendSms - STEP_REQUEST_MESSAGE", LogType.LOG_TYPE_D);
			// A negative answer leaves step at 1 and speaks nothing, yet the listener is still
			// notified. confirmed must be non-null because it is unboxed.
			if (confirmed) {
				step = 2;
				ActionCustomMessage message2 = new ActionCustomMessage();
				message2.setCustomText("What is the message?");
				rule = RuleFactory2.createRuleFromAction(message2, EnumSet.of(AlertOption.ALERT_OPTION_SPEAK));
				rule.setPendingRun(true);
				rule.setTask(this);
				rule.setTaskCompleted(true);
				BootReceiver.scheduleRule(App.getContext(), rule);
			}
			break;
		case 2:
			// Ask for confirmation
			App.log("TaskSendSms - STEP_CONFIRM_MESSAGE", LogType.LOG_TYPE_D);
			step = 3;
			// Only the first recognized phrase becomes the body, while the read-back below speaks
			// the whole list. For example, ["see you soon", "see you at noon"] stores "see you
			// soon". An empty list throws here.
			messageBody = words.get(0);
			ActionCustomMessage message3 = new ActionCustomMessage();
			message3.setCustomText("Did you say? " + words);
			rule = RuleFactory2.createRuleFromAction(message3, EnumSet.of(AlertOption.ALERT_OPTION_SPEAK));
			rule.setPendingRun(true);
			rule.setTask(this);
			rule.setTaskCompleted(true);
			BootReceiver.scheduleRule(App.getContext(), rule);
			break;
		case 3:
			// Send the message
			App.log("TaskSendSms - STEP_SEND_SMS", LogType.LOG_TYPE_D);
			// confirmed is unboxed here as well, so it must not be null.
			if (confirmed) {
				ActionCustomMessage message1 = new ActionCustomMessage();
				message1.setCustomText("Sending message.");
				rule = RuleFactory2.createRuleFromAction(message1, EnumSet.of(AlertOption.ALERT_OPTION_SPEAK));
				rule.setPendingRun(true);
				// The closing announcement carries no task, and step stays at 3 after sending.
				rule.setTask((Task) null);
				rule.setTaskCompleted(false);
				BootReceiver.scheduleRule(App.getContext(), rule);
				if (!TextUtils.isEmpty(phoneNumber)) {
					App.log("TaskSendSmsMessage - Sending SMS message.", LogType.LOG_TYPE_V);
					sendSms(phoneNumber, messageBody, App.getContext());
					// Below API level 19 this code also inserts the sent message into the sent SMS
					// provider; from 19 on it does not.
					if (UiUtils.SDK_VERSION < 19) {
						App.log("TaskSendSms - Writing sent message to content provider.", LogType.LOG_TYPE_I);
						writeToContentProvider(phoneNumber, messageBody, App.getContext());
					}
				}
				else {
					App.log("TaskSendSmsMessage - Could not send SMS message. Phone number not found. Ignoring.", LogType.LOG_TYPE_W);
				}
			}
			else {
				// Take back to step 1
				step = 1;
				// Runs step 1 as confirmed, which asks for the body again and moves to step 2. The
				// listener is then notified twice, once by the nested call and once below.
				runStep(true, new ArrayList<String>(), listener);
			}
			break;
		}
		// Every path, including an unknown step, notifies the listener and returns true.
		if (this.listener != null) {
			this.listener.onComplete();
		}
		return true;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	/**
	 * Returns false and logs the message when the insert throws.
	 */
	private boolean writeToContentProvider(String number, String body, Context context) {
		boolean written = true;
		try {
			ContentValues values = new ContentValues();
			values.put("address", number);
			values.put("body", body);
			context.getContentResolver().insert(Uri.parse("content://sms/sent"), values);
		} catch (Exception e) {
			written = false;
			App.log("TaskSendSmsMessage - Could not write to content provider: " + e.getMessage(), LogType.LOG_TYPE_E);
		}
		return written;
	}

	@Override
	protected void readStateFromParcel(Parcel in) {
		// Same order as writeStateToParcel: step, number, body.
		step = in.readInt();
		phoneNumber = in.readString();
		messageBody = in.readString();
	}

	@Override
	protected void writeStateToParcel(Parcel dest, int flags) {
		dest.writeInt(step);
		dest.writeString(phoneNumber);
		dest.writeString(messageBody);
	}

	/**
	 * Sends one text message with sent and delivery PendingIntents. Each receiver unregisters
	 * itself on its first broadcast, so a fresh pair is registered on each call.
	 */
	public void sendSms(String phoneNumber, String message, final Context context) {
		String SENT = "SMS_SENT";
		String DELIVERED = "SMS_DELIVERED";

		// Request code 0 with flags 0, so repeated calls get an equal PendingIntent for the same
		// action.
		PendingIntent sentPI = PendingIntent.getBroadcast(context, 0, new Intent(SENT), 0);
		PendingIntent deliveredPI = PendingIntent.getBroadcast(context, 0, new Intent(DELIVERED), 0);
		context.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context receiverContext, Intent intent) {
				context.unregisterReceiver(this);
				// Result codes not listed here produce no toast.
				switch (getResultCode()) {
				case Activity.RESULT_OK:
					Toast.makeText(context, "SMS sent", Toast.LENGTH_SHORT).show();
					break;
				case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
					Toast.makeText(context, "Generic failure", Toast.LENGTH_SHORT).show();
					break;
				case SmsManager.RESULT_ERROR_NO_SERVICE:
					Toast.makeText(context, "No service", Toast.LENGTH_SHORT).show();
					break;
				case SmsManager.RESULT_ERROR_NULL_PDU:
					Toast.makeText(context, "Null PDU", Toast.LENGTH_SHORT).show();
					break;
				case SmsManager.RESULT_ERROR_RADIO_OFF:
					Toast.makeText(context, "Radio off", Toast.LENGTH_SHORT).show();
					break;
				}
			}
		}, new IntentFilter(SENT));
		context.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context receiverContext, Intent intent) {
				context.unregisterReceiver(this);
				switch (getResultCode()) {
				case Activity.RESULT_OK:
					Toast.makeText(context, "SMS delivered", Toast.LENGTH_SHORT).show();
					break;
				case Activity.RESULT_CANCELED:
					Toast.makeText(context, "SMS not delivered", Toast.LENGTH_SHORT).show();
					break;
				}
			}
		}, new IntentFilter(DELIVERED));

		SmsManager sms = SmsManager.getDefault();
		try {
			// A thrown exception is logged and shown as a toast with the number.
			sms.sendTextMessage(phoneNumber, null, message, sentPI, deliveredPI);
		} catch (Exception e) {
			App.log("TaskSendSmsMessage - Could not send message to " + phoneNumber, LogType.LOG_TYPE_E);
			Toast.makeText(context, "Could not send message to " + phoneNumber, Toast.LENGTH_SHORT).show();
		}
	}

}
