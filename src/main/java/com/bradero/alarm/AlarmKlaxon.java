/*
 * Sounds an alarm as a started service: it plays the alert audio through a chain of fallbacks,
 * vibrates, raises the volume gently, lowers it when the phone is shaken, speaks the label and
 * reacts to broadcasts for dismiss, snooze, silence, restore, continue-play and sunrise.
 * onStartCommand stores the incoming alarm, calls play() either directly or once a playlist
 * reports its first URI, sets up sunrise silence, and registers the receiver with a filter rebuilt
 * on each start. play() runs startPlayer() and then sets up speaking, vibration, auto-silence and
 * fingerprint checks. stop() and onDestroy undo this by releasing the player, clearing pending
 * handler work, restoring the ringer mode and dropping listeners. Fields such as alarm,
 * messageToTalk, mediaPlayer, volumeStep, gentleDuration, sunriseMode, alive, volumeFading and
 * continuePlaying are shared between the receiver, the handler runnables and the shake callbacks.
 */
package com.bradero.alarm;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Parcelable;
import android.os.PowerManager;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alralio.commons.WakeLocks;
import com.alralio.musicplayer.PlaybackQueue;
import com.alralio.serverlib.api.ServiceFactory;
import com.alralio.thirdparty.shake.ShakeCallback;
import com.alralio.thirdparty.shake.ShakeListener;
import com.bradero.langdetect.util.LanguageUtils;
import com.bradero.main.App;
import com.bradero.main.AlertDialogs;
import com.bradero.main.DrawableIds;
import com.bradero.main.LogType;
import com.bradero.main.NotificationHelper;
import com.bradero.main.NotificationType;
import com.bradero.main.ShowTalkerMessageActivity;
import com.bradero.main.SoundResources;
import com.bradero.main.StringResources;
import com.bradero.model.Action;
import com.bradero.model.ActionType;
import com.bradero.model.ConditionType;
import com.bradero.model.MessageToTalk;
import com.bradero.model.Rule;
import com.bradero.model.RuleFactory2;
import com.bradero.model.RuleHistoryEvent;
import com.bradero.model.TtsTextToSpeak;
import com.bradero.model.actions.ActionAlarm;
import com.bradero.model.actions.ActionCustomMessage;
import com.bradero.model.actions.SunriseAction;
import com.bradero.model.alert.AlertOption;
import com.bradero.model.options.FingerprintAlarmOption;
import com.bradero.model.options.RuleOption;
import com.bradero.model.options.SnoozeRuleOption;
import com.bradero.model.tasks.TaskDismissAlarm;
import com.bradero.receivers.BootReceiver;
import com.bradero.services.location.ResultCallback;
import com.bradero.utils.AndroidUtils;
import com.bradero.utils.GeneralUtils;
import com.bradero.utils.ServiceLauncher;
import com.bradero.utils.SyncHelper;
import com.bradero.utils.UiUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.EnumSet;
import java.util.List;

/**
 * Not bindable; it works only through start intents and the broadcasts its receiver registers for.
 */
public class AlarmKlaxon extends Service {

    /**
     * Used with repeat index 0, so the pattern of 500 ms off and 500 ms on loops until
     * vibrator.cancel() is called.
     */
    static final long[] vibratePattern = new long[]{500, 500};

    /**
     * Set to true once startPlayer has prepared the player and set to false when stop() or the
     * error listener releases it; it is static, so any code in the process can read it.
     */
    public static boolean playing = false;

    /**
     * The unlock handler acts only while this is false.
     */
    public static boolean userPresent = false;

    /**
     * Applied to both channels with the bundled in-call sound when the phone is not idle, so the
     * alarm plays quietly during a call.
     */
    private static final float IN_CALL_VOLUME = 0.125f;

    /**
     * Created in play() only when the fingerprint option has a non-zero mode; stop() cancels it
     * and sets it to null, and an unlock restarts its authentication.
     */
    FingerprintAlarmHandler fingerprintAuth;

    /**
     * Set by the prepared listener and cleared by stop() and the error listener.
     */
    boolean prepared = false;
    /**
     * Set at the end of play() and cleared by stop(); it guards stop() so the player teardown runs
     * once per play.
     */
    boolean started = false;
    /**
     * Set by the stop-speech broadcast; the speak runnable then no longer adds the ask-dismiss
     * prompt.
     */
    boolean speechStopped = false;
    /**
     * Set by CONTINUE_PLAY; the gentle ramp and a restore then leave the vibrator off.
     */
    boolean continuePlaying = false;
    /**
     * Number of one-second ramp steps; startPlayer reads it from a preference and 30 is used until
     * then.
     */
    int gentleDuration = 30;

    /** Played alarm */
    MessageToTalk messageToTalk;
    /**
     * The alarm now sounding; each start replaces it, and the receiver, runnables and onDestroy
     * all read it.
     */
    ActionAlarm alarm;
    /**
     * Rebuilt on every start, so the unlock action is in it only when that start needed it.
     */
    IntentFilter intentFilter;

    /** Alarm Vibrator */
    Vibrator vibrator;

    /** Selected playlist player */
    PlaybackQueue playlistPlayer;

    /** Selected audio player */
    MediaPlayer mediaPlayer;

    /** Volume Shake Listener */
    ShakeListener volumeRamper;

    /** Manage phone state */
    private TelephonyManager telephonyManager;

    /**
     * Call state captured at start, so a call already in progress does not stop the alarm; only a
     * change to a different non-idle state does.
     */
    int callState;

    /**
     * Set at the end of play(); broadcastAlarmKilled uses it to report how many minutes the alarm
     * rang.
     */
    private long alarmStartTime;

    /** Auto silence handler */
    private Handler autoSilenceHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // Message 1000 is queued by scheduleAutoSilence with the alarm as obj and removed by
            // cancelAutoSilence.
            switch (msg.what) {
                case 1000:
                    // While sunrise mode is on, the timeout is dropped; updateVolume queues a new
                    // one when sunrise ends.
                    if(sunriseMode) {
                        App.log("**** Alarm killer ignored: in sunrise mode ****", LogType.LOG_TYPE_V);
                    }
                    else {
                        App.log("*********** Alarm killer triggered ***********", LogType.LOG_TYPE_V);
                        // Reports the alarm carried by the message, not replaced, then ends the
                        // service, and onDestroy does the cleanup.
                        broadcastAlarmKilled((ActionAlarm)msg.obj, false);
                        stopSelf();
                    }
                    break;
            }
        }
    };

    /**
     * Runs restoreRunnable after the delay given by a silence broadcast.
     */
    Handler restoreHandler = new Handler();

    /**
     * Sends the restore action that this service's own receiver handles, which brings the alarm
     * back to its computed volume.
     */
    Runnable restoreRunnable = new Runnable() {

        @Override
        public void run() {
            AlarmKlaxon.this.sendBroadcast(new Intent("com.alralio.ACTION_RESTORE_ALARM"));
        }
    };

    /** Broadcast Receiver. */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent yields an empty action, which matches none of the comparisons made
            // through action.
            String action = (intent == null) ? "" : intent.getAction();
            if("android.intent.action.USER_PRESENT".equals(action)) {
                // Acts only for the first unlock and only when the spoken message belongs to the
                // same rule as the sounding alarm.
                if(userPresent == false && messageToTalk != null && alarm != null &&
                        messageToTalk.getRuleId() == alarm.getRuleId().longValue()) {
                    if(fingerprintAuth != null)
                        fingerprintAuth.startAuthentication();

                    // When the activity cannot be started, a full-screen notification for the
                    // alarm is shown instead.
                    if(!startAlarmScreen())
                        NotificationHelper.showFullScreenAlarm(
                                context, alarm, messageToTalk, false);
                }
            }
            else if("display_message".equals(intent.getAction())) {
                // The alarm screen is already up, so the delayed screen check that would launch it
                // is cancelled.
                screenCheckHandler.removeCallbacks(screenCheckRunnable);
            }
            else if("com.bradero.alarm.ALARM_DISMISS".equals(intent.getAction())) {
                // Dismiss path: stops voice services, tidies the rule, may queue a spoken rerun of
                // the rule's other actions, and stops the service unless ringing continues.
                App.log("AlarmKlaxon - dismiss", LogType.LOG_TYPE_I);

                // Stop the speech recognizer and any TTS playing
                ServiceLauncher.stopVoiceServices(context);

                // Ignore when the alarm has been killed
                boolean isAlarmKilled = intent.getBooleanExtra(
                        "is_alarm_killed", false);

                // True when an alarm is being replaced by another one
                boolean isAlarmReplaced = intent.getBooleanExtra(
                        "is_alarm_replaced", false);

                // A killed alarm skips cancelling the notification, ending playback and clearing
                // its snooze.
                if(!isAlarmKilled) {
                    // Stop notification
                    NotificationHelper.cancelNotification(
                            context, alarm.getRuleId(), NotificationType.GENERAL);

                    // Keep playing?
                    if(alarm.vibrateOptions.contains(RingOption.RING_OPTION_CONTINUE_RING) && UiUtils.API_16)
                        context.sendBroadcast(new Intent("com.bradero.alarm.CONTINUE_PLAY"));
                    else
                        stopSelf();

                    // A dismissed alarm clears any snooze stored for its rule.
                    AlarmPrefs.cancelSnooze(App.getContext(), alarm.getRuleId());
                }

                // Send status update
                ServiceLauncher.sendTaskerStatus(context,
                        2,
                        alarm.getRuleId());

                // Get a reference of the parent Rule
                Rule rule = App.getDatabase().getRule(
                        messageToTalk != null ? messageToTalk.getRuleId() : alarm.getRuleId());

                // When the rule no longer exists, clone deletion, snooze reset and remote sync are
                // skipped.
                if(rule != null) {
                    // Is the Rule a clone?
                    if(rule.isDeleteAfterRun()) {
                        // Delete the clone
                        App.getDatabase().deleteRulesAsync(
                                new Long[] {rule.getId()}, true);
                    }

                    // Mark the alarm as completed
                    ActionAlarm alarmAction = (ActionAlarm) rule.findAction(ActionType.ALARM);
                    // The snooze is cleared and the action saved, so the rule counts as completed.
                    alarmAction.clearSnooze();
                    App.getDatabase().updateRuleAction(alarmAction.getRuleId(), alarmAction, false);

                    // Inform other devices about the new rule
                    SyncHelper.pushToOtherDevices(
                            context, "com.alralio.action.process_remote_dismiss",
                            null, rule.getDevices(), true);
                }

                // Schedule a re-run of non-alarm actions when the option Speak is set
                if(!isAlarmReplaced && alarm.getAlertOptions().contains(AlertOption.ALERT_OPTION_SPEAK)) {
                    // Gathers the actions for a hidden rule that speaks them again after
                    // dismissal.
                    List<Action> actions = new ArrayList<Action>();
                    // With no rule on record, a single custom message is built from the alarm's
                    // default name and speeches.
                    if(rule == null) {
                        ActionCustomMessage customMsgAction = new ActionCustomMessage();
                        customMsgAction.setCustomText(alarm.getDefaultName());
                        customMsgAction.addSpeeches(alarm.getSpeeches());
                        actions.add(customMsgAction);
                    }
                    else {
                        // Otherwise every action of the rule except the alarm itself is copied.
                        for(Action act: rule.getActions()) {
                            if(act.getActionType() != ActionType.ALARM) {
                                actions.add(act);
                            }
                        }
                    }

                    // The new rule carries only the speak option and is marked dirty and hidden
                    // before it is scheduled.
                    Rule speakRule = RuleFactory2.createRuleFromActions(
                            actions, EnumSet.of(AlertOption.ALERT_OPTION_SPEAK));
                    speakRule.setDirty(true);
                    speakRule.setHidden(true);

                    // Schedule as a simple NLP rule
                    BootReceiver.scheduleRule(context, speakRule);
                }

                // Do not stop speech recognizer if replaced
                if(isAlarmReplaced == false) {
                    // A replaced alarm keeps the recognizer running, presumably for the
                    // replacement; otherwise it stops, which also refreshes the alarm and may
                    // cancel a remote notification.
                    stopSpeechRecognizer();
                }

            }
            else if("com.bradero.alarm.ALARM_SNOOZE".equals(intent.getAction())) {
                // Snooze path: schedules a copy of the rule at the snooze time, shows an ongoing
                // snoozed notification and a toast, then ends this service.
                App.log("AlarmKlaxon - snooze", LogType.LOG_TYPE_I);

                // Stop the speech recognizer and any TTS playing
                ServiceLauncher.stopVoiceServices(context);

                // Get a fresh copy of the current rule
                Rule rule = App.getDatabase().getRule(alarm.getRuleId());

                // Retrieve snooze time
                SnoozeRuleOption snoozeOption = (SnoozeRuleOption)
                        RuleOption.resolveOption(context, ConditionType.OPTION_SNOOZE, rule);
                // The snooze option is resolved for the fresh rule; snooze minutes and repeats
                // come from it.
                int snoozeMinutes = snoozeOption.getSnoozeMinutes();
                int snoozeRepeats = snoozeOption.getSnoozeRepeat();

                App.log("ActionAlarmFragment - Previous snooze time is "+alarm.getSnoozeMinutes(), LogType.LOG_TYPE_D);
                // A per-alarm snooze time above zero overrides the option; for example, an option
                // of 10 and an alarm value of 5 give 5 minutes, so defaultTime is now plus 300000
                // ms.
                if(alarm.getSnoozeMinutes() > 0)
                    snoozeMinutes = alarm.getSnoozeMinutes();

                long defaultTime = System.currentTimeMillis()+(1000*60*snoozeMinutes);

                // Calculate the default snooze time
                int defaultSnoozeTime = snoozeMinutes - ( (snoozeRepeats > 0)?snoozeRepeats:0 );

                if(rule != null && context != null) {
                    // The copy is placed at defaultTime, and that copy is what gets scheduled and
                    // synced.
                    Rule copy = RuleFactory2.copyRuleAt(rule, defaultTime);

                    ActionAlarm copyAlarm = (ActionAlarm) copy.findAction(ActionType.ALARM);
                    // The copy stores the minutes less the repeat count; for example, 10 minutes
                    // with 2 repeats stores 8, which the override check above uses when that copy
                    // is snoozed.
                    copyAlarm.setSnoozeMinutes(defaultSnoozeTime);
                    App.getDatabase().updateRuleAction(
                            copyAlarm.getRuleId(), copyAlarm, false);

                    // Schedule the new copy
                    BootReceiver.scheduleRuleWithAction(
                        "SNOOZE_RULE_ID_", context,
                            copy, org.joda.time.DateTime.now(),
                            "rule_snoozed");

                    // Records the snooze time under the copy's id, not the original rule's.
                    AlarmPrefs.scheduleSnooze(context, copy.getId(), defaultTime);

                    // Update clone remote status
                    SyncHelper.pushToOtherDevices(
                            context, "com.alralio.action.process_remote_snooze",
                            null, rule.getDevices(), true);
                }

                // Send status update
                ServiceLauncher.sendTaskerStatus(context,
                        1,
                        alarm.getRuleId());

                // Format the snooze time
                Calendar c = Calendar.getInstance();
                // The same defaultTime, formatted for the notification text.
                c.setTimeInMillis(defaultTime);
                String alarmTime = AlarmPrefs.formatAlarmTime(context, c);

                // The alarm label becomes the notification title.
                String delayText = alarm.getLabel2();

                // Intent to cancel the snooze
                Intent cancelSnoozeIntent = new Intent(context, AlarmReceiver.class);
                cancelSnoozeIntent.setAction("cancel_snooze");
                cancelSnoozeIntent.setPackage(App.getConfig().getPackageName());
                cancelSnoozeIntent.putExtra("intent.extra.alarm", alarm);

                // register the pending intent
                Intent pressIntent = NotificationHelper.createFullScreenIntent(
                        context, messageToTalk, false);
                // Opens the alarm screen marked as returning from snooze.
                pressIntent.putExtra("returning_from_snooze", true);
                pressIntent.putExtra("intent.extra.alarm", alarm);
                // Request code is the rule id, and FLAG_CANCEL_CURRENT replaces any earlier intent
                // for that rule; the dismiss button uses the cancel-snooze broadcast only when the
                // dismiss option is enabled by default, otherwise it opens this screen.
                PendingIntent pendingPressIntent = PendingIntent.getActivity(context,
                        alarm.getRuleId().intValue(), pressIntent, PendingIntent.FLAG_CANCEL_CURRENT);

                // Cancel the general notification
                NotificationHelper.cancelNotification(context, alarm.getRuleId(), NotificationType.GENERAL);

                // Prepare the snoozed notification
                NotificationCompat.Builder notifBuilder = new NotificationCompat.Builder(App.getContext())
                        .setContentTitle((CharSequence) delayText)
                        .setContentText(getResources().getString(StringResources.alarm_alert_snooze_until, alarmTime))
                        .setSmallIcon(DrawableIds.ic_alarm_white_24dp)
                        .setOngoing(true)
                        .setAutoCancel(false)
                        .setPriority(Notification.PRIORITY_MAX)
                        .setWhen(0L)
                        .addAction(DrawableIds.ic_action_cancel_holo_dark,
                                getResources().getString(StringResources.alarm_alert_dismiss_text),
                                (alarm.getDismissOption().isEnabledByDefault())?
                                        PendingIntent.getBroadcast(context,
                                                alarm.getRuleId().intValue(), cancelSnoozeIntent,
                                                PendingIntent.FLAG_CANCEL_CURRENT) :
                                        pendingPressIntent);

                // When the rule exists, its icon and category colour replace the default alarm
                // icon.
                if(rule != null)
                    notifBuilder.setSmallIcon(rule.getIconResourceId()).setColor(rule.getCategory().getId());

                // Build the notification
                Notification notification = notifBuilder.build();

                // Send the snooze notification
                notification.contentIntent = pendingPressIntent;
                // Tapping the notification opens the alarm screen; it is filed under the SNOOZED
                // type for the rule id, after the general notification was cancelled above.
                NotificationHelper.replaceNotification(
                        context, notification,
                        alarm.getRuleId(), NotificationType.SNOOZED);

                // Notify the user
                String text = getString(StringResources.alarm_alert_snooze_set, snoozeMinutes);
                // The toast reports the snooze minutes used after any override.
                App.log(text, LogType.LOG_TYPE_V);
                Toast.makeText(context, text, Toast.LENGTH_LONG).show();

                // Speech is stopped before the service ends, and onDestroy releases the player.
                stopSpeechRecognizer();
                stopSelf();
            }
            else if (intent != null && "com.bradero.alarm.CONTINUE_PLAY".equals(intent.getAction())) {
                // Continue-play path: vibration and auto-silence stop, the shake listener is
                // dropped, and the track plays once more at its current volume.
                Log.d("BradeRo", "AlarmKlaxon - Continuing to play");

                // If an alarm is configured to not to use gentle ring mode we unleash the
                // full volume mode
                continuePlaying = true;
                // Ringing continues without vibration and without any auto-silence timeout.
                vibrator.cancel();
                cancelAutoSilence();

                // Clearing alive makes later shake callbacks unregister instead of changing the
                // volume.
                alive = false;
                volumeFading = false;
                if (volumeRamper != null) {
                    volumeRamper.unregister();
                }

                // With no started player there is nothing to continue, so the service ends.
                if (mediaPlayer == null || !started) {
                    Log.d("BradeRo", "AlarmKlaxon - No media, stopping.");
                    stopSelf();
                    return;
                }
                else {
                    if (alarm.vibrateOptions.contains(RingOption.RING_OPTION_GENTLE_RING)) {
                        // Holds the ramp's current level; for example, with 30 steps at step 10,
                        // ln 20 / ln 30 is about 0.881, so the volume is about 0.119.
                        float vol = (float) (Math.log(gentleDuration - volumeStep) / Math.log(gentleDuration));
                        Log.d("BradeRo", "Setting gentle volume to " + (1.0f - vol));
                        mediaPlayer.setVolume(1.0f - vol, 1.0f - vol);

                    }
                    else {
                        Log.d("BradeRo", "Setting full volume");
                        mediaPlayer.setVolume(1.0f, 1.0f);
                    }

                    // Looping is turned off so the track ends once, and its completion then ends
                    // the service.
                    mediaPlayer.setLooping(false);
                    // For alertType 0, a finished seek also ends the service.
                    if (alarm.alertType == 0) {
                        mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {

                            @Override
                            public void onSeekComplete(MediaPlayer mp) {

                                Log.d("BradeRo", "AlarmKlaxon - Media Player onSeekComplete()");
                                stopSelf();
                            }
                        });
                    }

                    // Track completion ends the service; onDestroy cancels the continue-play
                    // notification.
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                        @Override
                        public void onCompletion(MediaPlayer mp) {

                            Log.d("BradeRo", "AlarmKlaxon - Media Player onCompletion()");

                            if (playlistPlayer != null && playlistPlayer.hasNext()) {
                            }

                            stopSelf(); // cleaning
                        }
                    });

                    // Shows the player notification for the alarm while it plays on.
                    NotificationHelper.showPlayerNotification(AlarmKlaxon.this, alarm);
                }
            }
            else if (intent != null && "com.bradero.alarm.CANCEL_PLAY".equals(intent.getAction())) {
                // Ending the service triggers the normal onDestroy teardown.
                stopSelf(); // cleaning
            }
            else if (intent != null && "com.alralio.ACTION_STOP_SPEECH_RECOGNIZER".equals(intent.getAction())) {
                // Should stop repeating the alert message (ask dismiss?)
                speakHandler.removeCallbacks(speakRunnable);

                // Pending spoken prompts are cancelled above; this flag also stops later prompts
                // from asking to dismiss.
                speechStopped = true;
            }
            else if(sunriseMode == false &&
                    ("com.alralio.ACTION_SILENCE_ALARM".equals(action) ||
                    ShowTalkerMessageActivity.utterancePendingAction.equals(action))) {
                // Silence (ignored in sunrise mode) pauses the gentle ramp and mutes the player;
                // only the explicit silence action also stops the vibrator, and the
                // utterance-pending action leaves it running.
                if(mediaPlayer != null) {
                    volumeHandler.removeCallbacks(volumeRunnable);
                    mediaPlayer.setVolume(0.0f, 0.0f);
                }

                // Set restore time if any
                if(intent.hasExtra("auto_restore_time")) {
                    // The extra is in seconds; for example, 15 queues the restore after 15000 ms,
                    // and 0 or less sets no restore.
                    int restoreTime = intent.getIntExtra("auto_restore_time", 0);

                    if(restoreTime > 0)
                        restoreHandler.postDelayed(restoreRunnable, restoreTime*1000);
                }

                // Cancel vibrator on silence?
                if(vibrator != null && "com.alralio.ACTION_SILENCE_ALARM".equals(action))
                    vibrator.cancel();
            }
            else if(sunriseMode == false &&
                    ("com.alralio.ACTION_RESTORE_ALARM".equals(action) ||
                    ShowTalkerMessageActivity.utteranceCompleteAction.equals(action))) {
                // The restored volume is the ramp level for gentle ring, otherwise full volume.
                float volume = computeVolume();
                if(mediaPlayer != null) {
                    mediaPlayer.setVolume(volume, volume);

                    // Posting without delay resumes the ramp where volumeStep stopped.
                    if(alarm.vibrateOptions.contains(RingOption.RING_OPTION_GENTLE_RING)) {
                        volumeHandler.post(volumeRunnable);
                    }
                }

                // Restore vibrator?
                if("com.alralio.ACTION_RESTORE_ALARM".equals(action) &&
                        vibrator != null && alarm.vibrateOptions.contains(RingOption.RING_OPTION_VIBRATE) &&
                        !alarm.vibrateOptions.contains(RingOption.RING_OPTION_GENTLE_RING) &&
                        !continuePlaying) {
                    // Vibration resumes only on an explicit restore, with the vibrate option set,
                    // without gentle ring (the ramp runnable vibrates itself) and when not in
                    // continue-play.
                    vibrator.vibrate(vibratePattern, 0);
                }

                // Any timed restore still pending is dropped, since the alarm is already restored.
                restoreHandler.removeCallbacks(restoreRunnable);
            }
            else if("com.alralio.ACTION_STOP_SUNRISE".equals(action)) {
                // Ending sunrise early queues auto-silence again and applies the computed volume,
                // then clears the sunrise flag and its pending runnable.
                updateVolume();
                cancelSunrise();
            }
        }
    };

    /*
     * Stop the alarm when a call starts.
     */
    private PhoneStateListener phoneStateListener = new PhoneStateListener() {

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // Fires when the state becomes a non-idle state other than the one captured at start.
            if (state != TelephonyManager.CALL_STATE_IDLE && state != callState) {
                broadcastAlarmKilled(alarm, false);
                stopSelf();
            }
        }
    };

    @Override
    public void onCreate() {
        App.log("AlarmKlaxon - onCreate()", LogType.LOG_TYPE_I);

        // Held for the service's life and released as the last step of onDestroy.
        WakeLocks.acquireWakeLock(this, "AlarmKlaxon");

        // Get the vibrator
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        // Listen for incoming calls to stop the alarm service
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Call state changes reach phoneStateListener until onDestroy passes 0 to stop listening.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {

        // Teardown order: player, ringer mode, receiver, notifications, handlers, sunrise, shake
        // listener, call listener, history entry, and finally the wake lock.
        App.log("AlarmKlaxon - onDestroy()", LogType.LOG_TYPE_D);

        // Stop playing alarm
        stop();

        // Restore ringer mode if it was changed
        if(ringerChanged) {
            // Restores the ringer mode saved by startPlayer, using the current mode when no value
            // was saved, and then deletes the saved value.
            AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            audioManager.setRingerMode(AndroidUtils.getIntPref("previous_ringer_mode",
                    audioManager.getRingerMode()));

            SharedPreferences.Editor editor = App.getPreferences().edit();
            editor.remove("previous_ringer_mode");
            editor.apply();
        }

        // Unregister this client
        try {
            // Fails when the receiver was never registered, for example when the start intent had
            // no alarm; the exception is ignored.
            unregisterReceiver(receiver);
        } catch (Exception e) {
        }

        // Remove the Continue Play notification
        if(continuePlaying)
            NotificationHelper.cancelNotification(
                    this, alarm.getRuleId(), NotificationType.CONTINUE_PLAY);

        // Let others know the alarm is done
        sendBroadcast(new Intent("com.bradero.alarm.ALARM_DONE"));

        // Removes every runnable still pending so none runs against a destroyed service.
        speakHandler.removeCallbacks(speakRunnable);
        volumeHandler.removeCallbacks(volumeRunnable);
        restoreHandler.removeCallbacks(restoreRunnable);
        screenCheckHandler.removeCallbacks(screenCheckRunnable);

        // Makes a shake already in progress stop changing the volume.
        alive = false;

        cancelSunrise();

        if (volumeRamper != null) {
            volumeRamper.unregister();
        }

        // Stop listening for incoming calls
        telephonyManager.listen(phoneStateListener, 0);

        // Logs a history event for the rule, or for Rule.NO_ID when no alarm was ever set.
        if(alarm == null)
            RuleHistoryEvent.create(Rule.NO_ID, 9, "Destroying AlarmKlaxon without current alarm set.", false);
        else
            RuleHistoryEvent.create(alarm.getRuleId(), 7, "", false);

        // Release the wake lock
        WakeLocks.releaseWakeLock();
    }

    /**
     * Clears sunrise mode and any pending end-of-sunrise runnable; the handler exists only after a
     * start set up sunrise.
     */
    final void cancelSunrise() {
        sunriseMode = false;

        if(sunriseHandler != null && sunriseRunnable != null)
            sunriseHandler.removeCallbacks(sunriseRunnable);
    }

    /**
     * Runs for every start, including a redelivered intent or a second alarm while one is already
     * ringing.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        App.log("Starting AlarmKlaxon", LogType.LOG_TYPE_I);

        // With no intent there is nothing to play, so the service stops and is not restarted.
        if(intent ==  null) {
            stopSelf();
            return START_NOT_STICKY;
        }

        // Get the Alarm parsed by the receiver
        ActionAlarm alarm = intent.getParcelableExtra("intent.extra.alarm");
        // Assigned before the alarm is checked, so it is replaced even when the alarm cannot be
        // read.
        messageToTalk = intent.getParcelableExtra("message_to_talk");

        if(alarm == null) {
            App.log("AlarmKlaxon failed to parse the alarm from the intent", LogType.LOG_TYPE_V);

            // Stop the service if nothing pending
            stopSelf();
            return START_NOT_STICKY;
        }

        // Stop the previous instance if there were more than 1 alarm waiting to be launched
        if(this.alarm != null && !(this.alarm.getRuleId() == null ? alarm.getRuleId() == null
                : this.alarm.getRuleId().equals(alarm.getRuleId()))) {
            broadcastAlarmKilled(this.alarm, true);
        }

        this.alarm = alarm;

        // A timed restore from the previous alarm must not fire for this one.
        restoreHandler.removeCallbacks(restoreRunnable);

        // Load custom playlist
        final int nextAttempt = 0;
        // A final copy is needed so the playlist callback can use it.
        final ActionAlarm alarmFromIntent = alarm;
        // A non-silent alarm of alertType 2 with a URI is treated as a playlist: playback begins
        // in the callback once the first entry is known.
        if(!alarmFromIntent.silent && alarmFromIntent.alertUri != null &&
                alarmFromIntent.alertType == 2) {

            // Create the playlist player
            this.playlistPlayer = new PlaybackQueue();

            // Configure the playlist and start playing the alarm
            playlistPlayer.loadPlaylist(alarmFromIntent.alertUri, this, new ResultCallback() {
                @Override
                public void callback(Object o) {
                    setAlertUri((Uri)o);
                }

                // A null entry falls back to the system default alarm sound before play() runs.
                public void setAlertUri(Uri next) {

                    // Play the default if there is no more songs
                    alarmFromIntent.alertUri = (next == null)? RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM) : next;

                    play(alarmFromIntent, nextAttempt);
                }
            });
        }

        // Just play the default...
        else {
            play(alarmFromIntent, nextAttempt);
        }

        // Set up sunrise mode: keep the alarm silent until the sunrise delay has passed
        try {
            // Sunrise applies only when the rule has exactly one sunrise action and that action is
            // enabled.
            List<Action> sunriseActions = App.getDatabase().getActionsByType(
                    alarmFromIntent.getRuleId().longValue(), ActionType.SUNRISE_MODE);
            if(sunriseActions.size() == 1) {
                SunriseAction sunriseAction = (SunriseAction) sunriseActions.get(0);
                if(sunriseAction.isEnabled()) {
                    // Sunrise mode makes silence, restore and auto-silence handling skip the
                    // alarm, and the ramp stops advancing.
                    sunriseMode = true;
                    cancelAutoSilence();

                    // Mutes any player that play() has already created.
                    if(mediaPlayer != null)
                        mediaPlayer.setVolume(0.0f, 0.0f);

                    sunriseHandler = new Handler();
                    sunriseRunnable = new Runnable() {

                        @Override
                        public void run() {
                            cancelSunrise();
                            updateVolume();
                        }
                    };
                    // Once the sunrise offset passes, sunrise is cleared and the normal volume and
                    // auto-silence are applied.
                    sunriseHandler.postDelayed(sunriseRunnable, sunriseAction.getSunriseOffset());
                }
            }
        }
        catch (Exception e) {
            // On any error the alarm falls back to normal volume with auto-silence.
            App.logThrowable("AlarmKlaxon - Error setting up sunrise: " + e.getMessage(), e, false);
            sunriseMode = false;
            updateVolume();
        }

        //resetting states
        this.callState = telephonyManager.getCallState();
        // The actions this receiver handles; the unlock action is added below only when needed.
        intentFilter = new IntentFilter("com.bradero.alarm.CONTINUE_PLAY");
        intentFilter.addAction("com.bradero.alarm.CANCEL_PLAY");
        intentFilter.addAction("com.alralio.ACTION_STOP_SPEECH_RECOGNIZER");
        intentFilter.addAction("com.alralio.ACTION_SILENCE_ALARM");
        intentFilter.addAction("com.alralio.ACTION_RESTORE_ALARM");
        intentFilter.addAction("com.bradero.alarm.ALARM_DISMISS");
        intentFilter.addAction("com.bradero.alarm.ALARM_SNOOZE");
        intentFilter.addAction("display_message");
        intentFilter.addAction("com.alralio.ACTION_STOP_SUNRISE");
        intentFilter.addAction(ShowTalkerMessageActivity.utteranceCompleteAction);
        intentFilter.addAction(ShowTalkerMessageActivity.utterancePendingAction);

        /* Show the full screen activity after the phone is unlocked when the dismiss option
         * or the fingerprint option requires it and the keyguard is locked.
         */
        FingerprintAlarmOption fpOption = null;
        if(messageToTalk != null)
            fpOption = (FingerprintAlarmOption) RuleFactory2.findCondition(
                    ConditionType.OPTION_FINGERPRINT_ON_ALARM, messageToTalk.getConditions());
        // With a message to show and either NFC dismiss or an enabled fingerprint option with a
        // non-zero mode on a locked keyguard, the alarm screen waits for unlock; otherwise the
        // screen is checked after 1.5 s.
        if(messageToTalk != null && (
                alarmFromIntent.getDismissOption().equals(DismissOption.nfcOption) ||
                        (fpOption != null && fpOption.isEnabled() && fpOption.getMode() != 0)
        ) &&
                AndroidUtils.isKeyguardLocked(this) ) {
            intentFilter.addAction("android.intent.action.USER_PRESENT"); // start activity after the phone is unlocked.
        }
        else {
            // Check the screen state, giving the system time to launch the home activity
            screenCheckHandler.postDelayed(screenCheckRunnable, 1500);
        }

        // Register this instance
        try {
            // Unregistering first stops a second start from registering the same receiver twice.
            unregisterReceiver(receiver);
        } catch (Exception e) {
        }
        registerReceiver(receiver, intentFilter);

        // If the process dies, the system restarts the service with the same intent, so the alarm
        // sounds again.
        return START_REDELIVER_INTENT;
    }

    /**
     * Reports the alarm as killed or replaced, with the minutes it rang rounded; for example,
     * 150000 ms gives 2.5, which rounds to 3.
     */
    private void broadcastAlarmKilled(ActionAlarm alarm, boolean isReplaced) {
        int killTime = (int) Math.round((System.currentTimeMillis()-alarmStartTime)/(1000*60.0));

        // Let others know the alarm was killed, with the minutes it was ringing
        Intent postKillIntent = new Intent("alarm_killed");
        postKillIntent.putExtra("intent.extra.alarm", alarm);
        postKillIntent.putExtra("alarm_killed_timeout", killTime);
        postKillIntent.putExtra("alarm_replaced", isReplaced);
        AlarmKlaxon.this.sendBroadcast(postKillIntent);
    }

    // Do the common stuff when starting the alarm.
    private void play(final ActionAlarm alarm, final int nextAttempt) {

        // stop() checks to see if we are already playing.
        stop();

        // The first attempt reads the alarm's getter; retries read the alertUri field that the
        // fallback steps below write.
        Uri alert = (nextAttempt == 0)?alarm.getAlertUri():alarm.alertUri;
        App.log("AlarmKlaxon.play() " + alarm.getRuleId() + " alert " + alert, LogType.LOG_TYPE_V);

        if (!alarm.silent) {
            // Fall back on the default alarm if the database does not have an
            // alarm stored.
            if (alert == null) {
                // Used only as a fallback when the alarm gives no URI.
                alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
                App.log("Using default alarm: " + alert.toString(), LogType.LOG_TYPE_V);
            }

            mediaPlayer = new MediaPlayer();
            // On a playback error the player is released and the flags reset, and play() runs
            // again with alertType 0, the default alarm URI and a higher attempt count.
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    App.log("Error occurred while playing audio. What: "+what+". Extra: "+extra, LogType.LOG_TYPE_E);
                    mp.stop();
                    AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    audioManager.abandonAudioFocus(null);
                    mp.release();
                    started = false;
                    prepared = false;
                    mediaPlayer = null;
                    playing = false;

                    // Try again
                    if(AlarmKlaxon.this.alarm != null) {
                        AlarmKlaxon.this.alarm.alertType = 0;
                        AlarmKlaxon.this.alarm.alertUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
                        play(AlarmKlaxon.this.alarm, nextAttempt+1);
                    }
                    return true;
                }
            });
            // startPlayer starts only alertType 0 itself; when preparation is reported, this
            // listener starts the player if it is not playing yet.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    prepared = true;
                    if(!mp.isPlaying()) {
                        mp.start();
                    }
                }
            });

            // Fallback chain on failure: further playlist entries while attempts stay under 3,
            // then at attempt 0 the URI with a fixed authority, at attempt 1 a system default, and
            // from attempt 2 the bundled fallback sound.
            try {
                // Check if we are in a call. If we are, use the in-call alarm
                // resource at a low volume to not disrupt the call.
                if (telephonyManager.getCallState()
                        != TelephonyManager.CALL_STATE_IDLE) {
                    App.log("Using the in-call alarm", LogType.LOG_TYPE_V);
                    mediaPlayer.setVolume(IN_CALL_VOLUME, IN_CALL_VOLUME);
                    setRawDataSource(getResources(), mediaPlayer, SoundResources.in_call_alarm);
                } else {
                    mediaPlayer.setDataSource(this, alert);
                }

                App.log("AlarmKlaxon - Starting alarm", LogType.LOG_TYPE_D);
                startPlayer(mediaPlayer, alarm);
            } catch (Exception ex) {
                // Try other alerts before falling back on the built-in ringtone.
                if (playlistPlayer != null && playlistPlayer.hasNext() && nextAttempt < 3) {
                    // Skips to the next playlist entry; each retry adds one to the attempt count.
                    App.log("AlarmKlaxon - Could not set playlist tone: " +
                            alert.toString() + ". Trying another.", LogType.LOG_TYPE_E);
                    alarm.alertUri = playlistPlayer.next();
                    play(alarm, nextAttempt + 1);
                    return;
                }
                else if (nextAttempt == 0) {
                    App.log("AlarmKlaxon - Could not set alert: " +
                            alert.toString() + ". Trying to change alert authority.", LogType.LOG_TYPE_E);
                    // Retries the same alert with its authority rewritten by the playlist helper.
                    alarm.alertUri = PlaybackQueue.fixAuthority(this, alert);
                    play(alarm, nextAttempt + 1);
                    return;
                }
                else if (nextAttempt == 1) {
                    App.log("AlarmKlaxon - Could not set alert: " +
                            alert.toString() + ". Trying to set default ringtone.", LogType.LOG_TYPE_E);

                    // If the failing URI was already the default alarm, the default ringtone is
                    // tried instead; otherwise the default alarm is tried.
                    if(RingtoneManager.getDefaultUri(
                            RingtoneManager.TYPE_ALARM).equals(alert))
                        alarm.alertUri = RingtoneManager.getDefaultUri(
                            RingtoneManager.TYPE_RINGTONE);
                    else
                        alarm.alertUri = RingtoneManager.getDefaultUri(
                            RingtoneManager.TYPE_ALARM);

                    play(alarm, nextAttempt + 1);
                    return;
                }
                else {
                    App.log("Using the fallback ringtone", LogType.LOG_TYPE_V);

                    try {
                        // Must reset the media player to clear the error state.
                        mediaPlayer.reset();
                        // Plays the bundled fallback resource on the same reset player.
                        setRawDataSource(getResources(), mediaPlayer, SoundResources.fallbackring);
                        startPlayer(mediaPlayer, alarm);
                    } catch (Exception ex2) {
                        // At this point we just don't play anything.
                        App.logError("AlarmKlaxon - Failed to play fallback ringtone", ex2);
                        App.reportThrowable("AlarmKlaxon - Failed to play fallback ringtone", ex2);

                        if(!alarm.vibrateOptions.contains(RingOption.RING_OPTION_VIBRATE))
                            vibrator.vibrate(vibratePattern, 0);
                    }
                }
            }
        }

        /* Speak the alarm label (or all messages) and/or ask to dismiss after a delay */
        boolean speakAllMessages = AndroidUtils.getBooleanPref(
                "pref_speak_all_messages_with_alarm", false);
        // Speaking is scheduled when the label should be spoken and there is a label or all
        // messages are spoken, or when the alarm asks to dismiss.
        if(
            (alarm.vibrateOptions.contains(RingOption.RING_OPTION_SPEAK_LABEL) &&
                    (!TextUtils.isEmpty(alarm.label2) || speakAllMessages)) ||
            (alarm.vibrateOptions.contains(RingOption.RING_OPTION_ASK_DISMISS))) {
            // Removing first keeps a retry of play() from queueing the prompt twice.
            speakHandler.removeCallbacks(speakRunnable);
            speakHandler.postDelayed(speakRunnable, getPromptDelay(alarm));
        }

        // Use the vibrator if the alarm is configured to do so,
        // unless gentle ring mode is used.
        if(alarm.vibrateOptions.contains(RingOption.RING_OPTION_VIBRATE) &&
                !alarm.vibrateOptions.contains(RingOption.RING_OPTION_GENTLE_RING)) {
            // Gentle ring leaves vibration to the ramp runnable, so here the vibrator runs only
            // for plain vibrate mode.
            vibrator.vibrate(vibratePattern, 0);
        }
        else {
            vibrator.cancel();
        }

        // stop() at the top of play() removed any earlier timeout, so only this alarm's timeout is
        // queued.
        scheduleAutoSilence(alarm);

        // Set even for a silent alarm, so stop() still cancels the vibrator and the fingerprint
        // handler.
        started = true;

        // Taken after all retries, so the kill minutes count from the last successful play() call.
        alarmStartTime = System.currentTimeMillis();

        // Start fingerprint authentication if enabled in this alarm rule
        if (UiUtils.API_23 && messageToTalk != null && android.support.v4.content.ContextCompat.checkSelfPermission(
                this, android.Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED) {
            // Get the fingerprint option configured
            FingerprintAlarmOption fingerprintOption = (FingerprintAlarmOption)
                    RuleOption.resolveOptionFromList(
                            this,
                            ConditionType.OPTION_FINGERPRINT_ON_ALARM,
                            messageToTalk.getRuleOptions());

            // Only a non-zero mode creates a handler, and authentication starts only when
            // fingerprints are available.
            if(fingerprintOption.getMode() != 0) {
                // Create the fingerprint handler
                try {
                    fingerprintAuth = new FingerprintAlarmHandler(this, fingerprintOption.getMode());

                    // Start fingerprint authentication
                    if (fingerprintAuth.isFingerprintAvailable()) {
                        fingerprintAuth.startAuthentication();
                    }
                }
                catch (Exception ex) {
                    App.logThrowable(ex.getMessage(), ex, false);
                }
            }
        }

    }

    /**
     * Gentle ring with a player below the last step gives 1 − ln(gentleDuration − volumeStep) /
     * ln(gentleDuration); for example, step 1 of 30 gives about 0.010 and step 15 gives about
     * 0.204; otherwise the result is 1.0.
     */
    final float computeVolume() {
        return (alarm.vibrateOptions.contains(RingOption.RING_OPTION_GENTLE_RING) &&
                volumeStep < gentleDuration && mediaPlayer != null)? 1.0f-
                (float)(Math.log(gentleDuration - volumeStep)/Math.log(gentleDuration)) : 1.0f;
    }

    // Start the media player.
    private void startPlayer(MediaPlayer mediaPlayer2, ActionAlarm alarm) throws IOException {
        // Prepares and starts the player: raises a muted alarm stream, sets up the gentle ramp and
        // the shake listener, then prepares with looping on and takes audio focus.
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
        // When the alarm stream is at 0, or on API 21+ the ringer is not normal, and silent mode
        // is not respected, the ringer mode is saved for onDestroy and the stream is raised.
        if((streamVolume == 0 ||
                (UiUtils.API_21 && audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL)) &&
                !App.respectSilentMode()) {
            // Save the current ringer mode
            ringerChanged = true;
            AndroidUtils.putIntPref("previous_ringer_mode", audioManager.getRingerMode());

            // Raise the alarm volume
            streamVolume = Math.max(4, streamVolume);
            // Volume becomes at least 4; for example, 0 becomes 4 and 6 stays 6.
            AndroidUtils.setAlarmVolume(this, streamVolume, false);
        }

        // Set gentle ring mode if configured
        if(alarm.vibrateOptions.contains(RingOption.RING_OPTION_GENTLE_RING)) {
            // Get the configured gentle ring duration
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
            // The preference is stored as a string; a non-numeric value throws, and play() treats
            // that as a playback failure.
            gentleDuration = Integer.parseInt(preferences.getString("gentle_volume_duration", "30"));

            // Start the handler to adjust volumes
            volumeStep = 1;
            // Restarts the ramp from step 1 one second from now, with the player muted at first.
            volumeHandler.removeCallbacks(volumeRunnable);
            volumeHandler.postDelayed(volumeRunnable, 1000);
            mediaPlayer2.setVolume(0, 0);
        }

        // Configure Shake Listener to reduce the loudness of the alarm when
        // shaking the phone.

        SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // Threshold handed to the shake listener; it is 13 when vibrating, 12 otherwise.
        int sensibility = 12;

        // If the phone will vibrate, shake it less to reduce back.
        if (alarm.vibrateOptions.contains(RingOption.RING_OPTION_VIBRATE)) {
            sensibility = 13;
        }

        // How long, in ms, the alarm stays quiet after the last shake.
        final int duration = 5000;
        final Handler handler = new Handler();

        // Drops the listener from an earlier play so only one stays registered.
        if (volumeRamper != null) {
            volumeRamper.unregister();
        }
        volumeRamper = new ShakeListener(new ShakeCallback() {

            @Override
            public void onShakeStart() {
            }

            @Override
            public void onShakeEnd() {

                // Clearing the earlier restore means the 5 s quiet period counts from the last
                // shake.
                handler.removeCallbacksAndMessages(null); // remove old callback on every shake.

                if (alive) {
                    volumeFading = true;

                    if(AlarmKlaxon.this.alarm.vibrateOptions.contains(RingOption.RING_OPTION_GENTLE_RING)) {
                        float vol = (float)(Math.log(gentleDuration - volumeStep)/Math.log(gentleDuration));
                        // Drops to 0.08, or to the ramp level if that is lower.
                        mediaPlayer.setVolume(Math.min(1.0f - vol, 0.08f), Math.min(1.0f - vol, 0.08f));
                    }
                    else {
                        mediaPlayer.setVolume(0.08f, 0.08f);
                    }

                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            volumeFading = false;
                            if (alive) {
                                if(AlarmKlaxon.this.alarm.vibrateOptions.contains(RingOption.RING_OPTION_GENTLE_RING)) {
                                    float vol = (float)(Math.log(gentleDuration - volumeStep)/Math.log(gentleDuration));
                                    // Returns to the ramp level, but never below 0.08.
                                    mediaPlayer.setVolume(Math.max(1.0f - vol, 0.08f), Math.max(1.0f - vol, 0.08f));
                                }
                                else {
                                    mediaPlayer.setVolume(1, 1);
                                }
                            }
                        }

                    }, duration);
                } else {
                    // After alive is cleared, the next shake unregisters the listener.
                    volumeRamper.unregister();
                }
            }
        }, sensibility);
        volumeRamper.register(sensorManager);

        mediaPlayer2.setAudioStreamType(AudioManager.STREAM_ALARM);
        // Use the MediaPlayer
        mediaPlayer2.setLooping(true);
        // Synchronous prepare; a failure throws into play()'s fallback chain before focus is
        // requested or playing is set.
        mediaPlayer2.prepare();

        // Transient focus on the alarm stream; stop() and the error listener abandon it.
        audioManager.requestAudioFocus(null, AudioManager.STREAM_ALARM, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

        playing = true;

        // Other alert types rely on the prepared listener to start.
        if(alarm.alertType == 0) {
            mediaPlayer2.start();
        }

        App.log("AlarmKlaxon - Player started", LogType.LOG_TYPE_I);
        RuleHistoryEvent.create(alarm.getRuleId(), 6,
                alarm.toString()+" | alarm volume: "+streamVolume, true);
    }

    /**
     * Queues auto-silence again and applies the computed volume; called when sunrise ends or fails
     * to set up.
     */
    final void updateVolume() {
        scheduleAutoSilence(alarm);

        try {
            if(mediaPlayer != null)
                mediaPlayer.setVolume(computeVolume(), computeVolume());
        } catch (Exception e) {
            App.logThrowable(e.getMessage(), e, false);
        }
    }

    /**
     * Cached after the first call, so the delay chosen for the first alarm holds for the service's
     * life.
     */
    private int promptDelay = -1;

    private int getPromptDelay(ActionAlarm alarm) {
        if(promptDelay < 0) {
            // 10000 ms, doubled to 20000 ms when gentle ring is on.
            promptDelay = 10000;

            // Wait twice as long when the volume ramps up gently
            if(alarm.vibrateOptions.contains(RingOption.RING_OPTION_GENTLE_RING)) {
                promptDelay += promptDelay;
            }

            return promptDelay;
        }

        return promptDelay;
    }

/*
 * Reset and stop the player.  It's ok to call this even after the player is stopped.
 */

    public void stop() {

        // Player, vibrator and fingerprint teardown run only while started is true; the
        // auto-silence removal below runs on every call.
        App.log("AlarmKlaxon.stop()", LogType.LOG_TYPE_V);
        // Make sure we don't call stop more than once
        if (started) {

            prepared = false;
            started = false;

            if(mediaPlayer != null) {
                // Stops playback, gives up audio focus, then resets and releases the player and
                // drops the reference.
                mediaPlayer.stop();
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audioManager.abandonAudioFocus(null);
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
                playing = false;
            }

            vibrator.cancel();

            if(fingerprintAuth != null) {
                try {
                    fingerprintAuth.cancelAuthentication();
                }
                catch(Exception ex) {
                    App.logThrowable(ex.getMessage(), ex, false);
                }
                finally {
                    fingerprintAuth = null;
                }
            }
        }

        // Stop scheduling post alarm alert.
        cancelAutoSilence();
    }

    /**
     * Current ramp step; it rises by one per second while the ramp runs.
     */
    int volumeStep = 1;
    Handler volumeHandler = new Handler();
    /**
     * Each second, sets the volume to the next ramp level and optionally vibrates, then queues
     * itself again until volumeStep reaches gentleDuration.
     */
    Runnable volumeRunnable = new Runnable() {

        @Override
        public void run() {

            try {
                float volume = computeVolume();

                // During a shake fade, sunrise or with no player, the step does not advance, but
                // the runnable keeps polling.
                if(!volumeFading && !sunriseMode && mediaPlayer != null) {
                    if (alarm.vibrateOptions.contains(RingOption.RING_OPTION_VIBRATE) && !continuePlaying) {
                        // volumeStep/2 is integer division; for example, 30 steps at step 10 or 11
                        // give (1000/30)·5 ≈ 167, so in the pattern of 500 ms off and 167 ms on
                        // the buzz gets longer as the ramp climbs.
                        int interval = Math.round((1000.f / gentleDuration) * (volumeStep/2));
                        long[] pattern = {
                                Math.round(500f),
                                interval
                        };

                        vibrator.vibrate(pattern, 0);
                    }

                    mediaPlayer.setVolume(volume, volume);

                    volumeStep++;
                }

                // Starting from step 1, it stops queueing once the step reaches gentleDuration.
                if(volumeStep < gentleDuration) {
                    volumeHandler.postDelayed(volumeRunnable, 1000);
                }
                else {
                    App.log("AlarmKlaxon - Stopping volume increment", LogType.LOG_TYPE_V);
                }
            }
            catch (Exception e) {
                String error = "AlarmKlaxon - Could not update volume: "+e.getMessage();
                App.log(error, LogType.LOG_TYPE_E);
                App.reportThrowable(error, e);
            }
        }
    };

    /**
     * Cleared by continue-play and onDestroy; the shake callbacks check it before touching the
     * player.
     */
    boolean alive = true;
    /**
     * True during the 5 s after a shake, so the ramp does not override the lowered volume.
     */
    boolean volumeFading = false;
    /**
     * True while sunrise holds the alarm silent; silence, restore, auto-silence and the ramp all
     * check it.
     */
    boolean sunriseMode = false;

    private Handler sunriseHandler;
    private Runnable sunriseRunnable;

    /**
     * Points the player at a raw resource and closes the descriptor once set; with a null
     * descriptor no source is set, so the next prepare fails.
     */
    private void setRawDataSource(Resources res, MediaPlayer mediaPlayer, int soundResourceId) throws IOException {

        AssetFileDescriptor afd = res.openRawResourceFd(soundResourceId);
        if (afd != null) {
            mediaPlayer.setDataSource(afd.getFileDescriptor(),
                    afd.getStartOffset(), afd.getLength());
            afd.close();
        }
    }

    Handler speakHandler = new Handler();
    /**
     * Builds a hidden rule that speaks the label, optionally the rule's other actions and a
     * dismiss prompt, schedules it, then queues itself again after a delay based on speech length.
     */
    Runnable speakRunnable = new Runnable() {

        @Override
        public void run() {
            boolean askDismiss = alarm.vibrateOptions.contains(RingOption.RING_OPTION_ASK_DISMISS);
            boolean speakAllMessages = AndroidUtils.getBooleanPref(
                    "pref_speak_all_messages_with_alarm", false);

            // Count the message in case of ask dismiss
            int order = 1;

            // Create rule
            List<Action> alarmActions = new ArrayList<Action>();

            // Configure alarm prompt for voice command
            if(alarm.vibrateOptions.contains(RingOption.RING_OPTION_SPEAK_LABEL)) {

                ActionCustomMessage customMessage = new ActionCustomMessage();

                // The label, with a period appended, spoken in the app locale at the current alarm
                // volume.
                String messageToSpeak = alarm.label2;
                TtsTextToSpeak alarmMsg = new TtsTextToSpeak(
                        GeneralUtils.appendPeriod(messageToSpeak),
                        App.getLocale(), computeVolume());
                customMessage.addSpeech(alarmMsg);
                customMessage.setActionOrder(order);

                alarmActions.add(customMessage);
                order++;

                // With the all-messages preference, every action of the stored rule except alarm
                // and note actions is spoken after the label.
                if(speakAllMessages && messageToTalk != null) {
                    // Get the parent rule with all the parent actions
                    Rule alarmRule = App.getDatabase().getRule(alarm.getRuleId());
                    if(alarmRule != null) {
                        // Add all non-alarm actions (skip notes if any)
                        for(Action action: alarmRule.getActions()) {
                            if(action.getActionType() != ActionType.ALARM &&
                                    action.getActionType() != ActionType.NOTE) {
                                alarmActions.add(action);
                                order++;
                            }
                        }
                    }

                }
            }

            // The rule has only the speak option and is marked dirty and hidden, like the one
            // queued on dismiss.
            Rule alarmRule = RuleFactory2.createRuleFromActions(alarmActions,
                    EnumSet.of(AlertOption.ALERT_OPTION_SPEAK));
            alarmRule.setDirty(true);
            alarmRule.setHidden(true);

            // Ask to dismiss unless speech recognition was stopped
            if(askDismiss && !speechStopped && AndroidUtils.isNetworkConnected(AlarmKlaxon.this)) {
                // The dismiss question is spoken in the supported locale, and a dismiss task at
                // step 1 holds the alarm to process the spoken answer.
                ActionCustomMessage dialogueMessage = new ActionCustomMessage();

                TtsTextToSpeak queryMsg = new TtsTextToSpeak(
                        LanguageUtils.getStringLocale(App.getContext(), "dismiss_alarm",
                                App.getSupportedLocale().getLanguage()),
                        App.getSupportedLocale(), computeVolume());
                dialogueMessage.addSpeech(queryMsg);
                dialogueMessage.setActionOrder(order);

                alarmRule.addAction(dialogueMessage);

                // Add a task to process the dismiss command
                TaskDismissAlarm task = new TaskDismissAlarm();
                task.setStep(1);
                task.setAlarm(new Parcelable[] { alarm });
                alarmRule.setTask(task);

                alarmRule.setTaskCompleted(true);
            }
            else if(askDismiss && !AndroidUtils.isNetworkConnected(AlarmKlaxon.this)) {
                // Without network the dismiss prompt is skipped and a notice is shown instead,
                // again on each repeat.
                AlertDialogs.show(App.getContext().getString(
                        StringResources.ring_option_ask_dismiss_short
                )+": "
                        +App.getContext().getString(StringResources.alert_no_internet_connection), true);
            }

            // Schedule as a simple NLP rule
            BootReceiver.scheduleRule(AlarmKlaxon.this, alarmRule);

            // Repeat the message after a time based on the message length
            int messageLength = 0;
            // Total speech length of the scheduled rule sets the repeat delay.
            for(Action action: alarmRule.getActions())
                messageLength += action.getSpeechLength();

            // Reschedule in 20 seconds plus one second per 20 units of length
            int time = 20000 + ((int)Math.round(messageLength/20) * 1000);
            // For example, a length of 130 gives 130/20 = 6 in integer division, so the prompt
            // repeats after 26000 ms.
            speakHandler.postDelayed(this, time);
        }
    };

    /**
     * Whether the ringer mode was changed to play the alarm.
     */
    boolean ringerChanged = false;

    /**
     * Reads the minutes from the auto_silence preference, 10 by default; -1 disables the timeout,
     * and a non-numeric value throws.
     */
    private void scheduleAutoSilence(ActionAlarm alarm) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        String defaultValue = "10";
        String autoSilenceMinutes = preferences.getString("auto_silence", defaultValue);

        App.log("AlarmKlaxon - Auto-snooze is set for "+autoSilenceMinutes, LogType.LOG_TYPE_D);

        // Always silent?
        int minutes = Integer.parseInt(autoSilenceMinutes);
        if(minutes != -1) {
            Message msg = autoSilenceHandler.obtainMessage(1000, alarm);
            // Computed in long; for example, 10 minutes queues the message in 600000 ms.
            autoSilenceHandler.sendMessageDelayed(msg, minutes*60*1000L);
        }
    }

    /**
     * Removes all pending auto-silence messages, whichever alarm they carry.
     */
    final void cancelAutoSilence() {
        autoSilenceHandler.removeMessages(1000);
    }

    Handler screenCheckHandler = new Handler();
    /**
     * Starts the alarm screen if the screen is off or, on API 21+, on but locked, as long as there
     * is a message to show.
     */
    Runnable screenCheckRunnable = new Runnable() {
        @Override
        public void run() {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            if((!pm.isScreenOn() || ( UiUtils.API_21 && pm.isScreenOn() &&
                    AndroidUtils.isKeyguardLocked(AlarmKlaxon.this) ))
                && messageToTalk != null) {
                startAlarmScreen();
            }
        }
    };

    /**
     * Stop speech recognition
     */
    final void stopSpeechRecognizer() {
        // Refreshes the alarm and broadcasts stop-speech, which this service's own receiver also
        // handles.
        new RuleFactory2(this).refreshAlarm();

        Log.d("BradeRo", "AlarmKlaxon - Sending broadcast to stop speech recognizer");
        App.getContext().sendBroadcast(new Intent("com.alralio.ACTION_STOP_SPEECH_RECOGNIZER"));

        // Stop other devices pushing notification (if any)
        final ServiceFactory services = App.getConfig().getServiceFactory();
        // Only for a logged-in account with a sent remote notification: the flag is cleared and
        // other devices are told to cancel it.
        if(services != null && services.getAccountService().isLoggedIn()) {
            if (AndroidUtils.getBooleanPref("pref_remote_alarm_notification_sent", false)) {
                AndroidUtils.putBooleanPref("pref_remote_alarm_notification_sent", false);
                SyncHelper.pushAction("com.alralio.action.cancel_remote_notification");
            }
        }
    }

    /**
     * Launch the alarm screen, return true if success.
     * @return  true if the launch was successful
     */
    final boolean startAlarmScreen() {
        // Any failure is reported and gives false, so the caller can show a full-screen
        // notification instead.
        boolean result = false;
        Intent fullScreenIntent;
        try {
            fullScreenIntent = NotificationHelper.createFullScreenIntent(
                    this, messageToTalk, false);
            startActivity(fullScreenIntent);
            result = true;
        }
        catch(Exception ex) {
            String error = "AlarmKlaxon - Error starting alarm screen activity";
            App.reportThrowable(error, ex);
        }

        return result;
    }
}
