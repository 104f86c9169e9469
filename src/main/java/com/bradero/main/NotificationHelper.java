package com.bradero.main;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.util.Log;
import android.widget.RemoteViews;

import com.alralio.ruledetails.RuleDetailsIntents;
import com.alralio.serverlib.api.ServiceFactory;
import com.alralio.serverlib.model.Device;
import com.bradero.model.Category;
import com.bradero.model.MessageToTalk;
import com.bradero.model.Rule;
import com.bradero.model.actions.ActionAlarm;
import com.bradero.receivers.SynchronizationReceiver;
import com.bradero.services.CheckScheduledRules;
import com.bradero.utils.AndroidUtils;
import com.bradero.utils.RingtoneHelper;
import com.bradero.utils.SyncHelper;
import com.bradero.utils.UiUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * It provides handling and displaying to show alert notifications
 */
public class NotificationHelper {

	/**
	 * Fixed ids are negative, so they cannot match ids built by notificationId for rule ids 1 to
	 * 214,748,363. Every message notification posted here shares this one slot, so a new one
	 * replaces the previous one.
	 */
	public static final int ID_LEFT_CARD_PLAY_NOTIFICATION = -101;
	/**
	 * Only one remote alarm notification exists at a time; each call to
	 * showRemoteAlarmNotification replaces the previous one.
	 */
	public static final int ID_REMOTE_ALARM = -23422;

	/**
	 * It returns an unique id to update properly the notifications
	 */
	private static int notificationId(Long ruleId, NotificationType type) {
		// Positive rule ids give ruleId * 10 + type code. For example, rule 7 with CONTINUE_PLAY
		// (3) gives 73, so each type of a rule gets its own slot as long as codes stay below 10.
		// Zero or negative ids are used as they are and ignore the type, so all types of such an
		// id share one slot. A null ruleId throws on unboxing, and ids above 214,748,363 can
		// overflow int and wrap.
		return ruleId > 0 ? ruleId.intValue() * 10 + type.code : ruleId.intValue();
	}

	/**
	 * It replaces a notification by id
	 */
	public static void replaceNotification(Context context, Notification notification, Long ruleId, NotificationType notificationType) {
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		int notificationId = notificationId(ruleId, notificationType);
		// Cancelling first makes the notification be posted afresh rather than updated in place
		// under the same id.
		notificationManager.cancel(notificationId);
		notificationManager.notify(notificationId, notification);
	}

	/**
	 * It cancels a notification by id
	 */
	public static void cancelNotification(Context context, Long ruleId, NotificationType notificationType) {
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		int notificationId = notificationId(ruleId, notificationType);
		notificationManager.cancel(notificationId);
	}

	/**
	 * It builds the fullscreen intent used to show alerts
	 *
	 * @param context          The context object that requires this intent
	 * @param messageToTalk    The message to be talked
	 * @param automaticDismiss Whether the alarm alert is going to be automatically dismissed or not
	 * @return The fullscreen intent of the notification
	 */
	public static Intent createFullScreenIntent(Context context, MessageToTalk messageToTalk, boolean automaticDismiss) {
		Intent fullScreenIntent = messageToTalk.createIntent(context, ShowTalkerMessageActivity.class);
		fullScreenIntent.setAction("fullscreen_activity");
		// NEW_TASK is required to start an activity from a non-activity context such as a service
		// or receiver. NO_USER_ACTION marks the launch as not started by the user.
		fullScreenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		Bundle bundle = new Bundle();
		// buildAlarmNotification writes the same two keys in the same shape, so keep both in step.
		bundle.putParcelableArrayList("text_to_show", new ArrayList<Parcelable>(Arrays.asList(messageToTalk)));
		bundle.putBoolean("automaticDismissDisplay", automaticDismiss);
		fullScreenIntent.putExtras(bundle);
		return fullScreenIntent;
	}

	/**
	 * It shows the notification of a talker message and returns the intent that displays it
	 *
	 * @param messageToTalk    The message to be talked
	 * @param automaticDismiss Whether the alert is going to be automatically dismissed or not
	 * @param skipNotification If true, the notification is built but not posted
	 * @return The fullscreen intent of the message
	 */
	public static Intent showMessageNotification(MessageToTalk messageToTalk, boolean automaticDismiss, boolean skipNotification) {
		Intent cancelIntent = new Intent("cancel_notification");
		// Request code 0 with no flags: a matching PendingIntent that already exists is reused
		// unchanged.
		PendingIntent pendingCancelIntent = PendingIntent.getBroadcast(App.getContext(), 0, cancelIntent, 0);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(App.getContext())
				.setContentTitle(AndroidUtils.getAppString(StringResources.talker_message))
				.setStyle(new NotificationCompat.BigTextStyle().bigText(messageToTalk.getTextToSpeak()))
				.setOngoing(false)
				.setAutoCancel(false)
				.setDeleteIntent(pendingCancelIntent)
				.setDefaults(Notification.DEFAULT_LIGHTS)
				.setWhen(0L);
		builder.setSmallIcon(App.getConfig().getNotificationIconId());

		// The flag is written even when skipNotification is true and nothing is posted.
		SharedPreferences.Editor editor = App.getContext().getSharedPreferences("TALKER_PREFERENCES", 0).edit();
		editor.putBoolean("has_notification", true);
		editor.apply();

		Intent fullScreenIntent = createFullScreenIntent(App.getContext(), messageToTalk, automaticDismiss);
		// Request code 0 with FLAG_CANCEL_CURRENT cancels the PendingIntent of the previous
		// message, because extras are not compared when matching. Only the latest message's
		// notification still opens.
		builder.setContentIntent(PendingIntent.getActivity(App.getContext(), 0, fullScreenIntent, PendingIntent.FLAG_CANCEL_CURRENT));
		builder.setContentText(messageToTalk.getTextToSpeak());
		Notification notification = builder.build();

		NotificationManager notificationManager = (NotificationManager) App.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
		if (!skipNotification) {
			notificationManager.notify(ID_LEFT_CARD_PLAY_NOTIFICATION, notification);
		}
		return fullScreenIntent;
	}

	/**
	 * It shows the player notification of an alarm which keeps playing
	 *
	 * @param context The context object
	 * @param alarm   The alarm that is being played
	 */
	public static void showPlayerNotification(Context context, ActionAlarm alarm) {
		Log.v("BradeRo", "Displaying player notification for message: " + alarm.getRuleId());
		RingtoneHelper ringtoneHelper = new RingtoneHelper(context, alarm.getAlertUri(), alarm.alertType);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
				.setContentTitle(ringtoneHelper.getTitle())
				.setContentText(alarm.getLabel2())
				.setSmallIcon(IconRes.ic_alarm_white_24dp)
				.setOngoing(true)
				.setAutoCancel(false)
				.setPriority(Notification.PRIORITY_DEFAULT);

		RemoteViews views = new RemoteViews(App.getConfig().getPackageName(), LayoutRes.notification_player);
		views.setTextViewText(ResourceIds.title, ringtoneHelper.getTitle());
		views.setTextViewText(ResourceIds.text2, alarm.getLabel2());
		views.setImageViewResource(ResourceIds.icon, IconRes.ic_alarm_white_24dp);

		// A stored colour of 0 is treated as no colour, leaving the layout's default background.
		int ruleColor = App.getDatabase().getCategoryColorId(alarm.getRuleId());
		if (ruleColor != 0) {
			views.setInt(ResourceIds.icon, "setBackgroundColor", ruleColor);
		}

		/* Dark text and icons on light notification backgrounds */
		if (UiUtils.API_21) {
			views.setTextColor(ResourceIds.title, Color.BLACK);
			views.setTextColor(ResourceIds.text2, Color.BLACK);
			views.setImageViewResource(ResourceIds.right_icon, IconRes.ic_clear_black_24dp);
		}

		/* Stop playing when the right icon is clicked */
		Intent cancelPlayIntent = new Intent("com.bradero.alarm.CANCEL_PLAY");
		// The broadcast has no component and carries no rule id. With request code 0 and
		// FLAG_UPDATE_CURRENT, all player notifications share this one PendingIntent.
		views.setOnClickPendingIntent(ResourceIds.right_icon,
				PendingIntent.getBroadcast(context, 0, cancelPlayIntent, PendingIntent.FLAG_UPDATE_CURRENT));
		builder.setContent(views);

		// CONTINUE_PLAY gives the player its own slot, so it does not replace the rule's GENERAL
		// alarm notification.
		replaceNotification(context, builder.build(), alarm.getRuleId(), NotificationType.CONTINUE_PLAY);
	}

	/**
	 * It shows a 'predismiss' alert for a rule already triggered
	 *
	 * @param context The context object
	 * @param rule    The rule to display a predismiss
	 */
	public static void showEarlyNotification(Context context, Rule rule) {
		Log.v("BradeRo", "Displaying low priority notification for message: " + rule.getId());
		Resources res = context.getResources();

		// The category colour is read without a null check, so the rule must have a category.
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
				.setContentTitle(res.getString(StringResources.alarm_alert_predismiss_title))
				.setContentText(rule.getLabel())
				.setSmallIcon(rule.getIconResourceId())
				.setCategory("alarm")
				.setColor(rule.getCategory().getId())
				.setOngoing(false)
				.setAutoCancel(false)
				.setPriority(Notification.PRIORITY_DEFAULT);

		/* Set the pending intent to be triggered when the notification is clicked. */
		Intent ruleDetailsIntent = RuleDetailsIntents.createIntent(context, rule);
		builder.setContentIntent(PendingIntent.getActivity(context, 0, ruleDetailsIntent, PendingIntent.FLAG_UPDATE_CURRENT));

		/* Set the pending intent to be triggered when the notification is dismissed */
		Intent dismissIntent = new Intent(context, CheckScheduledRules.class);
		dismissIntent.setAction("early_notification_dismissed");
		// This uses the same request code as the action below but a different action string, so
		// the two PendingIntents stay separate. This intent carries no rule id.
		PendingIntent deleteIntent = PendingIntent.getService(context, rule.hashCode(), dismissIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setDeleteIntent(deleteIntent);

		/* Set the dismiss now action with its intent to be sent */
		Intent fullScreenIntent = Rule.buildIntent(context, CheckScheduledRules.class, rule.getId());
		fullScreenIntent.setPackage(App.getConfig().getPackageName());
		fullScreenIntent.setAction("RUN_RULE_ID_");
		fullScreenIntent.putExtra("ruleId", rule.getId());
		// The request code is rule.hashCode(), and FLAG_UPDATE_CURRENT refreshes the extras of a
		// matching earlier intent for the same rule.
		PendingIntent pendingPlayIntent = PendingIntent.getService(context, rule.hashCode(), fullScreenIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		builder.addAction(IconRes.ic_action_cancel_holo_dark, res.getString(StringResources.alarm_alert_dismiss_now_text), pendingPlayIntent);

		// The EARLY_NOTIFICATION slot sits beside the rule's GENERAL alarm, not over it.
		replaceNotification(context, builder.build(), rule.getId(), NotificationType.EARLY_NOTIFICATION);
	}

	/**
	 * It shows a remote alarm notification
	 */
	public static void showRemoteAlarmNotification(Context context, String installationId, String deviceName, String time) {

		// All three PendingIntents use request code 0 with FLAG_CANCEL_CURRENT. Snooze and dismiss
		// differ only by action, so each call replaces the previous pair.
		PendingIntent pendingShowIntent = PendingIntent.getActivity(context, 0, RuleDetailsIntents.launchIntentForSelf(context),
				PendingIntent.FLAG_CANCEL_CURRENT);

		/* Build snooze pending intent */
		Intent snoozeIntent = new Intent(context, SynchronizationReceiver.class);
		snoozeIntent.setAction("com.alralio.action.remote_snooze");
		PendingIntent pendingSnoozeIntent = PendingIntent.getBroadcast(context, 0, snoozeIntent,
				PendingIntent.FLAG_CANCEL_CURRENT);

		/* Build dismiss pending intent */
		Intent dismissIntent = new Intent(context, SynchronizationReceiver.class);
		dismissIntent.setAction("com.alralio.action.remote_dismiss");
		PendingIntent pendingDismissIntent = PendingIntent.getBroadcast(context, 0, dismissIntent,
				PendingIntent.FLAG_CANCEL_CURRENT);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
				.setContentTitle(context.getString(StringResources.message_remote_alarm_ringing))
				.setContentText(context.getString(StringResources.message_from_device_and_time, deviceName, time))
				.setSmallIcon(IconRes.ic_alarm_white_24dp)
				.setOngoing(true)
				.setAutoCancel(true)
				.setPriority(Notification.PRIORITY_MAX)
				.setDefaults(Notification.DEFAULT_LIGHTS)
				.setWhen(0L)
				.addAction(IconRes.ic_alarm_white_24dp, context.getResources().getString(StringResources.alarm_alert_snooze_text), pendingSnoozeIntent)
				.addAction(IconRes.ic_action_cancel_holo_dark, context.getResources().getString(StringResources.alarm_alert_dismiss_text), pendingDismissIntent)
				.setContentIntent(pendingShowIntent);

		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(ID_REMOTE_ALARM);
		notificationManager.notify(ID_REMOTE_ALARM, builder.build());
	}

	/**
	 * It builds an alarm notification
	 *
	 * @param context          The context object
	 * @param alarm            The alarm that is being handled
	 * @param automaticDismiss Whether the alarm will be automatically dismissed or not
	 */
	private static Pair<NotificationCompat.Builder, Rule> buildAlarmNotification(Context context, ActionAlarm alarm, MessageToTalk messageToTalk, boolean automaticDismiss) {

		Intent showIntent = new Intent(context, ShowTalkerMessageActivity.class);
		showIntent.putExtra("intent.extra.alarm", alarm);

		List<MessageToTalk> messagesToTalk = new ArrayList<MessageToTalk>();
		messagesToTalk.add(messageToTalk);
		Bundle bundle = new Bundle();
		bundle.putParcelableArrayList("text_to_show", (ArrayList<MessageToTalk>) messagesToTalk);
		bundle.putBoolean("automaticDismissDisplay", automaticDismiss);
		showIntent.putExtras(bundle);

		// The request code is the rule id truncated to int, with FLAG_CANCEL_CURRENT. A new alarm
		// for the same rule therefore cancels the show, snooze and dismiss intents of the previous
		// one.
		PendingIntent pendingShowIntent = PendingIntent.getActivity(context, alarm.getRuleId().intValue(), showIntent,
				PendingIntent.FLAG_CANCEL_CURRENT);

		/* Build snooze pending intent */
		Intent snoozeIntent = alarm.getSnoozeIntent();
		PendingIntent pendingSnoozeIntent = PendingIntent.getBroadcast(context, alarm.getRuleId().intValue(), snoozeIntent,
				PendingIntent.FLAG_CANCEL_CURRENT);

		/* Build dismiss pending intent */
		Intent dismissIntent = alarm.getDismissIntent();
		PendingIntent pendingDismissIntent = PendingIntent.getBroadcast(context, alarm.getRuleId().intValue(), dismissIntent,
				PendingIntent.FLAG_CANCEL_CURRENT);

		// The rule may be null; the content text is then empty and Category.DEFAULT_COLOR is used.
		Rule rule = App.getDatabase().getRule(alarm.getRuleId());
		String contentText = getRuleDescription(context, rule);
		String title = alarm.getLabel2();

		int leftIconResourceId = 0;
		// A null rule, a null result or any exception leaves the id at 0, which falls back to the
		// alarm icon below.
		try {
			if (rule != null && ContextCompat.getDrawable(context, rule.getIconResourceId()) != null) {
				leftIconResourceId = rule.getIconResourceId();
			}
		} catch (Exception ignored) {
		}

		if (leftIconResourceId == 0)
			leftIconResourceId = IconRes.ic_alarm_white_24dp;

		// When snoozing is not valid or quick dismiss is not allowed, the snooze and dismiss
		// buttons open the show activity instead.
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
				.setContentTitle(title)
				.setContentText(contentText)
				.setSmallIcon(leftIconResourceId)
				.setOngoing(true)
				.setAutoCancel(false)
				.setPriority(Notification.PRIORITY_MAX)
				.setDefaults(Notification.DEFAULT_LIGHTS)
				.setCategory("alarm")
				.setColor(rule != null ? rule.getCategory().getId() : Category.DEFAULT_COLOR)
				.setWhen(0L)
				.addAction(IconRes.ic_snooze_white_24dp, context.getResources().getString(StringResources.alarm_alert_snooze_text),
						alarm.isSnoozeValid() ? pendingSnoozeIntent : pendingShowIntent)
				.addAction(IconRes.ic_alarm_off_white_24dp, context.getResources().getString(StringResources.alarm_alert_dismiss_text),
						alarm.getDismissOption().isEnabledByDefault() ? pendingDismissIntent : pendingShowIntent)
				.setContentIntent(pendingShowIntent);

		// The rule is returned with the builder so callers need not read it from the database
		// again.
		return new Pair<>(builder, rule);
	}

	private static String getRuleDescription(Context context, Rule rule) {
		// A null rule gives empty text rather than failing.
		if (rule != null)
			return rule.getTimeDescription(context);
		return "";
	}

	/**
	 * It shows an alarm notification
	 *
	 * @param context          The context object
	 * @param alarm            The alarm that is being handled
	 * @param automaticDismiss Whether the alarm will be automatically dismissed or not
	 */
	public static void showGeneralAlarmNotification(Context context, ActionAlarm alarm, MessageToTalk messageToTalk, boolean automaticDismiss) {
		NotificationCompat.Builder builder = buildAlarmNotification(context, alarm, messageToTalk, automaticDismiss).first;
		// This lowers the PRIORITY_MAX set by buildAlarmNotification.
		builder.setPriority(Notification.PRIORITY_DEFAULT);
		// This shares the GENERAL slot with showFullScreenAlarm, so either one replaces the other
		// for the same rule.
		replaceNotification(context, builder.build(), alarm.getRuleId(), NotificationType.GENERAL);
	}

	/**
	 * It shows an alarm to be displayed in full screen.
	 *
	 * @param context          The context object
	 * @param alarm            The alarm that is being handled
	 * @param automaticDismiss Whether the alarm will be automatically dismissed or not
	 */
	public static void showFullScreenAlarm(Context context, ActionAlarm alarm, MessageToTalk messageToTalk, boolean automaticDismiss) {
		/* Close any system dialogs that might be opened */
		context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

		Pair<NotificationCompat.Builder, Rule> pair = buildAlarmNotification(context, alarm, messageToTalk, automaticDismiss);
		NotificationCompat.Builder builder = pair.first;
		Rule rule = pair.second;
		String contentText = getRuleDescription(context, rule);

		/* Set the pending intent to be triggered as the alert screen */
		if (messageToTalk != null) {
			App.log("Notifications - Setting up full screen alarm", LogType.LOG_TYPE_I);
			Intent fullScreenIntent = createFullScreenIntent(context, messageToTalk, automaticDismiss);
			fullScreenIntent.putExtra("intent.extra.alarm", alarm);
			// The request code is the message id truncated to int. FLAG_UPDATE_CURRENT lets a
			// repeat for the same message refresh the alarm extra.
			builder.setFullScreenIntent(PendingIntent.getActivity(context, Long.valueOf(messageToTalk.getDbId()).intValue(),
					fullScreenIntent, PendingIntent.FLAG_UPDATE_CURRENT), true);
		} else {
			// Without a message the alarm is still posted, just with no full-screen intent.
			App.log("Notifications - Message object is null", LogType.LOG_TYPE_E);
		}

		replaceNotification(context, builder.build(), alarm.getRuleId(), NotificationType.GENERAL);

		/* If we have a remote connector, we send the notification to the other device */
		ServiceFactory sf = App.getConfig().getServiceFactory();

		// The push is skipped when either the factory or the rule is null. The preference is set
		// only after a push has been requested.
		if (sf != null && rule != null) {
			Device currDevice = sf.getDeviceService(context).getCurrentDevice();
			Bundle payload = new Bundle();
			payload.putString("id_device", currDevice.getId());
			payload.putString("device_name", currDevice.getName());
			payload.putString("id_installation", currDevice.getInstallationId());
			// alarmTime carries the rule's time description text, not a timestamp.
			payload.putString("alarmTime", contentText);
			SyncHelper.pushToOtherDevices(context, "com.alralio.action.notify_alarm_ringing", payload, rule.getDevices(), false);
			AndroidUtils.putBooleanPref("pref_remote_alarm_notification_sent", true);
		}
	}

	/**
	 * It displays a simple notification as a pop up.
	 *
	 * @param context       Context of the activity to display the notification popup from.
	 * @param title         The text to be shown on the title of the message.
	 * @param text          Notification text message.
	 * @param iconId        Icon Id to present a custom icon, adequate to the notification content.
	 * @param pendingIntent (Optional) Pending intent to be used when the user clicks on the notification.
	 */
	@Deprecated
	public static void showSimpleNotification(Context context, String title, String text, int iconId, PendingIntent pendingIntent) {
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
				.setContentTitle(title)
				.setContentText(text)
				.setSmallIcon(iconId)
				.setOngoing(false)
				.setAutoCancel(false)
				.setPriority(Notification.PRIORITY_DEFAULT);

		if (pendingIntent != null) {
			builder.setContentIntent(pendingIntent);
			builder.setAutoCancel(true);
		}

		// All simple notifications share id -10224, so each one replaces the previous.
		notificationManager.cancel(-10224);
		notificationManager.notify(-10224, builder.build());
	}

	public static void showNotificationWithOneButton(Context context, int notificationId, String title,
	                                                 String text, int iconId, PendingIntent pendingIntent,
	                                                 PendingIntent deleteIntent) {
		// This passes deleteIntent as the 'no' intent, pendingIntent as both the 'yes' and the
		// delete intent, and a timeout of 0.
		showNotificationWithButtons(context, notificationId, title, text, iconId, pendingIntent, deleteIntent, pendingIntent, 0);
	}

	/**
	 * It displays a simple notification as a pop up, with an additional action button
	 *
	 * @param context          Context of the activity to display the notification popup from.
	 * @param notificationId   The notification id
	 * @param title            The text to be shown on the title of the message.
	 * @param text             Notification text message.
	 * @param iconId           Icon Id to present a custom icon, adequate to the notification content.
	 * @param pendingIntent    Pending intent of the 'yes' action.
	 * @param denyPendingIntent Pending intent of the 'no' action, also fired when the notification is deleted.
	 */
	public static void showNotificationWithButtons(Context context, int notificationId, String title,
	                                               String text, int iconId, PendingIntent pendingIntent,
	                                               PendingIntent denyPendingIntent, PendingIntent deleteIntent,
	                                               int timeout) {

		// Actions appear in the order added, so 'no' comes before 'yes'.
		List<NotificationCompat.Action> actions = Arrays.asList(
				new NotificationCompat.Action(IconRes.ic_action_cancel_holo_dark,
						context.getString(StringResources.no),
						denyPendingIntent),
				new NotificationCompat.Action(IconRes.ic_action_tick_holo_dark,
						context.getString(StringResources.yes),
						pendingIntent));

		// By position, denyPendingIntent fills the deleteIntent slot of showCustomNotification and
		// deleteIntent fills its pendingIntent slot. A null style and -1 skip those options.
		showCustomNotification(context, notificationId, title, text, iconId, denyPendingIntent, deleteIntent, timeout, actions, null, -1);
	}

	/**
	 * It displays a simple notification as a pop up, with an additional action button
	 *
	 * @param context          Context of the activity to display the notification popup from.
	 * @param notificationId   The notification id
	 * @param title            The text to be shown on the title of the message.
	 * @param text             Notification text message.
	 * @param iconId           Icon Id to present a custom icon, adequate to the notification content.
	 * @param pendingIntent    (Optional) Pending intent to be used when the user clicks on the notification.
	 * @param deleteIntent      Intent to be fired when the notification is deleted.
	 * @param actions           The actions to be attached to the notification created.
	 * @param style             A builder class for {@link Notification.Style Notification.Style} objects.
	 * @param iconRgbResId      If specified, the notification icon will be displayed with this resource colour.
	 */
	public static void showCustomNotification(Context context, int notificationId, String title,
	                                          String text, int iconId,
	                                          PendingIntent deleteIntent,
	                                          PendingIntent pendingIntent,
	                                          int timeout, List<NotificationCompat.Action> actions,
	                                          NotificationCompat.Style style, int iconRgbResId) {

		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
				.setContentTitle(title)
				.setContentText(text)
				.setSmallIcon(iconId)
				.setOngoing(false)
				.setAutoCancel(true)
				.setContentIntent(pendingIntent)
				.setPriority(timeout)
				.setWhen(0L);

		// -1 means no colour; any other value is taken as a colour resource id.
		if (iconRgbResId != -1)
			builder.setColor(ContextCompat.getColor(context, iconRgbResId));
		if (style != null)
			builder.setStyle(style);
		if (deleteIntent != null)
			builder.setDeleteIntent(deleteIntent);

		// actions must not be null; pass an empty list for none.
		for (NotificationCompat.Action action : actions)
			builder.addAction(action);

		// This is the same cancel-then-post as replaceNotification, but with the caller's raw id.
		notificationManager.cancel(notificationId);
		notificationManager.notify(notificationId, builder.build());
	}

	/**
	 * It cancels a notification given its id
	 *
	 * @param notificationId Notification which wants to be cancelled
	 * @param context        The context object
	 */
	public static void cancelNotificationById(int notificationId, Context context) {
		// This takes the raw id, unlike cancelNotification, which derives it from a rule id and a
		// type.
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(notificationId);
	}

}
