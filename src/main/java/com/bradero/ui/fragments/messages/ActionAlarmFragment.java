/*
 * Shows a ringing alarm action inside a host message activity. While the alarm is enabled, a child
 * container holds a dismiss/snooze fragment; once it stops, a message-content fragment listing the
 * alarm's actions takes its place. Dismiss and snooze events from the child fragments come back
 * through AlarmDismissCallback, are passed on to AlarmReceiver, and then stopAlarm or
 * handleDismiss update the view. onCreate must set alarm before onCreateView runs, because the
 * child fragments are only built when alarm is non-null.
 */
package com.bradero.ui.fragments.messages;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bradero.alarm.AlarmReceiver;
import com.bradero.main.App;
import com.bradero.main.LayoutIds;
import com.bradero.main.LogType;
import com.bradero.main.ResourceIds;
import com.bradero.model.Action;
import com.bradero.model.Rule;
import com.bradero.model.actions.ActionAlarm;
import com.bradero.ui.alarm.AlarmDismissCallback;
import com.bradero.ui.alarm.ButtonsDismissSnoozeOption;
import com.bradero.ui.alarm.DismissSnoozeOption;
import com.bradero.ui.fragments.AbstractActionFragment;
import com.bradero.ui.fragments.messages.alarm.DismissSnoozeAlarmFragment;
import com.bradero.ui.fragments.messages.alarm.MessageContentFragment;
import com.bradero.ui.fragments.messages.alarm.ScrollOffsetCallback;
import com.bradero.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ActionAlarmFragment extends AbstractActionFragment implements AlarmDismissCallback {

    /**
     * Holds the inherited action cast to ActionAlarm; it stays null when no action was set, and
     * then onCreateView builds no child fragments.
     */
    ActionAlarm alarm;
    private DismissSnoozeAlarmFragment dismissSnoozeFragment;
    private MessageContentFragment messageFragment2;
    private final boolean ready = true;

    /**
     * Cleared by onSnooze(false); while false, onDismiss and closeAlarm do nothing.
     */
    private boolean dismissable = true;
    /**
     * Parsed from a string preference, so a stored "2" becomes 2 and a missing value becomes 0; a
     * non-numeric stored string makes parseInt throw NumberFormatException.
     */
    private int volumeButtonSetting;

    /**
     * Set once the alarm has been stopped.
     */
    private boolean stopRequested = false;

    private int animTime;
    private ViewGroup rootView;

    public ActionAlarmFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (action != null) {
            // Throws ClassCastException if the inherited action is some other Action type.
            this.alarm = (ActionAlarm) this.action;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are passed on to the dismiss/snooze child, which exists only after
        // onCreateView built it.
        if(dismissSnoozeFragment!=null){
            dismissSnoozeFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        volumeButtonSetting = Integer.parseInt(sharedPreferences.getString("volume_button_setting", "0"));
    }

    @Override
    @TargetApi(14)
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = (ViewGroup) inflater.inflate(LayoutIds.fragment_message_alarm, container, false);

        if (alarm != null) {
            // create the fragments

            dismissSnoozeFragment = DismissSnoozeAlarmFragment.newInstance(alarm.getLabel2(), alarm.getDismissOption().getId(), ActionAlarmFragment.this);
            // The scroll callback keeps the scroll position in the alarm's extras under
            // key_curr_scroll_y, so it lives with the alarm object; getOffset returns 0 until a
            // position is stored.
            messageFragment2 = MessageContentFragment.newInstance(new ArrayList<Action>(alarm.getActions()), callback,
                    new ScrollOffsetCallback() {
                        @Override
                        public void setOffset(int yPos) {
                            alarm.getExtras().putInt("key_curr_scroll_y", yPos);
                        }

                        @Override
                        public int getOffset() {
                            return alarm.getExtras().getInt("key_curr_scroll_y", 0);
                        }
                    });

            // Picks the first child to show, without animation, from the alarm's current enabled
            // state.
            updateAlarmView(alarm.isEnabled(), false);

            animTime = getResources().getInteger(android.R.integer.config_mediumAnimTime);

            alarm.getLabel2();

            // API 11 and above
            if (Build.VERSION.SDK_INT >= 11) {
                // dim the system bars
                rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
            }
        }

        return rootView;
    }

    @Override
    public void onAlarmCleared() {

        // replace the dismiss/snooze options with the button options

        FragmentManager fragmentManager = getChildFragmentManager();
        // Swaps the options area for the button-based dismiss/snooze options; plain commit()
        // throws IllegalStateException if the activity has already saved its state.
        final DismissSnoozeOption alarmOptions = DismissSnoozeOption.create(this, ButtonsDismissSnoozeOption.class);

        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(ResourceIds.snooze_dismiss_options, alarmOptions);
        transaction.commit();
    }

    @Override
    public void setAlarmEnabled(boolean isAlarmEnabled) {
        // no need to do anything
    }

    /**
     * The host activity gets isAlarmEnabled, but the child to show comes from alarm.isEnabled();
     * every caller sets the alarm's enabled state first, so both agree.
     */
    @TargetApi(11)
    private void updateAlarmView(boolean isAlarmEnabled, boolean animate) {

        if (messageActivity != null) {
            messageActivity.setAlarmMode(isAlarmEnabled);
        }

        try {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction;
            transaction = fragmentManager.beginTransaction();
            // The fade runs only when the caller asks for it and the device is API 11 or newer.
            if(animate && UiUtils.API_11) {
                transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
            }
            if (alarm.isEnabled()) {
                transaction.replace(ResourceIds.fragment_container, dismissSnoozeFragment);
            } else {
                transaction.replace(ResourceIds.fragment_container, messageFragment2);
            }
            // commitAllowingStateLoss lets the swap run after the activity saved its state; any
            // other failure falls into the catch below.
            transaction.commitAllowingStateLoss();

        } catch (Exception  e) {

            String message = "ActionAlarmFragment - Error updating alarm view: " + e.getMessage();

            App.log(message, LogType.LOG_TYPE_E);

            Map<String, String> map = new HashMap<>();

            // The error report records whether the activity was missing, finishing or, on API 17+,
            // destroyed, to give context for the failed transaction.
            map.put("is_activity_null", "value: " + (messageActivity == null));

            if(messageActivity != null){

                map.put("isFinishing", "value: " + messageActivity.isFinishing());
                if(UiUtils.API_17){
                    map.put("isDestroyed", "value: " + UiUtils.isActivityDestroyed(messageActivity));
                }
            }

            App.reportThrowableWithData(message, map, e);
        }
    }

    @Override
    @TargetApi(16)
    public void onDismiss() {
        if (dismissable) {
            // The log says snooze because this path asks AlarmReceiver to snooze before closing.
            App.log("ActionAlarmFragment - snooze", LogType.LOG_TYPE_I);
            AlarmReceiver.sendSnooze(getContext());
            closeAlarm();
        }
    }

    public void closeAlarm() {
        if (dismissable) {
            stopAlarm();
        }
    }

    @Override
    public void onSnoozeOrDismiss(final boolean snooze, final boolean dismissAndShowAnother) {

        App.log("ActionAlarmFragment - dismiss", LogType.LOG_TYPE_I);


        // For example, snooze=true with dismissAndShowAnother=true logs "replaced", snooze=true
        // alone logs "killed", and snooze=false logs "dismissed by user".
        App.log("Alarm id=" + this.alarm.getRuleId() + (snooze ?
                dismissAndShowAnother ? " replaced"
                        :" killed"
                    : " dismissed by user"),
                LogType.LOG_TYPE_I);

        AlarmReceiver.sendDismiss(getContext(), snooze, dismissAndShowAnother);

        handleDismiss(snooze, dismissAndShowAnother);
    }

    public void handleDismiss(final boolean snooze, final boolean dismissAndShowAnother) {
        // When another alarm should be shown, the alarm is re-enabled and the dismiss/snooze child
        // shown again; otherwise the alarm stops.
        if (!dismissAndShowAnother) {
            stopAlarm();
        } else {
            alarm.setEnabled(true);
            updateAlarmView(true, false);
        }
    }

    @Override
    public void onSnooze(boolean enable) {
        this.dismissable = enable;
        if (!enable) {
            // Inside this branch enable is false, so the call always shows the
            // snooze-not-available notice.
            dismissSnoozeFragment.setSnoozeNotAvailableVisible(!enable);
        }
    }

    @Override
    public void onDetach() {
        App.log("ActionAlarmFragment - onDetach()", LogType.LOG_TYPE_I);
        super.onDetach();
    }

    /**
     * Only sets the flag read by isStopped; it makes no UI changes, so callers can mark the alarm
     * stopped without switching views.
     */
    public void markStopped() {
        this.stopRequested = true;
    }

    private void stopAlarm() {

        markStopped();

        // if no actions and we're in alarm, close it
        if ((messageActivity != null) && (alarm.getActions().size() == 0)) {
            messageActivity.finishWithDismiss();
        }
        else {
            this.alarm.setEnabled(false);
            if (messageActivity != null) {
                messageActivity.setAlarmMode(false);
            }
            this.updateAlarmView(false, true);
            messageFragment2.autoScrollToContent();
        }
    }


    public boolean isStopped() {
        return this.stopRequested;
    }

    public Long getAlarmId() {
        // Falls back to Rule.NO_ID when no alarm was set.
        return alarm != null? this.alarm.getRuleId() : Rule.NO_ID;
    }

    @Override
    public ActionAlarm getAlarm() {
        return alarm;
    }

    @Override
    public void refreshContent() {
        // Registers this fragment with the host and turns off paging and controls while it is
        // shown; does nothing when no activity is attached.
        if (this.messageActivity != null) {
            this.messageActivity.setAlarmFragment(this);
            this.messageActivity.setPagingEnabled(false);
            this.messageActivity.setControlsEnabled(false);
        }
    }

    /**
     * Returns the value read in onActivityCreated, which stays 0 until that method has run.
     */
    public int getVolumeButtonSetting(){
        return volumeButtonSetting;
    }
}
