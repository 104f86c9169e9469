/*
 * Shows one or more spoken messages as swipeable pages over a customisable background, and runs
 * the alarm screen's controls around them. onCreate loads the MessageToTalk list from the
 * launching intent or from saved state. It builds the pager, the mute and flashlight buttons, an
 * optional sunrise view and the overflow menu, then registers a receiver for text-to-speech, alarm
 * and message broadcasts. The pager's pages read their data back through createMessage and
 * createAction, which search the same list. The flags alarmMode, ttsCompleted and alarmKlaxonOn
 * are shared by the button handlers, the key and back handling, the receiver and the delayed
 * runnables, and decide whether the screen may close by itself.
 */
package com.bradero.main;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.melnykov.fab.FloatingActionButton;
import com.alralio.commons.UiHelper;
import com.alralio.sunrise.SunriseListener;
import com.alralio.sunrise.SunriseView;
import com.bradero.ads.AdManager;
import com.bradero.alarm.DismissOption;
import com.bradero.model.Action;
import com.bradero.model.ActionType;
import com.bradero.model.Category;
import com.bradero.model.MessageToTalk;
import com.bradero.model.RuleFactory2;
import com.bradero.model.actions.ActionAlarm;
import com.bradero.model.actions.ActionExtension;
import com.bradero.model.actions.ActionWeatherForecast;
import com.bradero.model.actions.SunriseAction;
import com.bradero.services.location.ResultCallback;
import com.bradero.ui.FabProgressController;
import com.bradero.ui.activity.CustomBackgroundFragmentActivity;
import com.bradero.ui.fragments.CustomBackgroundFragment;
import com.bradero.ui.fragments.CustomBackgroundSettingsFragment;
import com.bradero.ui.fragments.DrawableCallbacks;
import com.bradero.ui.fragments.Refreshable;
import com.bradero.ui.fragments.SelectionListener;
import com.bradero.ui.fragments.messages.ActionAlarmFragment;
import com.bradero.utils.AndroidUtils;
import com.bradero.utils.Flashlight;
import com.bradero.utils.ImageStore;
import com.bradero.utils.PermissionHelper;
import com.bradero.utils.ServiceLauncher;
import com.bradero.utils.UiUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mbanje.kurt.fabbutton.FabButton;

public class ShowTalkerMessageActivity extends CustomBackgroundFragmentActivity implements ActionFactory, DrawableCallbacks, Refreshable {

    /**
     * Package name from the app config; it prefixes the four action strings below so they are
     * specific to this package.
     */
    private final static String appPackageName = App.getConfig().getPackageName();

    /**
     * The pending actions switch the screen to the speaking state, and the complete actions switch
     * it back and start the delayed finish or flag clearing; the receiver treats the plain and
     * status variants of each alike.
     */
    public static final String utterancePendingAction = appPackageName + "_utterance_pending";
    public static final String utteranceCompleteAction = appPackageName + "_utterance_complete";
    public static final String statusUtterancePendingAction = appPackageName + "_status_utterance_pending";
    public static final String statusUtteranceCompleteAction = appPackageName + "_status_utterance_complete";

    /**
     * Shared with the pager adapter through createMessage and createAction. update_text inserts at
     * index 0, and dismissMessage removes entries, so every change must be followed by
     * refreshPages.
     */
    List<MessageToTalk> messages;
    ViewGroup mainLayout;
    View menuView;
    ImageButton overflowButton;
    ImageButton confirmButton;

    /**
     * Drives a progress ring on muteButton, built with 30 steps of 1000 ms; when the ring
     * completes, the alarm-restore broadcast is sent.
     */
    FabProgressController muteTimer;
    FabButton muteButton;
    TalkerMessagePagerAdapter pagerAdapter;
    private ViewPager viewPager;

    Button doneButton;

    AdManager adManager;
    SunriseView sunriseView;
    FloatingActionButton flashlightButton;
    ActionAlarmFragment alarmFragment;

    IntentFilter intentFilter;
    View pagerView;
    View settingsView;

    /**
     * 5000 ms wait after speech completes before finishRunnable or clearFlagsRunnable runs.
     */
    private final int dismissDelayMs = 5 * 1000;
    /**
     * Set to false as soon as a sunrise view is created and saved with the state, so a recreated
     * activity does not start the sunrise again.
     */
    private boolean showSunrise = true;

    /**
     * True means the confirm button dismisses; false means it stops speech. The boxed value is
     * unboxed when saved to the bundle.
     */
    Boolean ttsCompleted = false;
    /**
     * Overwritten in onCreate from the automaticDismissDisplay extra, which defaults to false, so
     * the initial true never takes effect.
     */
    Boolean automaticDismiss = true;

    /**
     * Saved and restored with the instance state under current_active_position.
     */
    private int activePosition = 0;
    /**
     * Only set from saved state; setupBottomControls uses it to turn the torch back on after
     * recreation.
     */
    private boolean flashlightOn = false;

    /**
     * Set by setAlarmMode. While true, automatic finishing, flag clearing, back handling and
     * chrome changes are blocked.
     */
    boolean alarmMode = false;
    /**
     * Whether the alarm sound is considered active; it decides whether the mute button is faded
     * in.
     */
    boolean alarmKlaxonOn = false;

    /**
     * Lets setWindowFlags and clearWindowFlags be called repeatedly, because each one acts only
     * when the flags are in the opposite state.
     */
    private boolean windowFlagsSet = false;

    Handler handler;

    public ShowTalkerMessageActivity() {
        super();
        // A Handler built with no arguments binds to the looper of the constructing thread, which
        // is the main thread for an activity, so the delayed runnables run on the UI thread.
        handler = new Handler();
    }

    /**
     * alarmMode is checked again when the runnable runs, because alarm mode can start during the 5
     * second delay after it was posted.
     */
    Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            if (!alarmMode) {
                finishWithDismiss();
            }
        }
    };

    Runnable clearFlagsRunnable = new Runnable() {
        @Override
        public void run() {
            if (!alarmMode) {
                clearWindowFlags();
            }
        }
    };

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme must be set before super.onCreate so the window is created with it.
        setTheme(AppResourceIds.AlarmAlertFullScreenThemeTransparent);
        super.onCreate(savedInstanceState);
        App.log("ShowTalkerMessageActivity - onCreate()", LogType.LOG_TYPE_I);

        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // When the alarm stream is at volume 0 and silent mode is respected, shows a warning and
        // makes the hardware volume keys adjust the alarm stream.
        if (audioManager.getStreamVolume(AudioManager.STREAM_ALARM) == 0 && App.respectSilentMode()) {
            AlertDialogs.showMessage(getString(StringResources.alert_phone_silent_mode_long), this);
            setVolumeControlStream(AudioManager.STREAM_ALARM);
        }

        // Turns the screen on and shows over the lock screen before any layout work.
        setWindowFlags();

        List<MessageToTalk> talkerMessages;
        final Bundle extras = getIntent().getExtras();
        if (messages == null) {
            messages = new ArrayList<>();
        }

        // A null state means a fresh launch, and messages come from the intent. Otherwise the
        // messages and flags saved in onSaveInstanceState are used. The extras bundle is assumed
        // present in both cases.
        if (savedInstanceState == null) {
            App.log("ShowTalkerMessageActivity - Loading messages to show from intent", LogType.LOG_TYPE_D);
            talkerMessages = extras.getParcelableArrayList("text_to_show");
            // Reverses the intent's order, so a list [A, B, C] becomes [C, B, A]. The element at
            // index 0 after reversing is the one used for the klaxon, the notification, the
            // weather description and the sunrise.
            Collections.reverse(talkerMessages);
            boolean returningFromSnooze = extras.getBoolean("returning_from_snooze", false);
            // When coming back from a snooze, the alarm sound is restarted for the alarm passed in
            // the extras, if one is there.
            if (returningFromSnooze) {
                ActionAlarm alarm = (ActionAlarm) extras.getParcelable("intent.extra.alarm");
                if (alarm != null) {
                    ServiceLauncher.startAlarmKlaxon(this, alarm, talkerMessages.get(0));
                }
            }

            // From API 21 up, an alarm notification is shown for the first message when it carries
            // an alarm.
            if (UiUtils.API_21) {
                if (talkerMessages.size() > 0 && talkerMessages.get(0).hasAlarm()) {
                    NotificationHelper.showGeneralAlarmNotification(this, ((MessageToTalk) talkerMessages.get(0)).getAlarmAction(), (MessageToTalk) talkerMessages.get(0), false );
                }
            }

            sendBroadcast(new Intent("display_message"));
        } else {
            App.log("ShowTalkerMessageActivity - Loading messages to show from saved instance", LogType.LOG_TYPE_D);
            talkerMessages = savedInstanceState.getParcelableArrayList("text_to_show");
            alarmKlaxonOn = savedInstanceState.getBoolean("alarm_klaxon_on", false);
            activePosition = savedInstanceState.getInt("current_active_position");
            showSunrise = savedInstanceState.getBoolean("show_sunrise_key");
            flashlightOn = savedInstanceState.getBoolean("flashlight_on", false);
        }

        // The list was freshly created above, so after this it holds exactly the loaded messages.
        messages.addAll(talkerMessages);

        LayoutInflater factory = LayoutInflater.from(this);
        final View activityView = factory.inflate(LayoutIds.show_talker_message_activity, null);
        setContentView(activityView);

        muteButton = (FabButton) findViewById(ResourceIds.mute_button);
        // The mute button stays invisible through alpha 0 rather than visibility, so showControls
        // and setAlarmMode can fade it in later.
        if (!alarmKlaxonOn) {
            muteButton.setAlpha(0);
        }
        // The ring has 30 steps of 1000 ms each, which is 30 seconds. The mute click separately
        // asks for an auto restore time of 35.
        int restoreDuration = 30;
        muteTimer = new FabProgressController(this, savedInstanceState, muteButton, restoreDuration, 1000);

        muteTimer.setProgressListener(new mbanje.kurt.fabbutton.CircleImageView.OnFabViewListener() {
            @Override
            public void onProgressVisibilityChanged(boolean mIndeterminate) {}

            @Override
            public void onProgressCompleted() {
                sendBroadcast(new Intent("com.alralio.ACTION_RESTORE_ALARM"));
            }
        });

        pagerView = findViewById(ResourceIds.pager);
        settingsView = findViewById(ResourceIds.settings);

        // The adapter receives this activity; its pages fetch their message and actions through
        // createMessage and createAction.
        pagerAdapter = new TalkerMessagePagerAdapter(this, getSupportFragmentManager());
        viewPager = (ViewPager) pagerView;
        viewPager.setAdapter(pagerAdapter);

        automaticDismiss = extras.getBoolean("automaticDismissDisplay", false);

        confirmButton = (ImageButton) findViewById(ResourceIds.button_confirm_alert_spoken);
        // Three cases. In verbose mode with speech complete, every message is dismissed at once.
        // With speech complete otherwise, only the current page's message is dismissed, or the
        // whole screen if it is the last one. While speaking, a tap only stops speech.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((App.getConfig().isVerbose() && ttsCompleted)) {
                    finishWithDismiss();
                } else if (ttsCompleted) {
                    dismissMessage(((ShowTalkerMessageFragment) pagerAdapter.getCurrentFragment()).getMessage());
                } else {
                    ServiceLauncher.stopTts(ShowTalkerMessageActivity.this);
                }
            }
        });

        // Starts in the completed state with the tick icon, then asks the speech side for its
        // status; a pending reply switches to the speaking state.
        setTtsStatusCompleted();
        sendBroadcast(new Intent("request_tts_status"));

        // Must be created before setupBottomControls, which reads adManager.isReady() to size the
        // button margins.
        adManager = new AdManager(this, App.getConfig().getAdUnitIdInterstitial(), ColorResources.transparent, ResourceIds.layout_ads );

        setupBottomControls();

        mainLayout = (ViewGroup) findViewById(ResourceIds.layout_main);

        viewPager.setClickable(true);
        // A tap on the pager shows the overlay only if it is not already showing.
        viewPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isOverlayShowing()) {
                    showOverlay();
                }
            }
        });

        menuView = findViewById(ResourceIds.menu);
        // When App.hasSoftKeys() is false, the right padding of the content and menu is removed in
        // landscape, and the bottom padding of the content is removed in portrait.
        if (!App.hasSoftKeys()) {
            View contentLayout = findViewById(ResourceIds.content_layout);
            if (AndroidUtils.isScreenLandscape(this)) {
                contentLayout.setPadding(contentLayout.getPaddingLeft(), contentLayout.getPaddingTop(), 0, contentLayout.getPaddingBottom());
                menuView.setPadding(menuView.getPaddingLeft(), menuView.getPaddingTop(), 0, menuView.getPaddingBottom());

            } else {
                contentLayout.setPadding(contentLayout.getPaddingLeft(), contentLayout.getPaddingTop(), contentLayout.getPaddingRight(), 0);
            }
        }

        ImageView normalImageView = (ImageView) findViewById(ResourceIds.normal_image);
        ImageView blurredImageView = (ImageView) findViewById(ResourceIds.blurred_image);
        TextView label = (TextView) findViewById(ResourceIds.flickr_copyright);
        // Stays empty unless the first message has a weather forecast action whose weather is
        // loaded; the value is passed on to setupBackgroundViews.
        String weatherDescription = "";
        if (messages.size() > 0 && messages.get(0) != null) {
            ActionWeatherForecast weatherAction = (ActionWeatherForecast) RuleFactory2.findAction(ActionType.WEATHER_FORECAST, messages.get(0).getActions());
            if (weatherAction != null) {
                if (weatherAction.isWeatherLoaded()) {
                    weatherDescription = weatherAction.getWeatherInfo().getOneWordWeatherDescription();
                    App.logDebug(weatherDescription);
                }
            }

            SunriseAction sunriseAction = (SunriseAction) RuleFactory2.findAction(ActionType.SUNRISE_MODE, messages.get(0).getActions());
            // The sunrise view is created at most once: showSunrise is cleared here and saved, and
            // the view is only built when the first message has an enabled sunrise action.
            if (showSunrise && sunriseAction != null && sunriseAction.isSunriseEnabled()) {
                showSunrise = false;
                sunriseView = new SunriseView(this);
                sunriseView.setDuration2(sunriseAction.getSunriseOffset());
                final View layoutView = sunriseView.createView();
                layoutView.setVisibility(View.VISIBLE);
                sunriseView.setListener2(new SunriseListener() {
                    @Override
                    public void onStart2() {

                    }

                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onHidden() {
                        sendBroadcast(new Intent("com.alralio.ACTION_STOP_SUNRISE"));
                    }

                    @Override
                    public void onError(Throwable error) {
                        // On error the view is hidden, detached and set to null, so
                        // onAttachedToWindow and onWindowFocusChanged skip it from then on.
                        layoutView.setVisibility(View.GONE);
                        sunriseView.detach();
                        sunriseView = null;
                    }
                });

                mainLayout.addView(layoutView);

                // Whether it actually shows depends on readiness, which onWindowFocusChanged sets
                // from the window focus.
                sunriseView.showIfReady();
            }
        }

        setupBackgroundViews(mainLayout, menuView, normalImageView, blurredImageView, weatherDescription, label);

        // Runs after setupBackgroundViews, so an extension bitmap found here is applied to the
        // main layout after that setup.
        loadExtensionBitmaps();

        overflowButton = (ImageButton) findViewById(ResourceIds.button_overflow);

        doneButton = (Button) findViewById(ResourceIds.button_done);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // In background-options-only mode, Done closes the screen. Otherwise it reverses
                // showBackgroundOptions and returns to the pager.
                if (extras.getBoolean("show_only_background_options", false)) {
                    finishWithDismiss();
                } else {
                    showControls();
                    pagerView.setVisibility(View.VISIBLE);
                    settingsView.setVisibility(View.GONE);
                    overflowButton.setVisibility(View.VISIBLE);
                    confirmButton.setVisibility(View.VISIBLE);
                    doneButton.setVisibility(View.GONE);
                }
            }
        });

        // PopupMenu needs API 11; on older versions the overflow button is hidden.
        if (UiUtils.API_11) {
            overflowButton.setOnClickListener(new View.OnClickListener() {
                @TargetApi (14)
                @Override
                public void onClick(View view) {
                    PopupMenu popup = new PopupMenu(activityView.getContext(), overflowButton);
                    popup.inflate(MenuIds.configure_rule_view_overflow);
                    // The two photo items appear only when the default background type is 2 and
                    // the current type is something other than 2.
                    boolean isFlickr = (defaultBackgroundType == 2) && (backgroundType != 2);
                    popup.getMenu().findItem(ResourceIds.open_flickr_photo).setVisible(isFlickr);
                    popup.getMenu().findItem(ResourceIds.submit_photo).setVisible(isFlickr);
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            if (item.getItemId() == ResourceIds.background_options) {
                                showBackgroundOptions();
                            } else if (item.getItemId() == ResourceIds.open_flickr_photo) {
                                String flickrUrl = getFlickrUrl();
                                if (!TextUtils.isEmpty(flickrUrl)) {
                                    AndroidUtils.openUrl(ShowTalkerMessageActivity.this, flickrUrl);
                                }
                            } else if (item.getItemId() == ResourceIds.submit_photo) {
                                if (!TextUtils.isEmpty("https://photos.example/groups/submit/")) {
                                    AndroidUtils.openUrl(ShowTalkerMessageActivity.this, "https://photos.example/groups/submit/");
                                }
                            } else if (item.getItemId() == ResourceIds.share_screen) {
                                // Sharing hides the ad, puts the activity and the current fragment
                                // into sharing mode, and captures the main layout 250 ms later,
                                // giving the layout time to redraw first.
                                final ProgressDialog dialog = UiHelper.showProgressDialog(ShowTalkerMessageActivity.this);

                                setSharing(true);
                                if (adManager.getView() != null) {
                                    adManager.getView().setVisibility(View.INVISIBLE);
                                }
                                final ShowTalkerMessageFragment fragment = (ShowTalkerMessageFragment) pagerAdapter.getCurrentFragment();
                                if (fragment != null) {
                                    fragment.setSharing(true);
                                }

                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ImageStore.captureScreenshot(mainLayout, ShowTalkerMessageActivity.this, new ResultCallback() {
                                            @Override
                                            public void callback(Object urlResult) {
                                                shareImage((Uri) urlResult);
                                            }

                                            public void shareImage(Uri uriToImage) {
                                                // The dialog, menu, ad and fragment state are
                                                // restored whether or not the capture produced a
                                                // uri.
                                                dialog.dismiss();
                                                menuView.setVisibility(View.VISIBLE);
                                                if (adManager.getView() != null) {
                                                    adManager.getView().setVisibility(View.VISIBLE);
                                                }
                                                if (fragment != null) {
                                                    fragment.endSharing();
                                                }

                                                // A null uri shares nothing. Otherwise the text is
                                                // "#" plus the app name, with " #flickr " and the
                                                // photo URL appended when one exists.
                                                if (uriToImage != null) {
                                                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                                    shareIntent.setType("image/png");
                                                    shareIntent.putExtra(Intent.EXTRA_STREAM, uriToImage);

                                                    String text = "#" + App.getAppName();
                                                    String flickrUrl = getFlickrUrl();

                                                    if (!TextUtils.isEmpty(flickrUrl)) {
                                                        text += " #flickr " + flickrUrl;
                                                    }
                                                    shareIntent.putExtra(Intent.EXTRA_TEXT, text);
                                                    startActivity(Intent.createChooser(shareIntent, getString(StringResources.menu_option_share_screen)));
                                                }
                                            }
                                        });
                                    }
                                }, 250);

                            }

                            // Returns false for every item, including the handled ones.
                            return false;
                        }
                    });
                    popup.show();
                }
            });
        } else {
            overflowButton.setVisibility(View.GONE);
        }

        App.log("ShowTalkerMessageActivity - Registering receiver to update new messages received.", LogType.LOG_TYPE_V);
        // Every action the receiver handles must be listed here; the receiver is unregistered in
        // onDestroy.
        intentFilter = new IntentFilter(utteranceCompleteAction);
        intentFilter.addAction(utterancePendingAction);
        intentFilter.addAction(statusUtteranceCompleteAction);
        intentFilter.addAction(statusUtterancePendingAction);
        intentFilter.addAction("update_text");
        intentFilter.addAction("alarm_killed");
        intentFilter.addAction("com.bradero.alarm.ALARM_SNOOZE");
        intentFilter.addAction("com.bradero.alarm.ALARM_DISMISS");
        intentFilter.addAction("com.alralio.action.new_notification_available");
        intentFilter.addAction("com.bradero.alarm.ALARM_DONE");
        intentFilter.addAction("com.alralio.action.photo_blurred");
        intentFilter.addAction("toast_message");
        registerReceiver(messageReceiver, intentFilter);

        // When launched only to edit the background, the chrome is hidden and the settings replace
        // the pager straight away.
        if (extras.getBoolean("show_only_background_options", false)) {
            this.setChromeVisible(false, true);
            showBackgroundOptions();
        }
    }

    /**
     * Visibility follows the App settings, while alpha handles the fading separately, so a button
     * can be visible but fully transparent.
     */
    public void updateFabVisibility() {
        if (App.showFlashlightButton()) {
            flashlightButton.setVisibility(View.VISIBLE);
        } else {
            flashlightButton.setVisibility(View.GONE);
        }
        if (App.showMuteButton()) {
            muteButton.setVisibility(View.VISIBLE);
        } else {
            muteButton.setVisibility(View.GONE);
        }
    }

    /**
     * The mute button fades in only while the alarm sound is on; the flashlight button always
     * does.
     */
    public void showControls() {
        updateFabVisibility();
        if (alarmKlaxonOn) {
            muteButton.animate().alpha(1);
        }
        flashlightButton.animate().alpha(1);
    }

    public void hideControls() {
        muteButton.animate().alpha(0);
        flashlightButton.animate().alpha(0);
    }

    private void setupBottomControls() {

        // A tap while the ring is already running is ignored. Otherwise it starts the ring at 0
        // and broadcasts a silence request with auto_restore_time 35.
        muteButton.hideProgressOnComplete(true);
        muteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!muteTimer.isProgressing()) {
                    muteTimer.startProgress(0);
                    Intent intent = new Intent("com.alralio.ACTION_SILENCE_ALARM");
                    intent.putExtra("auto_restore_time", 35);
                    sendBroadcast(intent);
                }
            }
        });

        // Without a camera flash the flashlight button is hidden, and no click listener is
        // attached.
        boolean hasFlashLight = this.getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
        flashlightButton = (FloatingActionButton) findViewById(ResourceIds.flashlight_button);
        flashlightButton.setType(FloatingActionButton.TYPE_MINI);

        if (hasFlashLight) {
            // Turn the torch back on if it was on before the activity was recreated
            if (flashlightOn) {
                // The icon switches to the off icon only if turning the torch on succeeds.
                if (Flashlight.turnOnTorch()) {
                    flashlightButton.setImageResource(DrawableIds.ic_flashlight_off_white_24dp);
                }
            }

            flashlightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle runs on a worker thread and updates the icon through
                    // updateFlashlightIcon. Without the camera permission it requests it with code
                    // 3, which onRequestPermissionsResult uses to repeat the click.
                    if (PermissionHelper.hasPermission(android.Manifest.permission.CAMERA)) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                if (Flashlight.isTorchOn()) {
                                    Flashlight.turnOffTorch();
                                } else {
                                    Flashlight.turnOnTorch();
                                }
                                updateFlashlightIcon();
                            }
                        }).start();
                    } else {
                        ActivityCompat.requestPermissions(ShowTalkerMessageActivity.this, new String[] {android.Manifest.permission.CAMERA}, 3);
                    }
                }
            });

        } else {
            flashlightButton.setVisibility(View.GONE);
        }

        // The bottom margin is 0 with a permanent menu key, otherwise the translucent navigation
        // dimension. When an ad is ready, the ad height and the default margin are added, so the
        // buttons sit above the ad in portrait.
        boolean hasMenuKey = ViewConfiguration.get(this).hasPermanentMenuKey();
        int marginBottom = hasMenuKey ? 0 : getResources().getDimensionPixelOffset(DimenIds.marginBottomForTranslucentNavigation);

        int fabBottomMargin = marginBottom;
        if (adManager.isReady()) {
            fabBottomMargin += getResources().getDimensionPixelOffset(DimenIds.default_ads_height);
            fabBottomMargin += getResources().getDimensionPixelOffset(DimenIds.activity_default_margin);
        }

        // In landscape, the bottom padding makes room for the ad only on small-height screens; the
        // right padding clears the navigation area unless there is a menu key.
        if (AndroidUtils.isScreenLandscape(this)) {

            int paddingBottom = 0;

            if (AndroidUtils.isSmallHeight()) {
                if (adManager.isReady()) {
                    paddingBottom += getResources().getDimensionPixelOffset(DimenIds.default_ads_height);
                    paddingBottom += getResources().getDimensionPixelOffset(DimenIds.activity_default_margin);
                }
            }

            int paddingRight = hasMenuKey ? 0 : getResources().getDimensionPixelOffset(DimenIds.marginRightForTranslucentNavigation);
            findViewById(ResourceIds.fab_container).setPadding(0, 0, paddingRight, paddingBottom);

        } else {
            findViewById(ResourceIds.fab_container).setPadding(0, 0, 0, fabBottomMargin);
        }

        updateFabVisibility();

    }

    /**
     * Called from the flashlight worker thread, so the icon change is posted to the UI thread.
     */
    final void updateFlashlightIcon() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (Flashlight.isTorchOn()) {
                    flashlightButton.setImageResource(DrawableIds.ic_flashlight_off_white_24dp);
                } else {
                    flashlightButton.setImageResource(DrawableIds.ic_flashlight_white_24dp);
                }
            }
        });
    }

    public ViewGroup getMainLayout() {
        return mainLayout;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 3 is the flashlight request; once every permission is granted, the button's click
        // is replayed to toggle the torch. Other codes go to the superclass and then to the alarm
        // fragment.
        if (requestCode == 3) {
            PermissionHelper.filterDenied(permissions, grantResults);
            if (PermissionHelper.allGranted(grantResults)) {
                flashlightButton.performClick();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (alarmFragment != null) {
                alarmFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each new intent is passed to every message's alarm action whose dismiss option equals
        // DismissOption.nfcOption.
        for (MessageToTalk message : messages) {
            if (message.hasAlarm() && message.getAlarmAction().getDismissOption().equals(DismissOption.nfcOption)) {
                message.getAlarmAction().dispatchIntent(intent);
            }
        }
    }

    /**
     * Swaps the pager for the settings container and shows only Done; the Done handler reverses
     * these visibility changes. replace keeps one settings fragment in the container.
     */
    final void showBackgroundOptions() {
        //bottom controls
        this.hideControls();

        pagerView.setVisibility(View.GONE);
        settingsView.setVisibility(View.VISIBLE);
        overflowButton.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);
        doneButton.setVisibility(View.VISIBLE);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(ResourceIds.settings, new CustomBackgroundSettingsFragment());
        transaction.commit();
    }

    /**
     * The break only leaves the inner loop, so each message can apply a bitmap; the background
     * that remains is the one from the last message in the list with a non-null extension bitmap.
     */
    private void loadExtensionBitmaps() {
        for (MessageToTalk messageToTalk: messages) {
            for (Action action: messageToTalk.getActions()) {
                if (action instanceof ActionExtension) {
                    Bitmap bitmap = ((ActionExtension)action).loadBitmap(this);
                    if (bitmap != null) {
                        setStartDrawable(new BitmapDrawable(getResources(), bitmap) );
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void setStartDrawable(Drawable drawable) {
        // A null drawable falls back to the superclass refresh to rebuild the standard background.
        if (drawable == null) {
            super.refresh();
        } else {
            UiUtils.setViewBackground(mainLayout, drawable);
        }
    }

    @Override
    public void setEndDrawable(Drawable drawable) {
        // A null drawable becomes the blackish translucent colour at alpha 40 out of 255.
        if (drawable == null) {
            drawable = new ColorDrawable(ContextCompat.getColor(this, ColorResources.blackish_more_trans));
            drawable.setAlpha(40);
        }
        UiUtils.setViewBackground(menuView, drawable);
    }

    @Override
    public void setVisibleState(boolean visible) {
        // Ignored in alarm mode so the chrome stays as setAlarmMode left it.
        if (!alarmMode) {
            super.setChromeVisible(visible, true);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (sunriseView != null) {
            sunriseView.prepareWindow();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (sunriseView != null) {
            sunriseView.setReady(hasFocus);
        }
    }

    @TargetApi(14)
    final void setWindowFlags() {
        // Returns early if the flags are already set. Otherwise it adds keyguard dismissal,
        // show-when-locked, turn-on, keep-on and allow-lock flags, plus fullscreen from API 19 up.
        if (windowFlagsSet) {
            return;
        }

        App.log("ShowTalkerMessageActivity - Setting window flags", LogType.LOG_TYPE_I);
        final Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        if (UiUtils.API_19) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        windowFlagsSet = true;
    }

    final void clearWindowFlags() {
        if (!windowFlagsSet) {
            return;
        }

        App.log("ShowTalkerMessageActivity - Clearing window flags", LogType.LOG_TYPE_I);
        final Window window = getWindow();
        // Only the three screen-on flags are cleared; the keyguard and fullscreen flags stay.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);

        windowFlagsSet = false;
    }

    @Override
    public void onBackPressed() {
        // Back does nothing in alarm mode. With the settings showing it acts as Done. If the
        // current page is scrolled, it asks the page to select position 0. Only otherwise does it
        // close the screen.
        if (alarmMode) {
            App.log("ShowTalkerMessageActivity - onBackPressed while on alarm mode", LogType.LOG_TYPE_V);
        } else if (pagerView != null && pagerView.getVisibility() == View.GONE) {
            doneButton.performClick();
        } else if (pagerAdapter.getCurrentFragment() != null && ((ShowTalkerMessageFragment) pagerAdapter.getCurrentFragment()).getScrollPosition() > 0) {
            ((SelectionListener) pagerAdapter.getCurrentFragment()).onSelectionChanged(0);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean isUp = event.getAction() == KeyEvent.ACTION_UP;
        App.log("ActionAlarmFragment - dispatchKeyEvent " + event.getKeyCode(), LogType.LOG_TYPE_V);
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Any key release while the alarm volume is 0 raises the alarm volume and is consumed,
        // before any other handling.
        if (isUp && am.getStreamVolume(AudioManager.STREAM_ALARM) == 0) {
            AndroidUtils.setAlarmVolume(this, AudioManager.STREAM_ALARM, true);
            return true;
        }

        switch (event.getKeyCode()) {
            // Volume, power and camera buttons
            case KeyEvent.KEYCODE_CAMERA:
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_MUTE:
            case KeyEvent.KEYCODE_POWER:
                // On key release in alarm mode, volume button setting 1 dismisses and 2 snoozes or
                // dismisses.
                if (isUp && alarmMode && alarmFragment != null) {
                    int setting = alarmFragment.getVolumeButtonSetting();
                    switch (setting) {
                        case 1:
                            alarmFragment.onDismiss();
                            return true;
                        case 2:
                            alarmFragment.onSnoozeOrDismiss(false, false);
                            return true;
                    }
                }
                // In alarm mode these keys are not passed on to the system unless the volume button setting is 0
                if (alarmMode && alarmFragment != null && alarmFragment.getVolumeButtonSetting() != 0) {
                    return true;
                }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * ttsCompleted is stored under the utteranceCompleteAction string as key, which
     * onRestoreInstanceState reads back. The torch state is read live rather than from
     * flashlightOn.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(utteranceCompleteAction, ttsCompleted);
        outState.putBoolean("show_sunrise_key", showSunrise);
        // The cast holds because onCreate always creates messages as an ArrayList.
        outState.putParcelableArrayList("text_to_show", (ArrayList) messages);
        outState.putInt("current_active_position", activePosition);
        outState.putBoolean("flashlight_on", Flashlight.isTorchOn());
        outState.putBoolean("alarm_klaxon_on", alarmKlaxonOn);
        muteTimer.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // onCreate has already set the completed state, so this call only repeats it when the
        // saved value was true.
        boolean receivedResult = savedInstanceState.getBoolean(utteranceCompleteAction, false);
        if (receivedResult) {
            setTtsStatusCompleted();
        }
    }

    private void dismissMessage(MessageToTalk messageToTalk) {
        // With a single message, the whole screen is dismissed. Otherwise the message is removed
        // by equals and the pager is refreshed.
        if (messages.size() == 1) {
            finishWithDismiss();
        } else {
            messages.remove(messageToTalk);
            refreshPages();
        }
    }

    public void refreshPages() {
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        // Each resume reloads ads and asks for the speech status again, starting from the
        // completed state. In alarm mode it also reapplies the window flags.
        adManager.loadAds();

        setTtsStatusCompleted();
        sendBroadcast(new Intent("request_tts_status"));

        if (alarmMode) {
            setWindowFlags();
        }

        super.onResume();
    }

    @Override
    protected void onPause() {
        adManager.resume();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the ads and sunrise view, turns the torch off and unregisters the receiver.
        // Unregistering is wrapped because it throws if the receiver is not registered.
        if (adManager != null) {
            adManager.destroy();
            adManager = null;
        }
        if (sunriseView != null) {
            sunriseView.detach();
        }
        Flashlight.turnOffTorch();
        try {
            unregisterReceiver(messageReceiver);
        } catch (Exception unregEx) {
            App.log("ShowTalkerMessageActivity - Error unregistering receiver: " + unregEx.getMessage(), LogType.LOG_TYPE_E);
        }
        setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);

        // Only logs a warning when the alarm fragment is not stopped and the alarm sound is marked
        // off; nothing else is changed.
        if (alarmFragment != null && !alarmFragment.isStopped() && !alarmKlaxonOn) {
            App.log("ShowTalkerMessageActivity - Activity destroyed while on alarm mode", LogType.LOG_TYPE_W);
        }

        muteTimer.stopProgress();

        super.onDestroy();
    }

    final void setTtsStatusSpeaking() {
        App.log("ShowTalkerMessage - setTtsStatusSpeaking()", LogType.LOG_TYPE_V);
        // While speaking, the overlay is shown unless in alarm mode, and the confirm button shows
        // the cancel icon, so a tap stops speech.
        if (!alarmMode) {
            showOverlay();
        }
        confirmButton.setImageResource(DrawableIds.ic_action_cancel_holo_dark);
        ttsCompleted = false;
    }

    final void setTtsStatusCompleted() {
        App.log("ShowTalkerMessage - setTtsStatusCompleted()", LogType.LOG_TYPE_V);
        confirmButton.setImageResource(DrawableIds.ic_action_tick_holo_dark);
        ttsCompleted = true;
    }

    public void setOverlayVisible(boolean visible) {

    }

    public void setImageVisible(boolean visible) {

    }

    public void finishWithDismiss() {
        App.log("ShowTalkerMessageActivity - finishing activity.", LogType.LOG_TYPE_V);
        // Before finishing, broadcasts dismiss, stop speech recognizer and cancel notification,
        // and clears has_notification in TALKER_PREFERENCES; apply writes that value
        // asynchronously.
        sendBroadcast(new Intent("dismiss_message"));
        App.log("AlarmKlaxon - Sending broadcast to stop speech recognizer", LogType.LOG_TYPE_V);
        sendBroadcast(new Intent( "com.alralio.ACTION_STOP_SPEECH_RECOGNIZER" ));
        sendBroadcast(new Intent( "cancel_notification" ));
        SharedPreferences settings = App.getContext().getSharedPreferences("TALKER_PREFERENCES", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("has_notification", false);
        editor.apply();
        finish();
    }

    @Override
    public void refresh() {
        ShowTalkerMessageFragment fragment = (ShowTalkerMessageFragment) pagerAdapter.getCurrentFragment();
        if (fragment != null) {
            fragment.refreshContent();
        }
        super.refresh();
        // Preview for background-options-only mode, driven by backgroundType and the
        // background_options_top_color extra. Color.TRANSPARENT is 0, so both checks skip the same
        // value.
        if (getIntent().getBooleanExtra("show_only_background_options", false)) {
            int topColor = getIntent().getIntExtra( "background_options_top_color", 0 );
            // Type 0 resets the top drawable to the default translucent one. Type 1 tints it with
            // the top colour at alpha 100.
            if (backgroundType == 0) {
                setEndDrawable(null);
            } else if (backgroundType == 1) {
                if (topColor != 0) {
                    if (topColor != Color.TRANSPARENT) {
                        ColorDrawable drawable = new ColorDrawable(topColor);
                        drawable.setAlpha(100);
                        setEndDrawable(drawable);
                    }
                }
            } else if (backgroundType == 2) {
                // Type 2 maps Category.DEFAULT_COLOR to transparent or black. With a transparent
                // background, nothing is drawn; otherwise a drawable built from black becomes the
                // main background.
                if (topColor == Category.DEFAULT_COLOR) {
                    topColor = App.isTransparentBackground() ? Color.TRANSPARENT : Color.BLACK;
                }
                if (topColor != 0) {
                    if (topColor != Color.TRANSPARENT) {
                        setStartDrawable(CustomBackgroundFragment.createBackgroundDrawable(topColor));
                    }
                }
            }
        }

    }

    @Override
    public Action createAction(String actionUUID, String messageUUID) {
        // Finds the message by uuid, then the action by unique key. It returns null if either is
        // missing; a later message with the same uuid is also searched.
        for (MessageToTalk message: messages) {
            if (message.getUuid().equals(messageUUID)) {
                for (Action candidate: message.getActions()) {
                    if (candidate.getUniqueKey().equals(actionUUID))  {
                        return candidate;
                    }
                }
            }
        }
        return null;
    }

    public void setAlarmMode(boolean alarm) {
        App.log("ShowTalkerMessageActivity - Setting alarm mode to " + alarm, LogType.LOG_TYPE_V);
        // Turning alarm mode on also marks the klaxon on, shows the mute button and hides the
        // chrome. Turning it off acts only if alarm mode was on, clearing the screen flags and
        // showing the chrome; alarmKlaxonOn is left unchanged.
        if (alarm) {
            alarmMode = true;
            alarmKlaxonOn = true;
            muteButton.setAlpha(1);
            super.setChromeVisible(false, false);
        } else {
            if (!alarm && alarmMode) {
                alarmMode = false;
                clearWindowFlags();
                super.setChromeVisible(true, false);
            }
        }
    }

    public void setAlarmFragment(ActionAlarmFragment alarmFragment) {
        // The stored fragment is used by key handling, permission results, onDestroy and the
        // receiver; while it is null, those alarm branches are skipped.
        this.alarmFragment = alarmFragment;
    }

    /**
     * While off, swiping doesn't move to the other messages; taps still reach the page.
     */
    public void setPagingEnabled(final boolean enabled) {
        // Returning true consumes every touch before the pager's own handling; passing null
        // removes the listener and restores swiping.
        viewPager.setOnTouchListener(enabled ? null : new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * A message page's own options (the first and second of its actions). This screen shows no
     * buttons for them, so there is nothing to enable or disable.
     */
    public void setPrimaryOptionEnabled(boolean enabled) {
    }

    public void setSecondaryOptionEnabled(boolean enabled) {
    }

    /**
     * The confirm and overflow buttons at the top.
     */
    public void setControlsEnabled(boolean enabled) {
        // Disables the confirm and overflow buttons together.
        confirmButton.setEnabled(enabled);
        overflowButton.setEnabled(enabled);
    }

    @Override
    public MessageToTalk createMessage(String messageUUID) {
        // Returns null when no message has the uuid. If the list is null, it alerts and dismisses
        // the screen before returning null.
        if (messages != null) {
            for (MessageToTalk message: messages) {
            if (message.getUuid().equals(messageUUID)) {
                return message;
            }
        }
        } else {
            AlertDialogs.showMessage(App.getContext()
                    .getString(StringResources.alert_no_notification), this);
            finishWithDismiss();
        }
        return null;
    }

    private final BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            App.log("ShowTalkerMessage - onReceive " + action, LogType.LOG_TYPE_V);

            // A new notification closes the screen with plain finish, so none of the dismiss
            // broadcasts from finishWithDismiss are sent.
            if ("com.alralio.action.new_notification_available".equals(action)) {
                if (alarmFragment != null) {
                    alarmFragment.markStopped();
                }
                finish();
                return;
            }

            if ("toast_message".equals(intent.getAction())) {
                AlertDialogs.showToast(context, intent.getStringExtra("message"),
                        intent.getBooleanExtra("long_toast", false));
                return;
            }

            // photo_blurred reloads the background only when the intent's package is this app's.
            if ("com.alralio.action.photo_blurred".equals(action) &&
                    App.getConfig().getPackageName().equals(intent.getPackage())) {
                reloadBackground();
                return;
            }

            if (action.equals(utteranceCompleteAction) || action.equals(statusUtteranceCompleteAction)) {
                setTtsStatusCompleted();

                // Both branches post after 5000 ms; the runnables recheck alarmMode when they run.
                if (automaticDismiss && !alarmMode) {
                    handler.postDelayed(finishRunnable, dismissDelayMs);
                } else {
                    handler.postDelayed(clearFlagsRunnable, dismissDelayMs);
                }

                //Don't show volume bar anymore
                setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
            } else if (action.equals(utterancePendingAction) || action.equals(statusUtterancePendingAction)) {

                // Integer.MIN_VALUE is used when the streamType extra is absent.
                int streamType = intent.getIntExtra("streamType", Integer.MIN_VALUE);
                setVolumeControlStream(streamType);
                setTtsStatusSpeaking();
            } else if (action.equals("update_text") && App.getConfig().getPackageName().equals(intent.getPackage())) {
                Bundle extras = intent.getExtras();
                MessageToTalk message = extras.getParcelable("extra_text");
                // A new alarm message turns the screen on and disables the alarms of every
                // existing message. The new message goes to index 0, ahead of the others.
                if (message.hasAlarm()) {
                    setWindowFlags();
                    for (MessageToTalk existing: messages) {
                        if (existing.hasAlarm()) {
                            existing.getAlarmAction().setEnabled(false);
                        }
                    }
                }
                messages.add(0, message);
                refreshPages();
            } else if ("com.bradero.alarm.ALARM_DONE".equals(action)) {
                // Fades out the mute button if it is visible and stops its ring.
                alarmKlaxonOn = false;
                if (muteButton.getAlpha() != 0) {
                    muteButton.animate().alpha(0);
                }
                muteTimer.stopProgress();
            } else if (alarmFragment != null) {
                // Also reached by alarm_killed, and by update_text or photo_blurred when their
                // package check fails; all of these go to the final else.
                if (action.equals("com.bradero.alarm.ALARM_SNOOZE")) {
                    alarmFragment.closeAlarm();
                } else if (action.equals("com.bradero.alarm.ALARM_DISMISS")) {
                    alarmFragment.handleDismiss(false, false);
                } else {
                    setTtsStatusCompleted();
                    try {
                        ActionAlarm alarmItem = intent.getParcelableExtra("intent.extra.alarm");
                        boolean alarmReplaced = intent.getBooleanExtra("alarm_replaced", false);

                        if (alarmItem != null) {
                            long ruleId = alarmItem.getRuleId();
                            // Acts only when the alarm's rule id matches the fragment's alarm id.
                            // It then marks the sound off and closes the alarm, passing whether it
                            // was replaced.
                            if (alarmFragment.getAlarmId() == ruleId) {
                                alarmKlaxonOn = false;
                                alarmFragment.onSnoozeOrDismiss(true, alarmReplaced);
                            }
                        }
                    } catch (Exception e) {
                        // errors reading the alarm extras are ignored
                    }
                }
            }
        }
    };
}
