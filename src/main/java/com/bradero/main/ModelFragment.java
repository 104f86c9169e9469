/*
 * Retained headless fragment that starts a preferences loader on creation and, once a delay has
 * passed, checks the timezone. When the loaded preferences are delivered, it passes them to the
 * host, may show one battery-saver alert, and otherwise starts a text-to-speech engine. The
 * engine's init callback hops to the UI thread to record the engine list, compare engine and
 * locale with stored values, and then shut the engine down. Static flags and the static engine
 * field are shared across instances, so each alert and the engine start happen at most once per
 * process.
 */
package com.bradero.main;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import com.commonsware.cwac.wakeful.WakefulService;
import com.bradero.services.talkerservice.TalkerService;
import com.bradero.ui.fragments.GenericFragment;
import com.bradero.utils.AndroidUtils;
import com.bradero.utils.BatteryAlert;
import com.bradero.utils.TtsUtils;

/**
 * This fragment is used for load model in background and update activities.
 *
 */

public class ModelFragment extends GenericFragment implements TextToSpeech.OnInitListener {
    /**
     * Static, so the engine survives fragment recreation; deliverModel2 only creates one while
     * this is null, and nothing shown here resets it to null.
     */
    private static TextToSpeech tts = null;
    /**
     * Assigned in handleTtsInit from the private "TALKER_PREFERENCES" file, which holds the last
     * seen engine, language and dialog flags.
     */
    private SharedPreferences appPreferences = null;
    /**
     * This and the next flag are static, so once either alert is shown in a process, neither alert
     * is shown again and deliverModel2 stops starting the engine.
     */
    private static boolean batteryAlertShown = false;
    private static boolean sonyAlertShown = false;
    /**
     * Package-visible so the checkbox listeners can write the battery key. deliverModel2 reads it,
     * and handleTtsInit reassigns it to the default preferences.
     */
    SharedPreferences defaultPreferences = null;
    PreferencesLoader modelLoader = null;
    /**
     * Created in deliverModel2; the dialog click listeners use it to open the selected battery
     * app's settings.
     */
    BatteryAlert batteryHelper;

    /**
     * Package-visible so the delayed timezone check can set it.
     */
    static boolean timezoneAlertShown = false;

    // Entry points for the listener classes, which cannot reach the private methods
    static void callHandleTtsInit(ModelFragment fragment, int status) {
        // The listener classes are separate top-level classes, so they call the private methods
        // through these static bridges.
        fragment.handleTtsInit(status);
    }

    static void callShowVideoHelpDialog(ModelFragment fragment, String title, CharSequence message) {
        fragment.showVideoHelpDialog(title, message);
    }

    static void callShowBatteryAlert(ModelFragment fragment, String title, CharSequence message) {
        fragment.showBatteryAlert(title, message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The host is cast to RuleListHost in deliverModel2, so an incompatible activity is
        // rejected here, before any loading starts.
        if (!(getActivity() instanceof RuleListHost)) {
            throw new ClassCastException("Activity must implement PreferencesActivity.");
        }

        // Retaining the instance keeps the fragment, its loader and its preferences alive across
        // configuration changes.
        setRetainInstance(true);

        // Initialize loader
        modelLoader = new PreferencesLoader(this);
        // The loader task gets the application context rather than the activity's, so it does not
        // hold onto an activity that may be destroyed.
        App.executeTask(modelLoader, new Context[]{App.getContext()});

        // The timezone check runs one second later on the Handler of the current thread's looper;
        // ModelFragment$1 skips it if the activity is gone by then.
        new Handler().postDelayed(new ModelFragment$1(this), 1000L);

    }

    /**
     * Synchronized, so concurrent deliveries run one at a time. The order matters: host first,
     * then the battery alert decision, then the engine start, which that decision can block.
     */
    synchronized final void deliverModel2() {

        App.log("ModelFragment - deliverModel()", LogType.LOG_TYPE_D);
        // A detached fragment has no host to deliver to, so the call is dropped.
        if (getActivity() == null) {
            App.log("There is no activity connected to ModelFragment, ignoring call to deliverModel()", LogType.LOG_TYPE_V);
            return;
        }

        ((RuleListHost) getActivity()).onPreferencesLoaded(defaultPreferences);

        //-- SHOW BATTERY INFO FOR KILLED APPS--//
        batteryHelper = new BatteryAlert(getActivity(), BatteryAlert.batteryKillerApps);
        // Defaults to true, so the dialog is offered until a checkbox listener stores false.
        boolean showBatteryDialog = defaultPreferences.getBoolean("show_dialog_battery", true);
        if (getActivity() != null && showBatteryDialog && batteryHelper.detectInstalledApp()) {
            String appLabel = batteryHelper.getSelectedAppLabel();
            // Without a label, the message uses only the app name. With one, it gets the app name
            // and the label.
            String description = TextUtils.isEmpty(appLabel) ?
                    getString(StringResources.battery_alert_description_no_app_name,
                            new Object[]{App.getAppName()}) :
                    getString(StringResources.battery_alert_description, new Object[]{App.getAppName(), appLabel});

            // The matching package gets its own alert. Setting sonyAlertShown here also prevents
            // the standard alert below in the same call.
            if ("com.sonymobile.superstamina".equals(batteryHelper.getSelectedPackage()) && !sonyAlertShown) {
                sonyAlertShown = true;
                //Special alert for sony, little different form standard battery alert
                getActivity().runOnUiThread(new ModelFragment$4(this));
            }

            // The standard alert needs neither flag set. Both flags are static, so this happens at
            // most once per process.
            if (!sonyAlertShown && !batteryAlertShown) {
                batteryAlertShown = true;
                // Dialogs must be shown on the UI thread, and this method may be called from
                // another thread.
                getActivity().runOnUiThread(new ModelFragment$5(this, description));
            }
        }
        //-- END SHOW BATTERY INFO FOR KILLED APPS--//

        if (tts == null && !batteryAlertShown && !sonyAlertShown) {
            // In debug builds the engine is never started here.
            if (!App.debugEnabled && getActivity() != null) {
                App.log("ModelFragment - Starting tts", LogType.LOG_TYPE_D);
                // The application context is used because the engine is static and outlives this
                // fragment. This fragment receives onInit.
                tts = new TextToSpeech(getActivity().getApplicationContext(), this);
            }
        }
    }

    /**
     * AlertDialogs for the battery levels draining feature
     */
    private void showBatteryAlert(String title, CharSequence message) {
        // Both listeners capture this fragment so they can reach batteryHelper and
        // defaultPreferences.
        ModelFragment$8 clickListener = new ModelFragment$8(this);
        ModelFragment$9 checkListener = new ModelFragment$9(this);
        AlertDialogs.showDialogWithCheckbox(title, message, getActivity(), clickListener, checkListener);
    }

    private void showVideoHelpDialog(final String title, final CharSequence message) {
        ModelFragment$10 clickListener = new ModelFragment$10(this);

        ModelFragment$11 checkListener = new ModelFragment$11(this);

        // This intent becomes the dialog's link action, opening the video help in a viewer app.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("http://youtu.be/ldDTOqmgdlM"));

        AlertDialogs.showDialogWithLink(title, message, getActivity(), DrawableResources.ic_action_video,
                getString(StringResources.show_me_how), i, clickListener, checkListener);
    }

    @Override
    @TargetApi(18)
    public void onInit(final int status) {
        // The init callback can arrive after detachment; in that case the result is dropped and
        // handleTtsInit never runs.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new ModelFragment$6(this, status));
        }
    }

    private void handleTtsInit(int status) {
        // Loaded before the status check so the failure branch can read its dialog flag.
        appPreferences = App.getContext().getSharedPreferences("TALKER_PREFERENCES", Context.MODE_PRIVATE);
        // Success is handled only while the static engine is still present.
        if (status == TextToSpeech.SUCCESS && tts != null) {
            TtsUtils ttsUtils = new TtsUtils();
            // The list of installed engines is recorded from the live engine before any comparison
            // is made.
            ttsUtils.saveEngineList(App.getContext(), tts);
            String selectedEngine = appPreferences.getString("selectedEngine", "");
            String selectedLanguage = appPreferences.getString("selectedLanguage", "");
            defaultPreferences = PreferenceManager.getDefaultSharedPreferences(App.getContext());

            String configuredEngine = defaultPreferences.getString("speech_engine", "");
            // An empty value or "defaultEngine" means the engine that the system currently reports
            // as its default.
            if (TextUtils.isEmpty(configuredEngine) || configuredEngine.equals("defaultEngine")) {
                configuredEngine = tts.getDefaultEngine();
            }
            // The engine's detected locale is compared as a string with the stored language.
            String detectedEngine = ttsUtils.detectLocale(tts).toString();

            // An unchanged engine and language keeps the stored values. Any change, or an empty
            // store on first run, takes the else branch.
            if (configuredEngine.equals(selectedEngine) && detectedEngine.equals(selectedLanguage)) {
                Boolean showDialogNewTts = appPreferences.getBoolean("showDialogNewTts", true);
                Boolean showDialogReview = appPreferences.getBoolean("showDialogReviewApp", true);
                int reviewCounter = App.getReviewCounter();
                // The review dialog appears only on every fifth count, for example 10 or 15 but
                // not 7, and only without a pro key, with the review flag on and App.logEnabled
                // false.
                if (getActivity() != null && !App.logEnabled && !App.isProKeyInstalled() && showDialogReview && (reviewCounter % 5 == 0)) {
                    AlertDialogs.showReviewDialog(getActivity());
                    // Setting App.logEnabled makes the first condition fail, so the review dialog
                    // shows once per process.
                    App.logEnabled = true;
                }

            } else {
                // New tts found or first run
                SharedPreferences.Editor editor = appPreferences.edit();
                // The new engine and language are stored, so the next init with the same setup
                // takes the unchanged branch.
                editor.putString("selectedEngine", configuredEngine);
                editor.putString("selectedLanguage", detectedEngine);
                editor.apply();

                Intent startTTs = new Intent(App.getContext(), TalkerService.class);
                startTTs.setAction("shutdown_tts");
                // Sends the "shutdown_tts" action to TalkerService through a wakeful start, so the
                // service is told that the engine setup changed.
                WakefulService.startWakeful(App.getContext(), startTTs);

                if (getActivity() != null) {
                    if (!ttsUtils.setSupportedLanguage(tts)) {
                    }
                }

            }
            try {
                // The engine was needed only for this inspection and is stopped on every success
                // path. Failures are only logged.
                tts.stop();
                tts.shutdown();
            } catch (Exception ex) {
                App.logDebug("ModelFragment - Could not stop tts: " + ex.getMessage());
            }
        } else {
            App.log("TTS initilization Failed!", LogType.LOG_TYPE_E);

            // Shows the error dialog by default. A stored false, written by the error dialog's
            // checkbox, suppresses it.
            Boolean showDialogTtsError;
            if (appPreferences == null) {
                showDialogTtsError = true;
            } else {
                showDialogTtsError = appPreferences.getBoolean("showDialogTtsError", true);
            }

            if (getActivity() != null && showDialogTtsError) {
                // Passing appPreferences lets the dialog's checkbox store the user's choice.
                showTtsErrorDialog(
                        getActivity(),
                        getString(StringResources.alert_question_tts_not_installed_title),
                        AndroidUtils.getAppString(getActivity(),
                                StringResources.alert_question_tts_not_installed_body),
                        appPreferences
                );
            }
        }
    }

    @Override
    public void onDestroy() {
        // Releases the shared static engine when the retained fragment is finally destroyed.
        // Errors are logged so super.onDestroy still runs.
        if (tts != null) {
            try {
                tts.stop();
                tts.shutdown();
            } catch (Exception ex) {
                App.log("ModelFragment - Error stopping tts: " + ex.getMessage(), LogType.LOG_TYPE_E);
            }
        }
        super.onDestroy();
    }


    /**
     * Called from the delayed check in ModelFragment$1 after it has set timezoneAlertShown.
     */
    final void showTimezoneAlert() {
        AlertDialogs.showDialog(
                getString(StringResources.alert_timezone_inconsistent_title),
                getString(StringResources.alert_timezone_inconsistent_description),
                getActivity(), new ModelFragment$7(this));

    }


    /**
     * Shows tts error dialog
     *
     */
    public static void showTtsErrorDialog(final Context context, String title, String message, SharedPreferences preferences) {
        // Public and static so callers outside this fragment can show the same dialog with any
        // context.
        ModelFragment$2 clickListener = new ModelFragment$2(context);
        ModelFragment$3 checkListener = new ModelFragment$3(preferences);
        // Without a preferences object there is nowhere to store a "don't show again" choice, so a
        // plain dialog without a checkbox is shown.
        if (preferences == null) {
            AlertDialogs.showDialog(title, message, context, clickListener);
        } else {
            AlertDialogs.showDialogWithCheckbox(title, message, context, clickListener, checkListener);
        }
    }
}
