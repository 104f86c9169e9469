/*
 * An alarm action built on the custom-message action, adding ringtone, vibration, alert, dismiss
 * and snooze settings. Its state travels three ways: appended after the superclass fields in a
 * Parcel, spread over the generic param_str/param_int columns in ContentValues, and attached whole
 * to the snooze and dismiss Intents. Option sets are flattened to int bitmasks through RingOption
 * and AlertOption. Before handing itself to a callback, writeDetails may fill an empty label from
 * the current calendar event on a worker thread. getColumnNames gathers the extra strings and
 * permissions that the chosen options need.
 */
package com.bradero.model.actions;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Parcel;
import android.text.TextUtils;

import com.bradero.alarm.DismissOption;
import com.bradero.alarm.RingOption;
import com.bradero.main.App;
import com.bradero.main.AppDefaults;
import com.bradero.main.StringResources;
import com.bradero.model.ActionCallback;
import com.bradero.model.ActionType;
import com.bradero.model.Rule;
import com.bradero.model.RuleFactory2;
import com.bradero.model.alert.AlertOption;
import com.bradero.model.triggers.Trigger;
import com.bradero.model.triggers.TriggerCalendarEvent;
import com.bradero.model.triggers.TriggerType;
import com.bradero.services.CalendarQuery;
import com.bradero.services.location.ResultCallback;
import com.bradero.ui.fragments.AbstractActionFragment;
import com.bradero.ui.fragments.messages.ActionAlarmFragment;
import com.bradero.utils.AndroidUtils;
import com.bradero.utils.PermissionHelper;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

@SuppressLint("ParcelCreator")
public class ActionAlarm extends ActionCustomMessage {

    /**
     * A flag separate from the superclass enabled state that the constructor sets. Only isEnabled3
     * and setEnabled3 read or write it.
     */
    private boolean enabled2 = true;

    private String ringtoneTitle;

    // the ringtone, if not set - the default alarm ringtone is used
    public Uri alertUri;

    /**
     * Holds -1 when no snooze is set. setSnoozeMinutes and clearSnooze keep it in step with
     * snoozed.
     */
    private int snoozeMinutes = -1;

    private boolean snoozed = false;

    public boolean silent;

    // ring options, vibrate by default
    public EnumSet<RingOption> vibrateOptions = EnumSet.of(RingOption.RING_OPTION_VIBRATE);

    // what way to remind of the alarm
    public int alertType;

    // the type of dismiss option
    public DismissOption dismissOption;


    /**
     * Empty by default. It is stored as a bitmask whose bit numbers are the option ids, so it
     * round-trips only through AlertOption.toBitmask and fromBitmask.
     */
    public EnumSet<AlertOption> alertOptions = EnumSet.noneOf(AlertOption.class);

    /**
     * May stay null or empty. getLabel2 substitutes a localized default, and writeDetails tries to
     * fill it from a calendar event.
     */
    public String label2;

    /**
     * Optional receiver for dispatchIntent; while it is unset, dispatched intents are dropped.
     */
    private ResultCallback<Intent> intentCallback;

    /**
     * The defaults give a non-null dismissOption, which both the parcel writer and the
     * ContentValues writer dereference without a check.
     */
    public ActionAlarm() {
        super(ActionType.ALARM);
        alertType = 0;
        dismissOption = DismissOption.glowPadOption;
        setEnabled(true);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        // Superclass fields come first on both sides, and the reads follow writeFieldsToParcel's order
        // field by field.
        super.readFromParcel(in);
        label2 = in.readString();
        String alertUriString = in.readString();
        // The writer encodes a null URI as an empty string, so an empty string is turned back into
        // null here.
        alertUri = TextUtils.isEmpty(alertUriString) ? null : Uri.parse(alertUriString);
        silent = in.readInt() == 1;
        vibrateOptions = RingOption.fromBitmask(in.readInt());
        alertOptions = AlertOption.fromBitmask(in.readInt());
        snoozeMinutes = in.readInt();
        snoozed = in.readInt() == 1;
        alertType = in.readInt();
        dismissOption = DismissOption.fromId(in.readInt());
        ringtoneTitle = in.readString();
    }

    @Override
    public void writeFieldsToParcel(Parcel dest, int flags) {
        super.writeFieldsToParcel(dest, flags);
        dest.writeString(label2);
        dest.writeString(alertUri == null ? "" : alertUri.toString());
        dest.writeInt(silent ? 1 : 0);
        // Both option sets are flattened to ints, and the reader rebuilds them with fromBitmask at
        // the same position in the stream.
        dest.writeInt(RingOption.toBitmask(vibrateOptions));
        dest.writeInt(AlertOption.toBitmask(alertOptions));
        dest.writeInt(snoozeMinutes);
        dest.writeInt(snoozed ? 1 : 0);
        dest.writeInt(alertType);
        dest.writeInt(dismissOption.getId());
        dest.writeString(ringtoneTitle);
    }

    @Override
    public void toContentValues(ContentValues values) {
        super.toContentValues(values);
        // The values go into generic columns whose meaning depends only on the key, so
        // fromContentValues must use exactly the same keys.
        values.put("param_str_1", label2);
        values.put("param_str_2", alertUri == null ? "" : alertUri.toString());
        values.put("param_str_3", ringtoneTitle);
        // snoozed is stored as the text "1" or "0". snoozeMinutes is put into a string column as
        // an int, and fromContentValues reads it back with Integer.parseInt.
        values.put("param_str_4", snoozed ? "1" : "0");
        values.put("param_str_5", snoozeMinutes);
        values.put("param_int_1", silent ? 1 : 0);
        values.put("param_int_2", RingOption.toBitmask(vibrateOptions));
        values.put("param_int_3", AlertOption.toBitmask(alertOptions));
        values.put("param_int_4", alertType);
        values.put("param_int_5", dismissOption.getId());
    }

    @Override
    public void fromContentValues(ContentValues values) {
        super.fromContentValues(values);
        label2 = values.getAsString("param_str_1");
        String alertUriString = values.getAsString("param_str_2");
        // When the column is empty or missing, alertUri keeps its current value (null on a fresh
        // instance). getAlertUriString later replaces that null with the system default alarm
        // tone.
        if (!TextUtils.isEmpty(alertUriString)) {
            alertUri = Uri.parse(alertUriString);
        }
        ringtoneTitle = values.getAsString("param_str_3");
        // These three columns are unboxed directly, so a row lacking any of them fails with a
        // NullPointerException.
        silent = values.getAsInteger("param_int_1") == 1;
        vibrateOptions = RingOption.fromBitmask(values.getAsInteger("param_int_2"));
        alertOptions = AlertOption.fromBitmask(values.getAsInteger("param_int_3"));
        // A row without an alert type falls back to 0. A missing dismiss column leaves the
        // constructor's default dismiss option in place.
        if (values.getAsInteger("param_int_4") != null) {
            alertType = values.getAsInteger("param_int_4");
        } else {
            alertType = 0;
        }
        if (values.get("param_int_5") != null) {
            dismissOption = DismissOption.fromId(values.getAsInteger("param_int_5"));
        }
        // Minutes are parsed only for snoozed rows; otherwise snoozeMinutes keeps its value (-1 on
        // a fresh instance). A snoozed row with non-numeric minutes makes parseInt throw.
        snoozed = "1".equals(values.getAsString("param_str_4"));
        if (snoozed) {
            snoozeMinutes = Integer.parseInt(values.getAsString("param_str_5"));
        }
    }

    @Override
    public void setDisplayText(String text) {
        this.displayText = text;
    }

    @Override
    public String getLegacyText() {
        return displayText;
    }

    @Override
    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    @Override
    public String getText() {
        return extraText;
    }

    @Override
    public AbstractActionFragment createFragment(String origin) {
        return ActionAlarmFragment.newInstance(getUniqueKey(), origin, ActionAlarmFragment.class);
    }

    public String getLabel2() {
        // Returns the localized default label for a null or empty value without storing it, so
        // label2 itself stays empty.
        return label2 == null || label2.length() == 0 ? App.getContext().getString(StringResources.default_label) : label2;
    }

    public void setVibrateOptions(EnumSet<RingOption> vibrateOptions) {
        this.vibrateOptions = vibrateOptions;
    }

    public EnumSet<RingOption> getVibrateOptions() {
        return vibrateOptions;
    }

    public void setAlertOptions(EnumSet<AlertOption> alertOptions) {
        this.alertOptions = alertOptions;
    }

    public EnumSet<AlertOption> getAlertOptions() {
        return alertOptions;
    }

    public Uri getAlertUri() {
        Uri uri = alertUri;
        if (alertType == 3 && alertUri != null && AndroidUtils.isContentUriWithId(alertUri)) {
            try {
                int alarmTypeId = (int) ContentUris.parseId(alertUri);
                int toneResourceId = AppDefaults.soundResources.get(alarmTypeId);
                uri = Uri.parse(alertUri.getScheme() + "://" + alertUri.getHost() + "/" + toneResourceId);
            } catch (Exception e) {
                App.reportThrowable(e.getMessage(), e);
            }
        }
        return uri;
    }

    public void setAlertUri(String alertUriString) {
        this.alertUri = Uri.parse(alertUriString);
    }

    public void setLabel2(String label2) {
        this.label2 = label2;
    }

    public String getAlertUriString() {
        Uri alertUri = this.alertUri;
        // An unset or empty URI resolves to the system default alarm ringtone URI.
        if (this.alertUri == null || TextUtils.isEmpty(this.alertUri.toString())) {
            alertUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        }
        return alertUri.toString();
    }

    public boolean isEnabled3() {
        return enabled2;
    }

    public void setEnabled3(boolean enabled) {
        this.enabled2 = enabled;
    }

    /**
     * Setting minutes always marks the alarm as snoozed, even for zero or negative values, which
     * isSnoozeValid then rejects.
     */
    public void setSnoozeMinutes(int snoozeMinutes) {
        this.snoozeMinutes = snoozeMinutes;
        this.snoozed = true;
    }

    public void clearSnooze() {
        this.snoozeMinutes = -1;
        this.snoozed = false;
    }

    public int getSnoozeMinutes() {
        return snoozeMinutes;
    }

    public boolean isSnoozeValid() {
        // Valid when not snoozed, or when snoozed with a positive duration. After
        // setSnoozeMinutes(0), snoozed is true with 0 minutes, so this returns false; after
        // clearSnooze it returns true.
        return !isSnoozed() || getSnoozeMinutes() > 0;
    }

    public boolean isSnoozed() {
        return snoozed;
    }

    public void setSilent(boolean isVolumeZero) {
        this.silent = isVolumeZero;
    }

    public void setAlertType(int ringingOption) {
        this.alertType = ringingOption;
    }

    public int getAlertType() {
        return alertType;
    }

    public void setDismissOption(DismissOption dismissOption) {
        this.dismissOption = dismissOption;
    }

    public DismissOption getDismissOption() {
        return dismissOption;
    }

    public void setRingtoneTitle(String ringtoneTitle) {
        this.ringtoneTitle = ringtoneTitle;
    }

    public String getRingtoneTitle() {
        return ringtoneTitle;
    }

    @Override
    public void writeDetails(final ActionCallback callback) {
        // A label that is already present, or an action not yet attached to a saved rule, skips
        // the calendar lookup and finishes synchronously through the superclass.
        if (!TextUtils.isEmpty(label2) || ruleId == Rule.NO_ID) {
            super.writeDetails(callback);
        } else {
            final ActionAlarm alarm = this;
            // The database and provider queries run off the calling thread, so in this branch the
            // callback is invoked on the worker thread, not on the caller's thread.
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Only rules with an active calendar-event trigger look up a label; otherwise
                    // the callback receives the alarm unchanged.
                    if (App.getDatabase().isTriggerActiveForRule(ruleId, TriggerType.CALENDAR_EVENT)) {
                        ArrayList<Trigger> triggers = App.getDatabase().getTriggers(getRuleId());
                        TriggerCalendarEvent trigger = (TriggerCalendarEvent) RuleFactory2.findTrigger(TriggerType.CALENDAR_EVENT, triggers);
                        Cursor cursor;
                        if (trigger == null) {
                            // Without a trigger object, queryInstances covers the current minute
                            // rounded down (14:37:42 becomes 14:37:00) up to the next midnight.
                            // With a trigger, the same start and day count are passed to
                            // CalendarQuery together with the trigger's event label.
                            cursor = ActionCalendarEntries.queryInstances(App.getContext(), DateTime.now().minuteOfHour().roundFloorCopy(), 1);
                        } else {
                            CalendarQuery calendarQuery = new CalendarQuery(App.getContext());
                            cursor = calendarQuery.query(DateTime.now().minuteOfHour().roundFloorCopy(), 1, trigger.getEventLabel());
                        }
                        if (cursor != null) {
                            // Only the first row is used, and its column 0 becomes the label. For
                            // queryInstances, that is the title of the earliest-starting instance.
                            while (cursor.moveToNext()) {
                                alarm.label2 = cursor.getString(0);
                                break;
                            }
                            cursor.close();
                        }
                        // If no row supplied a title, the trigger's own event label is used.
                        // Because the label is written back into this object, later calls with a
                        // non-empty label take the synchronous branch.
                        if (TextUtils.isEmpty(alarm.label2) && trigger != null) {
                            alarm.label2 = trigger.getEventLabel();
                        }
                    }
                    callback.visit(alarm);
                }
            });
            t.start();
        }
    }

    @Override
    public String toString() {
        return "ActionAlarm[ " +
                "label=" + label2 +
                ", vibrate={" + vibrateOptions.toString() + "}" +
                ", alert=" + (alertUri != null ? alertUri.toString() : "") +
                ", alertType=" + alertType +
                ", silent=" + (silent ? "true" : "false") +
                ", dismissOption=" + dismissOption +
                ", alertOptions={" + alertOptions.toString() + "}" +
                "]";
    }

    public void setIntentCallback(ResultCallback<Intent> resultCallback) {
        this.intentCallback = resultCallback;
    }

    public void dispatchIntent(Intent intent) {
        if (this.intentCallback != null) {
            intentCallback.callback(intent);
        }
    }

    public Intent getSnoozeIntent() {
        // The alarm is attached as a Parcelable under intent.extra.alarm, so wherever the intent
        // is unparcelled it is rebuilt through writeFieldsToParcel and readFromParcel.
        Intent snoozeIntent = new Intent("com.bradero.alarm.ALARM_SNOOZE");
        snoozeIntent.putExtra("intent.extra.alarm", this);
        return snoozeIntent;
    }

    public Intent getDismissIntent() {
        Intent dismissIntent = new Intent("com.bradero.alarm.ALARM_DISMISS");
        dismissIntent.putExtra("intent.extra.alarm", this);
        return dismissIntent;
    }

    @Override
    public String[] getColumnNames() {
        // A set merges the names from the superclass and from every selected option without
        // duplicates. The order of the returned array is not defined.
        Set<String> result = new HashSet<>();
        Collections.addAll(result, super.getColumnNames());

        EnumSet<RingOption> ringOptions = getVibrateOptions();
        for (RingOption ringOption : ringOptions) {
            if (ringOption.hasStrings()) {
                Collections.addAll(result, ringOption.getStrings());
            }
        }
        EnumSet<AlertOption> alertOptions = getAlertOptions();
        for (AlertOption alertOption : alertOptions) {
            if (alertOption.hasStrings()) {
                Collections.addAll(result, alertOption.getStrings());
            }
        }
        if (getDismissOption().hasStrings()) {
            Collections.addAll(result, getDismissOption().getStrings());
        }

        // Alert types 1 and 2 also require the permissions listed by PermissionHelper.
        if (getAlertType() == 2 || getAlertType() == 1) {
            Collections.addAll(result, PermissionHelper.getRequiredPermissions());
        }

        return result.toArray(new String[result.size()]);
    }
}
