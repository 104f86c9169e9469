/*
 * Holds one firing of a rule: its actions and conditions, plus the spoken text assembled from
 * them. The creating constructor records an instance row in the database and puts a custom-message
 * action first in the action list. start then asks every action to write its details, passing this
 * object as the callback. Each action reports back through visit, and the last report merges all
 * speeches into per-language TtsTextToSpeak items, hands them to the custom message and to any
 * alarm action, and notifies the MessageListener. Instances are Parcelable, so the write order and
 * the read order must match.
 */
package com.bradero.model;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.main.ShowTalkerMessageFragment;
import com.bradero.model.actions.ActionAlarm;
import com.bradero.model.actions.ActionCustomMessage;
import com.bradero.model.alert.AlertOption;
import com.bradero.model.comparators.ActionComparator;
import com.bradero.model.options.RuleOption;
import com.bradero.model.tasks.Task;
import com.bradero.utils.GeneralUtils;
import com.bradero.utils.LogSender;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class MessageToTalk implements Parcelable, ActionCallback {

    private final long dbId;

    private final String uuid;

    private final String name;

    private final DateTime created;

    private String textToSpeak;

    private final List<Action> actions;
    private final List<Condition> conditions;

    /**
     * Is -1 for an instance built by createEmpty.
     */
    final long ruleId;

    private final List<TtsTextToSpeak> ttsItems;

    private final EnumSet<AlertOption> alertOptions;

    private final ActionCustomMessage customMessage;

    private Task task;

    private Boolean processed;

    /**
     * Counts the actions that have called visit since start or since the last completed round; it
     * is reset to zero when all actions have finished or when the timeout fires.
     */
    int finishedCount = 0;

    /**
     * Set by the alarm timeout; once true, a later final visit returns early so the listener is
     * not told a second time.
     */
    boolean timedOut = false;

    /**
     * Created by start only when an alarm action is present; its pending callbacks are removed at
     * the end of a completed visit.
     */
    private Handler timeoutHandler;

    /**
     * Reads the fields in exactly the order writeToParcel writes them.
     */
    public MessageToTalk(Parcel in) {
        dbId = in.readLong();
        ruleId = in.readLong();
        name = in.readString();
        uuid = in.readString();
        created = new DateTime(in.readLong());
        textToSpeak = in.readString();

        actions = GeneralUtils.castAll(Action.class, in.readArrayList(Action.class.getClassLoader()));
        conditions = GeneralUtils.castAll(Condition.class, in.readArrayList(Condition.class.getClassLoader()));

        // The separately parcelled custom message is read only to keep the parcel position in
        // step. The field is taken from the action list instead, whose first entry is the custom
        // message put there by the other constructor.
        in.readParcelable(Action.class.getClassLoader());
        customMessage = (ActionCustomMessage) actions.get(0);

        ttsItems = GeneralUtils.castAll(TtsTextToSpeak.class, in.readArrayList(TtsTextToSpeak.class.getClassLoader()));

        alertOptions = AlertOption.fromBitmask(in.readInt());
    }

    public static final Parcelable.Creator<MessageToTalk> CREATOR = new Parcelable.Creator<MessageToTalk>() {
        public MessageToTalk createFromParcel(Parcel in) {
            return new MessageToTalk(in);
        }

        public MessageToTalk[] newArray(int size) {
            return new MessageToTalk[size];
        }
    };

    /**
     * Each call inserts a rule instance row and keeps its id as dbId, so even createEmpty touches
     * the database.
     */
    public MessageToTalk(String name, long ruleId, List<Action> actions, List<Condition> conditions, EnumSet<AlertOption> alertOptions) {
        super();

        this.dbId = App.getDatabase().insertRuleInstance(ruleId);

        this.ruleId = ruleId;
        this.name = name;
        this.uuid = UUID.randomUUID().toString();
        this.ttsItems = new ArrayList<TtsTextToSpeak>();

        // Copies the list so the caller's list is left unchanged when the custom message is
        // inserted at index 0. As a result, actions holds one more entry than the caller passed.
        final List<Action> actionsToUse = new ArrayList<Action>(actions);

        // The custom message is turned off when any action suppresses it.
        Boolean hasAdvancedActions = false;
        for (Action a : actions) {
            if (a.suppressesCustomMessage()) {
                hasAdvancedActions = true;
                break;
            }
        }

        customMessage = new ActionCustomMessage();
        customMessage.setEnabled(!hasAdvancedActions);

        actionsToUse.add(0, customMessage);

        this.actions = Collections.unmodifiableList(actionsToUse);
        this.conditions = Collections.unmodifiableList(conditions);
        this.alertOptions = alertOptions;
        this.created = DateTime.now();
    }

    /**
     * Uses rule id -1, no actions or conditions and no alert options; the action list still gets
     * the custom message.
     */
    public static MessageToTalk createEmpty() {
        return new MessageToTalk("", -1L, new ArrayList<Action>(), new ArrayList<Condition>(), EnumSet.noneOf(AlertOption.class));
    }

    /**
     * The order must match the Parcel constructor: ids, name, uuid, creation millis, text, the two
     * lists, the custom message, speech items, then the alert bitmask.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(dbId);
        dest.writeLong(ruleId);
        dest.writeString(name);
        dest.writeString(uuid);
        dest.writeLong(created.getMillis());
        dest.writeString(textToSpeak);

        dest.writeList(actions);
        dest.writeList(conditions);

        dest.writeParcelable(customMessage, flags);

        dest.writeList(ttsItems);

        dest.writeInt(AlertOption.toBitmask(alertOptions));
    }

    private void addTtsItem(TtsTextToSpeak item) {
        ttsItems.add(item);
    }

    public List<TtsTextToSpeak> getTtsItems() {
        return ttsItems;
    }

    /**
     * Returns false until visit has built at least one speech item.
     */
    public Boolean hasTextToSpeak() {
        return ttsItems.size() > 0;
    }

    public Boolean hasAlarm() {
        return RuleFactory2.findAction(ActionType.ALARM, this.actions) != null;
    }

    public String getTextToSpeak() {
        return textToSpeak;
    }

    @Override
    public String toString() {
        return "MessageToTalk[textToSpeak=" + textToSpeak + " actions={" + actions.toString() + "}]";
    }

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public DateTime getCreated() {
        return created;
    }

    public ShowTalkerMessageFragment createFragment() {
        return ShowTalkerMessageFragment.newInstance(getUuid());
    }

    /**
     * Calls writeDetails on every action, passing this object so each can report back via visit.
     * When there is an alarm action, a 15 second timeout is also armed on a Handler bound to the
     * calling thread, which must have a Looper. If the timeout fires first, it logs the error,
     * sets timedOut, resets the count and calls the listener with whatever has been built.
     */
    public void start(final MessageListener messageListener, final Context context) {

        if (hasAlarm()) {

            timeoutHandler = new Handler();

            timeoutHandler.postDelayed(new Runnable() {
                public void run() {
                    String message = "Actions from rule id " + ruleId + " timed out before finishing processing";

                    // Failures from sending the log are swallowed so the timeout still reaches the
                    // listener.
                    try {
                        new LogSender("MessageToTalk - Timeout", message, false).send(context);
                    } catch (Exception e) {
                        // Ignore this
                    }

                    App.log("MessageToTalk - " + message, LogType.LOG_TYPE_E);

                    timedOut = true;
                    finishedCount = 0;
                    callback.onMessageToTalk(MessageToTalk.this);
                }

            }, 15000L);

        }

        // Set after arming the timeout; the delayed runnable reads this field only when it runs.
        callback = messageListener;

        for (Action action : this.actions) {
            action.writeDetails(this);
        }
    }

    public List<Action> getActions() {
        return actions;
    }

    public List<Condition> getConditions() {
        return conditions;
    }

    /**
     * Collects each inverted condition, cast to RuleOption.
     */
    public List<RuleOption> getRuleOptions() {
        final List<RuleOption> ruleOptions = new ArrayList<RuleOption>();

        for (Condition condition : getConditions()) {
            if (condition.isInverted())
                ruleOptions.add((RuleOption) condition);
        }

        return ruleOptions;
    }

    @Override
    public void visit(Action action) {

        finishedCount++;

        if (finishedCount != this.actions.size())
            return;

        if (timedOut)
            return;

        List<TtsTextToSpeak> speeches = new ArrayList<TtsTextToSpeak>();
        List<Action> actionsToPerform = new ArrayList<Action>();

        // Sorting a copy leaves the unmodifiable actions list in its original order, which the
        // display-text lookup below relies on.
        Action[] sorted = this.actions.toArray(new Action[0]);
        Arrays.sort(sorted, new ActionComparator());

        for (Action action2 : sorted) {
            String textToAdd = "";

            // Adding simple string
            String defaultName = action2.getDefaultName();
            if (!TextUtils.isEmpty(defaultName)) {
                defaultName = defaultName.trim();
            }

            // An action with no speeches but a non-blank default name contributes that name with a
            // period appended; otherwise its speeches are concatenated in order.
            if (action2.getSpeeches().size() == 0 && !TextUtils.isEmpty(defaultName)) {
                textToAdd = action2.getDefaultName();
                speeches.add(new TtsTextToSpeak(GeneralUtils.appendPeriod(action2.getDefaultName()), action2.getLocale()));
            } else {
                for (TtsTextToSpeak tts : action2.getSpeeches()) {
                    textToAdd = textToAdd + tts.getText();
                    speeches.add(tts);
                }
            }

            // Active extension actions are always kept; other active actions are kept only if they
            // contributed text.
            if (action2.getActionType() == ActionType.EXTENSION && action2.isActive()) {
                actionsToPerform.add(action2);
            } else if (!TextUtils.isEmpty(textToAdd) && action2.isActive()) {
                actionsToPerform.add(action2);
            }

        }

        StringBuilder builder = new StringBuilder();
        StringBuilder builderForMessage = new StringBuilder();

        // Consecutive speeches in the same language are merged into one TtsTextToSpeak at the
        // lowest speech rate of that run, and a language change closes the run. For example, en
        // "A." at 1.0, en "B." at 0.8 and fr "C." give en "A.B." at 0.8 and fr "C.".
        // builderForMessage collects all the text regardless of language.
        if (speeches.size() > 0) {

            Locale newLocale = speeches.get(0).getLocale();
            float speechRate = speeches.get(0).getSpeechRate();

            for (TtsTextToSpeak message : speeches) {
                if (message.getLocale().getLanguage().equals(newLocale.getLanguage())) {
                    builder.append(message.getTextForSpeech());
                    builderForMessage.append(message.getTextForSpeech());

                    if (message.getSpeechRate() < speechRate)
                        speechRate = message.getSpeechRate();
                } else {

                    App.log("MessageToTalk - Language change, adding new TtsTextToSpeak.", LogType.LOG_TYPE_D);

                    addTtsItem(new TtsTextToSpeak(builder.toString(), newLocale, speechRate));
                    newLocale = message.getLocale();

                    builder.setLength(0);
                    builder.append(message.getTextForSpeech());
                    speechRate = message.getSpeechRate();

                    builderForMessage.append(message.getTextForSpeech());
                }
            }

            TtsTextToSpeak newItem = new TtsTextToSpeak(builder.toString(), newLocale, speechRate);
            addTtsItem(newItem);

        }

        // The combined text and speech items go to the custom message and, if there is one, to the
        // alarm action.
        textToSpeak = builderForMessage.toString();

        customMessage.setCustomText(textToSpeak);
        customMessage.addSpeeches(this.ttsItems);
        customMessage.setActions(actionsToPerform);

        final ActionAlarm alarm = (ActionAlarm) RuleFactory2.findAction(ActionType.ALARM, this.actions);

        if (null != alarm) {
            alarm.setCustomText(textToSpeak);
            alarm.addSpeeches(this.ttsItems);
            alarm.setActions(actionsToPerform);
        }

        // Taken from the last entry of the unsorted list. That is the last action the caller
        // supplied, or the custom message itself when none were passed.
        final String displayNameSpeech = this.actions.get(this.actions.size() - 1).getLegacyText();
        if (!TextUtils.isEmpty(displayNameSpeech)) {
            customMessage.setDisplayText(displayNameSpeech);
        }

        final String displayNameFree = this.actions.get(this.actions.size() - 1).getText();
        if (!TextUtils.isEmpty(displayNameFree)) {
            customMessage.setExtraText(displayNameFree);
        }

        // Cancels the pending timeout so the listener is not notified twice.
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
        }

        // Reset so that a later start counts from zero again.
        this.finishedCount = 0;

        callback.onMessageToTalk(this);
    }

    MessageListener callback = null;

    @Override
    public int describeContents() {
        return 0;
    }

    public void setTask(Task task) {
        this.task = task;
    }

    public Task getTask() {
        return task;
    }

    public void setProcessed(Boolean processed) {
        this.processed = processed;
    }

    public Boolean getProcessed() {
        return processed;
    }

    public EnumSet<AlertOption> getAlertOptions() {
        return alertOptions;
    }

    public ActionAlarm getAlarmAction() {
        return (ActionAlarm) RuleFactory2.findAction(ActionType.ALARM, actions);
    }

    public long getRuleId() {
        return ruleId;
    }

    public long getDbId() {
        return dbId;
    }

    public Intent createIntent(final Context context, final Class<?> cls) {
        return new Intent(context, cls)
                .setData(buildInstanceUri(getDbId()))
                .setPackage(context.getPackageName());
    }

    private static Uri buildInstanceUri(long id) {
        return ContentUris.withAppendedId(Uri.parse("content://" + App.getConfig().getAuthority() + "/instances"), id);
    }

}
