/*
 * SmsService builds one SmsTask per rule from parallel sender and text arrays, and SmsCallback
 * calls run off the main thread. run fills the rule's SMS actions with speech, packs actions,
 * conditions, alert options and any task into an intent, and starts TalkerService with it.
 * contactName is called once per message.
 */
package com.bradero.services;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;

import com.bradero.langdetect.util.LanguageUtils;
import com.bradero.model.Action;
import com.bradero.model.Condition;
import com.bradero.model.TtsTextToSpeak;
import com.bradero.model.actions.ActionSmsContent;
import com.bradero.model.alert.AlertOption;
import com.bradero.model.tasks.Task;
import com.bradero.model.tasks.TaskSendSmsMessage;
import com.bradero.services.talkerservice.TalkerService;
import com.commonsware.cwac.wakeful.WakefulService;

import java.util.ArrayList;
import java.util.EnumSet;

/**
 * The read-out of the SMS messages received for one rule: each message's sender (the contact's name
 * when saved) and text are added to the rule's SMS actions, spoken in the language the detector finds
 * in the text, and the rule is run by the TalkerService.
 */
class SmsTask {

    /**
     * Supplies the language detector, the content resolver and the context for starting
     * TalkerService.
     */
    private final SmsService service;
    /**
     * senders[i] sent contents[i], so senders must be at least as long as contents.
     */
    private final String[] senders;
    private final String[] contents;
    private final ArrayList<Action> actions;
    private final ArrayList<Condition> conditions;
    private final EnumSet<AlertOption> alertOptions;
    private final Task task;
    private final Boolean checkTask;

    SmsTask(SmsService service, String[] senders, String[] contents, ArrayList<Action> actions,
            ArrayList<Condition> conditions, EnumSet<AlertOption> alertOptions, Task task, Boolean checkTask) {
        this.service = service;
        this.senders = senders;
        this.contents = contents;
        this.actions = actions;
        this.conditions = conditions;
        this.alertOptions = alertOptions;
        this.task = task;
        this.checkTask = checkTask;
    }

    void run() {
        for (Action action : actions) {
            if (action instanceof ActionSmsContent) {
                // Every SMS action gets one speech per message, in array order; e.g. two messages
                // add two speeches to each such action.
                for (int i = 0; i < contents.length; i++) {
                    String language = service.detector.detect(contents[i]);
                    // The sender's name or number comes first, then a period; e.g. an unsaved
                    // number +100 with "On my way" becomes "+100. On my way". The locale is built
                    // from the detected language with an empty country.
                    action.addSpeech(new TtsTextToSpeak(contactName(senders[i]) + ". " + contents[i], LanguageUtils.getLocale(language, "")));
                }
            }
        }

        Bundle extras = new Bundle();
        extras.putParcelableArrayList("actionId", actions);
        extras.putParcelableArrayList("conditionId", conditions);
        extras.putInt("alert_options", AlertOption.toBitmask(alertOptions));
        if (task != null) {
            // A send-SMS task gets the first sender as its phone number, so at least one sender is
            // needed when such a task is set.
            if (task instanceof TaskSendSmsMessage) {
                ((TaskSendSmsMessage) task).setPhoneNumber(senders[0]);
            }
            extras.putParcelable("task_to_run", task);
            extras.putBoolean("check_task", checkTask);
        }
        Intent intent = new Intent(service, TalkerService.class).setAction("RUN_RULE_ID_").putExtras(extras);
        WakefulService.startWakeful(service, intent);
    }

    /**
     * The name of the saved contact with this number, or the number itself.
     */
    private String contactName(String number) {
        String name = number;
        // The number is URI-encoded and appended to PhoneLookup's filter URI; only the display
        // name column is requested.
        Cursor cursor = service.getContentResolver().query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)),
                new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
        // A null cursor, or one with no row, leaves the number itself as the name.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
            cursor.close();
        }
        return name;
    }
}
