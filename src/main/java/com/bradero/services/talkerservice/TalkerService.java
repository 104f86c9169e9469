/*
 * A wakeful background service that takes rule-run requests, builds a MessageToTalk from their
 * extras and, once the message reports back through onMessageToTalk, queues it and speaks it with
 * a TextToSpeech engine kept in static fields. Control runs doWakefulWork, then
 * MessageToTalk.start, onMessageToTalk, loadPreferences, initTts, then onInit or speakPending
 * directly, then speakQueued and speakText. Each finished or skipped utterance returns through
 * onUtteranceDone, which lowers the static utteranceCount and, at zero, restores volume and audio
 * focus, then calls finishService. finishService stops the service only when no utterance is
 * counted and speaking is false. Alarms go to ServiceLauncher.startAlarm, with a ring-only
 * fallback alarm when the message cannot be built or started.
 */
package com.bradero.services.talkerservice;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import com.commonsware.cwac.wakeful.WakefulService;
import com.bradero.alarm.AlarmKlaxon;
import com.bradero.langdetect.util.LanguageUtils;
import com.bradero.main.AlertDialogs;
import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.main.NotificationHelper;
import com.bradero.main.ShowTalkerMessageActivity;
import com.bradero.main.StringResources;
import com.bradero.model.Action;
import com.bradero.model.ActionType;
import com.bradero.model.Condition;
import com.bradero.model.MessageListener;
import com.bradero.model.MessageToTalk;
import com.bradero.model.RuleFactory2;
import com.bradero.model.RuleHistoryEvent;
import com.bradero.model.TtsTextToSpeak;
import com.bradero.model.actions.ActionAlarm;
import com.bradero.model.alert.AlertOption;
import com.bradero.model.tasks.Task;
import com.bradero.services.SpeechRecognizerService;
import com.bradero.services.StopServiceCallback;
import com.bradero.services.StopServiceTimer;
import com.bradero.utils.ServiceLauncher;
import com.bradero.utils.TtsUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.joda.time.Seconds;
import org.joda.time.DateTime;

/**
 * Acts as listener for engine start-up (onInit), per-utterance completion and the prepared
 * message. Engine state (tts, ttsReady, ttsLocale, utteranceCount, pendingTask,
 * audioFocusListener) is static and outlives one instance, while the message lists and flags
 * belong to the instance.
 */
public class TalkerService extends WakefulService implements
        TextToSpeech.OnInitListener, TextToSpeech.OnUtteranceCompletedListener,
        MessageListener {

    private SharedPreferences prefs;
    /**
     * Messages that notifyMessage has shown as a notification; emptied when the display reports a
     * dismiss or the notification is cancelled.
     */
    List<MessageToTalk> notifiedMessages;
    /**
     * FIFO drained by speakQueued; doWakefulWork also uses its null state to create all three
     * lists together on the first call.
     */
    private Queue<MessageToTalk> pendingMessages;
    /**
     * Newest first, since onMessageToTalk inserts at index 0; isRecentlySpoken relies on that
     * order when deciding to clear it.
     */
    private List<MessageToTalk> recentMessages;
    /**
     * Action of the latest run or snooze request; it becomes the utterance id passed to the engine
     * and to onUtteranceDone.
     */
    private String currentAction;
    AudioManager audioManager;

    /**
     * Stream used for speech, the focus request and the volume boost; speakQueued may rewrite it
     * for each item that has the speak option.
     */
    int streamType = AudioManager.STREAM_MUSIC;
    private boolean displaySpokenText = true;
    /**
     * Decides whether a new message updates an already open display (speakQueued) or starts the
     * display activity (notifyMessage).
     */
    boolean displayShown = false;
    /**
     * Read from each request's extras and cleared in speakQueued after a message is handled, so it
     * affects only the first message polled afterwards.
     */
    private boolean doNotNotify;
    private boolean alwaysShowDisplay;
    private boolean autoDismissDisplay = false;
    private boolean adjustVolume = false;

    /**
     * True only after onInit found a supported language; shutdownTts and a failed stop clear it,
     * and speakQueued then completes items without speaking.
     */
    private static Boolean ttsReady = false;
    private static TextToSpeech tts;
    private static Task pendingTask;
    /**
     * Number of utterances handed out but not yet completed: incremented per TTS item in
     * speakQueued, decremented in onUtteranceDone and clamped at zero there.
     */
    static AtomicInteger utteranceCount = new AtomicInteger(0);
    /**
     * Non-null while audio focus is held; onUtteranceDone abandons the focus and clears it when
     * the count reaches zero.
     */
    private static AudioManager.OnAudioFocusChangeListener audioFocusListener;
    /**
     * Locale picked in onInit; speakText falls back to it when a message language is missing.
     */
    private static Locale ttsLocale;

    /**
     * Lets the display activity and other senders drive this service; registered at most once per
     * instance in doWakefulWork and unregistered in onDestroy.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            App.log("ShowMessageReceiver(TalkerService) - onReceive " + action,
                    LogType.LOG_TYPE_V);
            App.log(
                    "ShowMessageReceiver(TalkerService) - Current utterance #: "
                            + utteranceCount, LogType.LOG_TYPE_V);
            // Marks the display as open so later messages push their text to it instead of
            // starting a new activity.
            if (action.equals("display_message")) {
                displayShown = true;
            } else if (action
                    .equals("dismiss_message")) {
                if (notifiedMessages != null) {
                    notifiedMessages.clear();
                }
                displayShown = false;
            } else if (action
                    .equals("cancel_notification")) {
                App.log(
                        "ShowMessageReceiver(TalkerService) - Canceling notification",
                        LogType.LOG_TYPE_V);
                final NotificationManager mNotificationManager = (NotificationManager) App
                        .getContext().getSystemService(
                                Context.NOTIFICATION_SERVICE);
                // After cancelling the fixed notification id, the list of notified messages is
                // emptied too.
                mNotificationManager
                        .cancel(-101);
                notifiedMessages.clear();
            } else if ("stop_tts".equals(action)) {
                stopSpeech();
            } else if (action.equals("request_tts_status")) {
                App.log(
                        "ShowMessageReceiver(TalkerService) - Request TTS status: "
                                + utteranceCount, LogType.LOG_TYPE_V);
                // A count below 1 means nothing is queued; for example a count of 2 answers with
                // the pending action.
                if (utteranceCount.get() < 1) {
                    sendBroadcast(new Intent(
                            ShowTalkerMessageActivity.statusUtteranceCompleteAction));
                } else {
                    sendBroadcast(new Intent(
                            ShowTalkerMessageActivity.statusUtterancePendingAction));
                }
            }
        }
    };

    StopServiceTimer timer;
    private boolean loadingTts;
    private boolean speaking = false;
    private boolean receiverRegistered = false;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // With START_STICKY the system may restart the service after it is killed and deliver a
        // null intent, which doWakefulWork answers by calling finishService.
        return START_STICKY;

    }

    /**
     * Stops the engine, zeroes the count, then runs the normal completion path: the decrement
     * there gives -1, which is clamped back to 0, so volume and focus are restored, the complete
     * broadcast goes out and finishService may stop the service.
     */
    final void stopSpeech() {
        stopEngine();
        utteranceCount.set(0);
        onUtteranceCompleted("Processing tts cancelling request");
    }

    @Override
    protected void doWakefulWork(Intent intent) {
        App.log("TalkerService - Receiving new call: "
                + (intent != null ? intent.getAction() : "null intent"), LogType.LOG_TYPE_I);
        // Reset on every call so that only a load_tts request that really creates the engine is
        // finished later from onInit.
        loadingTts = false;
        IntentFilter filter = new IntentFilter(
                "display_message");
        filter.addAction("dismiss_message");
        filter.addAction("cancel_notification");
        filter.addAction("request_tts_status");
        filter.addAction("stop_tts");
        if (!receiverRegistered) {
            registerReceiver(receiver, filter);
            receiverRegistered = true;
        }

        if (pendingMessages == null) {
            recentMessages = new ArrayList<>();
            pendingMessages = new LinkedList<>();
            notifiedMessages = new ArrayList<>();
        }

        if (intent == null) {
            String errorMessage = "No intent provided. Ignoring.";
            finishService(errorMessage);
        } else if ("load_tts".equals(intent.getAction())) {
            if (tts == null) {
                initTts();
                loadingTts = true;
                // Releases through the parent right away because the engine starts asynchronously;
                // onInit calls finishService once loading completes.
                super.release();
            } else {
                String msg = "tts already loaded. Ignoring.";
                finishService(msg);
            }
        } else if ("stop_tts".equals(intent.getAction())) {
            stopSpeech();
        } else if ("shutdown_tts".equals(intent.getAction())) {
            // Same completion path as stopSpeech, but the engine is discarded so the next message
            // creates a new one.
            shutdownTts();
            utteranceCount.set(0);
            onUtteranceCompleted("Processing tts shutdown request");
        } else if ("RUN_RULE_ID_".equals(intent.getAction()) || "SNOOZE_RULE_ID_".equals(intent.getAction())) {
            currentAction = intent.getAction();

            Bundle extras = intent.getExtras();
            MessageToTalk messageToTalk = null;
            try {
                // Any failure here, including missing extras, lands in the catch, which leaves
                // messageToTalk null.
                final long ruleId = extras.getLong("ruleId");
                final ArrayList<Action> actions = extras.getParcelableArrayList("actionId");
                final ArrayList conditions = extras.getParcelableArrayList("conditionId");

                // The new-notification broadcast is sent as soon as the actions contain an alarm,
                // before the message itself is built.
                if (RuleFactory2.findAction(ActionType.ALARM, actions) != null) {
                    sendBroadcast(new Intent("com.alralio.action.new_notification_available"));
                }

                // These flags are instance fields overwritten by every request, so they apply to
                // whatever speakQueued processes next.
                doNotNotify = extras.getBoolean("do_not_notify", false);

                alwaysShowDisplay = extras.getBoolean("always_show_display", false);

                final Task task = (Task) extras.getParcelable("task_to_run");

                // Defaults to false when absent; it is stored only when a task is present, and in
                // speakQueued a processed task waits in pendingTask until speech ends while any
                // other task runs at once.
                final Boolean processed = extras.getBoolean("check_task");
                messageToTalk = new MessageToTalk(currentAction, ruleId, actions,
                        conditions, AlertOption.fromBitmask(extras.getInt("alert_options")));
                if (task != null) {
                    App.log("TalkerService - Found task.", LogType.LOG_TYPE_D);
                    messageToTalk.setTask(task);
                    messageToTalk.setProcessed(processed);
                }
            } catch (Exception e) {
                final String message = "TalkerService - Error preparing MessageToTalk: " + e.getMessage();
                App.log(message, LogType.LOG_TYPE_E);
                App.reportThrowableWithData(message, new HashMap<String, Object>(), e);
                try {
                    final ArrayList<Action> actions = extras.getParcelableArrayList("actionId");
                    ActionAlarm alarmAction = (ActionAlarm) RuleFactory2.findAction(ActionType.ALARM, actions);
                    if (alarmAction != null) {
                        startFallbackAlarm(currentAction, alarmAction);
                    } else {
                        App.reportError("TalkerService - Could not start fallback alarm: no ActionAlarm found");
                    }
                } catch (Exception e2) {
                    final String message2 = "TalkerService - Could not start fallback alarm: " + e2.getMessage();
                    App.log(message2, LogType.LOG_TYPE_WTF);
                    App.reportThrowableWithData(message2, new HashMap<String, Object>(), e2);
                }

            }

            if (messageToTalk != null) {
                try {
                    // The service is passed in both positions; as a MessageListener it is called
                    // back through onMessageToTalk.
                    messageToTalk.start(this, this);
                } catch (Exception e) {
                    final String message = "TalkerService - Error calling requestTextToSpeak(): " + e.getMessage();
                    App.reportThrowable(message, e);
                    App.reportThrowableWithData(message, new HashMap<String, Object>(), e);
                    // If starting fails, an alarm in the message still rings through the fallback
                    // before the service tries to finish.
                    if (messageToTalk.hasAlarm()) {
                        startFallbackAlarm(currentAction, messageToTalk.getAlarmAction());
                    }
                    String errorMessage = "Error calling requestTextToSpeak()";
                    finishService(errorMessage);
                }
            } else {
                String errorMessage = "Message to talk was null. Ignoring.";
                finishService(errorMessage);
            }
            // Any earlier timer is cancelled so only the latest request's timer runs; its callback
            // calls finishService, which still stops nothing while utterances are counted or
            // speaking is true.
            if (timer != null) {
                timer.cancel();
            }
            timer = new StopServiceTimer(new StopServiceCallback() {

                @Override
                public void stopService() {
                    App.log("TalkerService - Finishing from timer",
                            LogType.LOG_TYPE_I);
                    App.reportErrorWithData(
                            "TalkerService - Finishing from timer",
                            new HashMap<String, Object>());
                    timer = null;
                    finishService("finishing from timer");
                }
            }, 180);
        }
    }

    /**
     * Builds a minimal message holding only the alarm action, no conditions and only the ring
     * option, keyed by the alarm's rule id, and hands it to ServiceLauncher with the current
     * autoDismissDisplay value.
     */
    public void startFallbackAlarm(String action, ActionAlarm alarmAction) {
        App.log("TalkerService - Starting fallback alarm", LogType.LOG_TYPE_I);
        final List<Action> alarm = Arrays.asList(new Action[]{alarmAction});
        final List<Condition> conditions = new ArrayList<>();
        final EnumSet<AlertOption> ring = EnumSet.of(AlertOption.ALERT_OPTION_RING);
        final MessageToTalk messageToTalk =
                new MessageToTalk(action, alarmAction.getRuleId(), alarm, conditions, ring);
        ServiceLauncher.startAlarm(this, messageToTalk, autoDismissDisplay);
    }

    @Override
    public void onMessageToTalk(MessageToTalk messageToTalk) {
        RuleHistoryEvent.create(messageToTalk.getRuleId(),
                2,
                messageToTalk.getTextToSpeak(), true
        );

        if (messageToTalk.hasAlarm()) {
            // Alarm messages are still queued, so speakQueued can vibrate, ring and handle the
            // task; it skips their notification and counts out their TTS items without speaking.
            ServiceLauncher.startAlarm(this, messageToTalk, autoDismissDisplay);
            pendingMessages.add(messageToTalk);
            loadPreferences();
        } else if (messageToTalk.hasTextToSpeak()) {
            // Repeated text within seconds is refused with an alert, and the message is neither
            // queued nor stored as recent.
            if (isRecentlySpoken(messageToTalk)) {
                AlertDialogs.showAlert(App.getContext().getString(StringResources.alert_already_played), false);
                String msg = "Message was already spoken recently. Ignoring.";
                finishService(msg);
            } else {
                recentMessages.add(0, messageToTalk);
                pendingMessages.add(messageToTalk);
                loadPreferences();
            }
        } else {
            // Fake the utterance completion
            utteranceCount.incrementAndGet();
            AlertDialogs.showAlert(App.getContext().getString(StringResources.alert_nothing_to_say), false);
            // Net change to the count is zero: the increment above is undone by onUtteranceDone,
            // which then runs the completion path without the complete broadcast.
            onUtteranceDone("Empty utterance, ignoring.", false);
        }
    }

    /**
     * Compares creation times of each stored message with the new one; for example a stored
     * message created at t and a new one at t+2s with the same text gives a difference of 2 and
     * counts as a repeat.
     */
    private boolean isRecentlySpoken(MessageToTalk message) {

        for (MessageToTalk m : recentMessages) {
            final Seconds diff = Seconds.secondsBetween(m.getCreated(),
                    message.getCreated());
            // A message counts as a repeat only when getSeconds() of the difference is below 3 and the text
            // is equal. The list is cleared only when no repeat was found.
            if (diff.getSeconds() < 3
                    && m.getTextToSpeak().equals(message.getTextToSpeak())) {
                return true;
            }
        }
        // Clear array for next check
        if (recentMessages.size() > 0 && recentMessages.get(0).getCreated().isBefore(DateTime.now().minusMinutes(1))) {
            App.log("TalkerService - Clearing previous messages", LogType.LOG_TYPE_V);
            recentMessages.clear();
        }
        return false;
    }

    /**
     * Gets the audio manager and preferences lazily and rereads the three flags for every message,
     * so a preference change applies to the next message; absent keys give false. It ends in
     * initTts, which either speaks now or waits for onInit.
     */
    private void loadPreferences() {
        if (audioManager == null) {
            audioManager = (AudioManager) App.getContext().getSystemService(
                    Context.AUDIO_SERVICE);
        }

        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(App.getContext());
        }
        displaySpokenText = prefs.getBoolean(
                "displaySpokenText", false);
        autoDismissDisplay = prefs.getBoolean(
                "automaticDismissDisplay", false);
        adjustVolume = prefs.getBoolean(
                "adjustVolume", false);
        initTts();
    }

    @TargetApi(14)
    private void initTts() {

        if (tts == null) {
            App.log("TalkerService - calling new TextToSpeech", LogType.LOG_TYPE_I);
            prefs = PreferenceManager.getDefaultSharedPreferences(App
                    .getContext());
            String engine = prefs.getString(
                    "speech_engine",
                    "");
            final Intent i = new Intent("com.alralio.action.start_loading");
            i.setPackage(App.getConfig().getAppPackage());
            sendBroadcast(i);
            // An empty value or the default-engine value uses the two-argument constructor; the
            // engine-name constructor is used only from API 14 on.
            if (!TextUtils.isEmpty(engine) && !engine.equals("defaultEngine") && Build.VERSION.SDK_INT >= 14) {
                tts = new TextToSpeech(App.getContext(), this, engine);
            } else {
                tts = new TextToSpeech(App.getContext(), this);
            }
        } else {
            final Intent i = new Intent("com.alralio.action.finish_loading");
            i.setPackage(App.getConfig().getAppPackage());
            sendBroadcast(i);
            // The engine is static and may hold a listener from an earlier instance, so it is
            // pointed at this instance before speaking.
            tts.setOnUtteranceCompletedListener(this);
            speakPending();
        }
    }

    /**
     * Sends the message as a parcelable so an open display can show the new text; the broadcast is
     * limited to the app package.
     */
    public void updateText(MessageToTalk messageToTalk) {
        Intent updateTextIntent = new Intent(
                "update_text");
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_text",
                messageToTalk);
        updateTextIntent.putExtras(bundle);
        updateTextIntent.setPackage(App.getConfig().getAppPackage());
        sendBroadcast(updateTextIntent);
    }

    @TargetApi(18)
    @Override
    public void onInit(int status) {
        App.log("TalkerService - Starting TTS onInit", LogType.LOG_TYPE_I);
        sendBroadcast(new Intent("com.alralio.action.finish_loading"));
        if (tts != null && status == TextToSpeech.SUCCESS) {

            tts.setOnUtteranceCompletedListener(this);
            TtsUtils speechUtil = new TtsUtils();
            speechUtil.saveEngineList(this, tts);
            if (!speechUtil.setSupportedLanguage(tts)) {

                AlertDialogs.showQuestion(App.getContext().getString(StringResources.alert_question_tts_language_not_supported_title), false);
                App.log(
                        "TalkerService - Could not find supported language",
                        LogType.LOG_TYPE_W);
                ttsReady = false;
                sendBroadcast(new Intent("tts_init_failed"));
                // Shutting down here clears tts, so the next message starts a new engine and asks
                // again.
                this.shutdownTts();
            } else {
                ttsLocale = speechUtil.getCurrentLocale();
                ttsReady = true;
            }
        } else {
            App.log("TalkerService - TTS initilization Failed!",
                    LogType.LOG_TYPE_E);
            AlertDialogs.showAlert(getString(StringResources.alert_question_tts_not_installed_title), false);
            sendBroadcast(new Intent("tts_init_failed"));
        }
        speakPending();
        App.log("TalkerService - Finishing TTS onInit", LogType.LOG_TYPE_I);
        // Only a load_tts request reaches this, as doWakefulWork sets loadingTts only there.
        if (loadingTts) {
            loadingTts = false;
            String errorMessage = "Finished loading tts";
            finishService(errorMessage);
        }
    }

    @Override
    public void onDestroy() {
        App.log("TalkerService - onDestroy()", LogType.LOG_TYPE_I);
        stopEngine();
        try {
            // Unregistering a receiver that was never registered throws IllegalArgumentException,
            // which is ignored here.
            unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            // Do nothing
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.release();
        super.onDestroy();
    }

    @Override
    public void onUtteranceCompleted(String utteranceId) {
        onUtteranceDone(utteranceId, true);
    }

    /**
     * Lowers the count; for example 3 becomes 2 and only logs, while 1 becomes 0 and runs the
     * completion path: speaking cleared, volume restored, focus abandoned, the optional complete
     * broadcast, and an unfinished pendingTask passed to SpeechRecognizerService. finishService is
     * called in both cases.
     */
    public void onUtteranceDone(String utteranceId,
                                boolean sendBroadcastIfCompleted) {
        App.log("TalkerService - onUtteranceCompleted(\"" + utteranceId + "\")"
                + ". Utterances left: " + (utteranceCount.get() - 1)
                + ". sendBroadcastIfCompleted: " + sendBroadcastIfCompleted, LogType.LOG_TYPE_I);
        if (utteranceCount.decrementAndGet() < 1) {
            utteranceCount.set(0);
            App.log("TalkerService - Nothing left to play", LogType.LOG_TYPE_I);
            speaking = false;
            if (audioManager != null) {
                restoreVolume();
                if (audioFocusListener != null) {
                    App.log(
                            "TalkerService - Abandoning audio focus",
                            LogType.LOG_TYPE_V);
                    audioManager.abandonAudioFocus(audioFocusListener);
                    audioFocusListener = null;
                }
            }
            if (sendBroadcastIfCompleted) {
                Intent intent = new Intent(
                        ShowTalkerMessageActivity.utteranceCompleteAction);
                intent.setPackage(App.getConfig().getAppPackage());
                sendBroadcast(intent);
            }

            // The task is cleared before the recognizer starts, so it is handed over only once.
            if (pendingTask != null) {
                if (pendingTask.isDone()) {
                    pendingTask = null;
                } else {
                    App.log(
                            "TalkerService - Starting SpeechRecognizer to check task",
                            LogType.LOG_TYPE_I);
                    final Intent srIntent = new Intent(App.getContext(), SpeechRecognizerService.class);
                    final Bundle bundle = new Bundle();
                    bundle.putParcelable(
                            "task_to_run", pendingTask);
                    srIntent.putExtras(bundle);
                    pendingTask = null;
                    WakefulService.startWakeful(App.getContext(), srIntent);
                }
            }
        } else {
            App.log("There are still " + utteranceCount
                    + " messages to play", LogType.LOG_TYPE_D);
        }

        String msg = "onUtteranceCompleted";
        finishService(msg);
    }

    /**
     * Releases through the parent on every call, but stops the service only when no utterance is
     * counted and no speech is marked active; later completions call this again.
     */
    public void finishService(String msg) {
        App.log("TalkerService - finishing service: " + msg, LogType.LOG_TYPE_I);
        super.release();
        if (utteranceCount.get() <= 0 && !speaking) {
            TalkerService.this.stopSelf();
        }
    }

    /**
     * A stop that does not report SUCCESS escalates to a full shutdown; an exception drops the
     * engine reference without shutting it down.
     */
    private void stopEngine() {
        if (tts != null) {
            try {
                if (tts.stop() != TextToSpeech.SUCCESS) {
                    shutdownTts();
                }
            } catch (Exception e) {
                App.log(
                        "TalkerService - Could not stop tts: "
                                + e.getMessage(), LogType.LOG_TYPE_E);
                ttsReady = false;
                tts = null;
            }
        }
    }

    /**
     * Marks the engine not ready first and clears the reference, so initTts creates a fresh engine
     * next time.
     */
    private void shutdownTts() {
        ttsReady = false;
        if (tts != null) {
            try {
                tts.stop();
                tts.shutdown();
            } catch (Exception e) {
                App.log(
                        "TalkerService - Could not shutdown tts: "
                                + e.getMessage(), LogType.LOG_TYPE_E);
            }
            tts = null;
        }
    }

    /**
     * Only messages without an alarm are notified; they are recorded, a notification is built by
     * NotificationHelper, and the returned intent may start the display activity.
     */
    private void notifyMessage(MessageToTalk messageToTalk) {
        App.log("TalkerService - Messages to nofify: "
                + notifiedMessages.toString(), LogType.LOG_TYPE_V);

        if (!messageToTalk.hasAlarm()) {

            final Intent notificationIntent = new Intent("com.alralio.action.new_notification_available");
            sendBroadcast(notificationIntent);
            notifiedMessages.add(messageToTalk);
            Intent intent = NotificationHelper.showMessageNotification(messageToTalk, autoDismissDisplay, doNotNotify);

            // Since && binds tighter than ||, alwaysShowDisplay alone starts the display even with
            // the talker disabled or a display already shown; otherwise it needs the talker
            // enabled, no display shown, and the display preference or the message's display
            // option.
            if (App.isTalkerEnabled() && !displayShown && (displaySpokenText || messageToTalk.getAlertOptions().contains(AlertOption.ALERT_OPTION_DISPLAY)) || alwaysShowDisplay) {
                // Tells the display whether the screen was on when it was started.
                intent.putExtra("extra_screen_on", ((PowerManager) App
                        .getContext().getSystemService(POWER_SERVICE)).isScreenOn());
                startActivity(intent);
                displayShown = true;
            }
        }
    }

    /**
     * Hands speaking to SpeechFinishTask through App.executeTask; if the executor rejects it, the
     * queue is spoken on the current thread and the service finishes when nothing was counted.
     */
    private void speakPending() {
        try {
            App.executeTask(new SpeechFinishTask(this), (Void) null);
        } catch (RejectedExecutionException e) {
            speakQueued();
            App.log("TalkerService - speak() finished", LogType.LOG_TYPE_V);
            if (utteranceCount.get() <= 0) {
                String errorMessage = "speak finished with no utterances playing";
                finishService(errorMessage);
            }
        }
    }

    /**
     * Drains the whole queue under the instance lock, running vibration, notification, ring,
     * speech and task handling for each message in that order.
     */
    public synchronized void speakQueued() {
        // Runs only when the adjustVolume preference is on and no wired headset is in;
        // audioManager was set by loadPreferences.
        if (adjustVolume && !audioManager.isWiredHeadsetOn()) {
            App.executeTask(new AmbientNoiseTask(this), (Void[]) null);
        }
        while (pendingMessages.peek() != null) {
            final MessageToTalk messageToTalk = pendingMessages.poll();

            boolean speakAlert = messageToTalk.getAlertOptions().contains(
                    AlertOption.ALERT_OPTION_SPEAK);
            boolean vibrateAlert = messageToTalk.getAlertOptions().contains(
                    AlertOption.ALERT_OPTION_VIBRATE);
            boolean displayAlert = messageToTalk.getAlertOptions().contains(
                    AlertOption.ALERT_OPTION_DISPLAY);
            boolean ringAlert = messageToTalk.getAlertOptions().contains(
                    AlertOption.ALERT_OPTION_RING);

            if (vibrateAlert) {
                Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                // The pattern waits 0 ms, vibrates 500 ms, pauses 500 ms, vibrates 500 ms; -1
                // means it does not repeat.
                v.vibrate(new long[]{0, 500, 500, 500}, -1);
            }

            if (!messageToTalk.hasAlarm() && (!doNotNotify || displayAlert)) {
                // A one-thread scheduler made for this message runs updateText 500 ms later and
                // then shuts itself down, while notifyMessage runs right away.
                if (displayShown) {
                    App.log(
                            "TalkerService - Sending notification to update display screen with new text",
                            LogType.LOG_TYPE_V);
                    // Update the displayed text after a short delay
                    final ScheduledExecutorService service = Executors.newScheduledThreadPool(1);
                    service.schedule(new Runnable() {
                        @Override
                        public void run() {
                            updateText(messageToTalk);
                            if (service != null) {
                                service.shutdownNow();
                            }
                        }
                    }, 500, TimeUnit.MILLISECONDS);
                }
                notifyMessage(messageToTalk);
            }
            doNotNotify = false;

            // Plays the default notification sound only in normal ringer mode and blocks here,
            // checking every 500 ms, so speech starts only after the sound ends.
            if (ringAlert && audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {

                Uri sound = RingtoneManager
                        .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                Ringtone r = RingtoneManager.getRingtone(
                        getApplicationContext(), sound);
                if (r != null) {
                    r.play();
                    while (r.isPlaying()) {
                        try {
                            synchronized (r) {
                                r.wait(500);
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // With no items the loop below is skipped, nothing is counted and playNow stays false,
            // so the task is not run.
            if (messageToTalk.getTtsItems().size() == 0) {
                App.log("TalkerService - no text to speak found",
                        LogType.LOG_TYPE_V);
            }

            boolean playNow = false;
            for (TtsTextToSpeak ttsTextToSpeak : messageToTalk.getTtsItems()) {
                String text = ttsTextToSpeak.getText();

                Boolean isPhoneMuted = false;
                Boolean respectSilentMode = App
                        .respectSilentMode();

                Boolean alwaysPlayHeadset = prefs.getBoolean(
                        "alwaysPlayHeadset", true);

                // Silent and vibrate modes both count as muted; every other mode does not.
                switch (audioManager.getRingerMode()) {
                    case AudioManager.RINGER_MODE_SILENT:
                    case AudioManager.RINGER_MODE_VIBRATE:
                        App.log("TalkerService - Phone is in silent or vibrate mode",
                                LogType.LOG_TYPE_I);
                        isPhoneMuted = true;
                        break;
                    case AudioManager.RINGER_MODE_NORMAL:
                    default:
                        isPhoneMuted = false;
                        break;
                }

                if (speakAlert) {
					/* Alerts start: */
                    int volume = 3;
                    // With the auto stream, the warning volume is the higher of music and alarm,
                    // or the alarm volume while the klaxon plays. Music is chosen unless the
                    // klaxon plays or music is 0 with alarm above it: music 0 and alarm 5 gives
                    // the alarm stream and volume 5, music 4 and alarm 6 gives music with volume
                    // 6.
                    if ("auto".equals(App.getTtsAudioStream())) {
                        try {
                            final int alarmVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
                            final int musicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                            volume = Math.max(musicVolume, alarmVolume);
                            if (AlarmKlaxon.playing) {
                                volume = alarmVolume;
                            }
                            if (!AlarmKlaxon.playing && (musicVolume != 0 || alarmVolume <= musicVolume)) {
                                streamType = AudioManager.STREAM_MUSIC;
                            } else {
                                streamType = AudioManager.STREAM_ALARM;
                            }
                        } catch (Exception e) {
                            App.reportThrowable("TalkerService - Error checking volume: " + e.getMessage(), e);
                            // Falls back to the alarm stream with a volume of 2, which is above
                            // the warning threshold below.
                            volume = 2;
                            streamType = AudioManager.STREAM_ALARM;
                        }
                    } else {
                        streamType = TtsUtils.getAudioStreamType(App.getTtsAudioStream());
                        volume = audioManager.getStreamVolume(streamType);
                    }

                    // Only warns; whether the item is spoken is decided by playNow below.
                    if (volume <= 1
                            || (isPhoneMuted && respectSilentMode)) {
                        AlertDialogs.showAlert(App.getContext().getString(StringResources.alert_phone_silent_mode_long),
                                true);
                    }

                    /* End of alerts */
                }

                if (!ttsReady && speakAlert) {
                    AlertDialogs.showAlert(App.getContext().getString(StringResources.alert_tts_not_ready), true);
                }

                // Audio focus is only requested for the first utterance
                boolean firstUtterance = utteranceCount.get() < 1;
                // firstUtterance was read before this increment, so it is true only when the count
                // was 0.
                utteranceCount.incrementAndGet();
                App.log("Current utterance #: " + utteranceCount, LogType.LOG_TYPE_V);

                // False only when silent mode is respected, the phone is muted and the headset
                // override does not apply; alwaysPlayHeadset defaults to true.
                playNow = !respectSilentMode || !isPhoneMuted || (alwaysPlayHeadset && audioManager.isWiredHeadsetOn());


                // A skipped item was already counted, so completing it right away without the
                // broadcast keeps the count balanced. While already speaking, a muted item is
                // still queued.
                if (!App.isTalkerEnabled() || !ttsReady || !speakAlert || messageToTalk.hasAlarm() || (!playNow && !speaking)) {
                    onUtteranceDone(currentAction, false);
                } else {
                    // Only the first utterance asks for transient ducking focus, and not while the
                    // klaxon plays; if focus is refused, the return leaves any remaining messages
                    // in pendingMessages for a later call.
                    if (firstUtterance) {
                        if (!AlarmKlaxon.playing) {
                            App.log(
                                    "TalkerService - requesting audio focus",
                                    LogType.LOG_TYPE_V);
                            audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {

                                @Override
                                public void onAudioFocusChange(int focusChange) {
                                }
                            };
                            if (audioManager.requestAudioFocus(audioFocusListener, streamType,
                                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK) == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
                                App.log(
                                        "TalkerService - speak() audio focus request failed.",
                                        LogType.LOG_TYPE_E);
                                AlertDialogs.showAlert(App.getContext().getString(StringResources.alert_tts_not_ready), true);
                                onUtteranceDone(currentAction,
                                        false);
                                return;
                            }
                        }
                        raiseVolume();
                        // After the volume boost the count is set to exactly this one utterance.
                        utteranceCount.set(1); // Reset utterance count
                    }

                    // The utterance id lets the engine call onUtteranceCompleted for this text;
                    // the stream is passed as a string as the engine API expects, and the rate is
                    // set per item before speaking.
                    HashMap<String, String> volumeMap = new HashMap<String, String>();
                    volumeMap.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, currentAction);
                    volumeMap.put(TextToSpeech.Engine.KEY_PARAM_STREAM, String.valueOf(streamType));
                    tts.setSpeechRate(ttsTextToSpeak.getSpeechRate());

                    speakText(text, ttsTextToSpeak.getLocale(), volumeMap);
                }
            }

            // playNow holds the value from the last TTS item, so that item decides whether the
            // task is handled.
            if (messageToTalk.getTask() != null && playNow) {
                if (messageToTalk.getProcessed()) {
                    App.log("TalkerService - Adding task to pendingTask.", LogType.LOG_TYPE_I);
                    pendingTask = messageToTalk.getTask();
                } else {
                    App.log("TalkerService - Running task.", LogType.LOG_TYPE_V);
                    messageToTalk.getTask().runStep(false, new ArrayList<String>(), null);
                }
            }
        }
    }

    /**
     * Set by raiseVolume and read by restoreVolume; volumeAdjusted makes restoreVolume act once
     * per boost.
     */
    private boolean volumeAdjusted = false;
    private int savedSystemVolume;
    private int savedStreamVolume;
    private int savedNotificationVolume;

    /**
     * Chooses the language, then flushes the engine queue for the first text and appends later
     * ones while speaking is true. Any result other than SUCCESS, including an exception that
     * leaves ERROR, shuts the engine down and ends the run through the completion path.
     */
    private void speakText(String textToSpeak, Locale locale, HashMap<String, String> params) {
        int result = TextToSpeech.ERROR;
        int queueMode = TextToSpeech.QUEUE_ADD;
        App.log("TalkerService - Message in " + locale.toString() + ", trying to set it up.",
            LogType.LOG_TYPE_V);
      if (tts != null) {
            // Same ISO3 language as the engine locale keeps the engine locale with its country; an
            // unavailable language is replaced by a spoken notice from LanguageUtils in the engine
            // locale.
            if (locale.getISO3Language().equals(ttsLocale.getISO3Language())) {
                tts.setLanguage(ttsLocale);
            } else {
                int ret = tts.isLanguageAvailable(locale);
                if (ret == TextToSpeech.LANG_MISSING_DATA
                        || ret == TextToSpeech.LANG_NOT_SUPPORTED) {
                    tts.setLanguage(ttsLocale);
                    textToSpeak = LanguageUtils.getLanguageNotAvailableText(locale);
                } else {
                    tts.setLanguage(locale);
                }
            }
            // Tells the display that speech is pending and on which stream, before the engine is
            // called.
            Intent startIntent = new Intent(
                    ShowTalkerMessageActivity.utterancePendingAction);
            startIntent.putExtra("streamType", streamType);
            sendBroadcast(startIntent);
            if (speaking) {
                App.log("Already speaking. Adding text to queue: "
                        + textToSpeak, LogType.LOG_TYPE_D);
            } else {
                App.log("Speaking now: " + textToSpeak, LogType.LOG_TYPE_D);
                speaking = true;
                queueMode = TextToSpeech.QUEUE_FLUSH;
            }
            try {
                result = tts.speak(textToSpeak, queueMode, params);
            } catch (Exception e) {
                // Do nothing
            }
            if (result != TextToSpeech.SUCCESS) {
                App.log("TalkerService - Could not speak. Error code: "
                        + result, LogType.LOG_TYPE_E);
                shutdownTts();
                utteranceCount.set(0);
                onUtteranceCompleted("Shutting down tts due to error on speak");
            }
        }
    }

    /**
     * Only with volume boost enabled: the speech stream is raised to 7 when lower, and a
     * notification volume above 0 is lowered to 0 in beta or 1 otherwise. For example a stream
     * volume of 4 becomes 7 and is later put back to 4.
     */
    private void raiseVolume() {
        if (App.isVolumeBoostEnabled()) {
            volumeAdjusted = true;
            App.log("TalkerService - Resetting system volume",
                    LogType.LOG_TYPE_V);
            savedSystemVolume = audioManager
                    .getStreamVolume(AudioManager.STREAM_SYSTEM);
            savedNotificationVolume = audioManager
                    .getStreamVolume(AudioManager.STREAM_NOTIFICATION);
            savedStreamVolume = audioManager
                    .getStreamVolume(streamType);

            if (savedStreamVolume < 7) {
                audioManager.setStreamVolume(streamType, 7, 0);
            }

            if (savedNotificationVolume > 0) {
                audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION,
                        App.isBetaEnabled() ? 0 : 1, 0);
            }
        }
    }

    /**
     * Uses the same conditions as raiseVolume, so only volumes that were changed are written back.
     */
    private void restoreVolume() {
        if (volumeAdjusted) {
            volumeAdjusted = false;
            App.log("Restoring system volume to " + savedSystemVolume
                            + " and notification volume to "
                            + savedNotificationVolume,
                    LogType.LOG_TYPE_D);
            if (savedNotificationVolume > 0) {
                audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION,
                        savedNotificationVolume, 0);
            }
            if (savedStreamVolume < 7) {
                audioManager.setStreamVolume(streamType,
                        savedStreamVolume, 0);
            }
        }
    }
}
