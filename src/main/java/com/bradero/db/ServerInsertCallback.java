/*
 * Handles the server's reply to inserting a Rule remotely. On success it passes the returned
 * record to syncServerInfo, and the record's identifier, 0 and the record date to markRuleDirty
 * for the rule; it then pushes a synchronize-data action. On failure it only logs the rule id and
 * the error message.
 */
package com.bradero.db;

import com.alralio.serverlib.api.ErrorCode;
import com.alralio.serverlib.callback.ResultCallback;
import com.alralio.serverlib.model.Record;
import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.model.Rule;
import com.bradero.utils.SyncHelper;

import org.joda.time.DateTime;

class ServerInsertCallback implements ResultCallback {

    final DatabaseHandler db;
    final Rule rule;

    ServerInsertCallback(DatabaseHandler db, Rule rule) {

        this.db = db;
        this.rule = rule;
    }

    @Override
    public void onSuccess(Record record) {

        App.getDatabase().syncServerInfo(rule.getId(), record);
        // The synchronize action is pushed only after both local updates have been made.
        App.getDatabase().markRuleDirty(rule.getId(), record.getIdentifier(), 0, new DateTime(record.getDate()));

        SyncHelper.pushAction("com.alralio.action.synchronize_data");
    }

    @Override
    public void onFailure(Exception e, ErrorCode errorCode) {

        App.log("DatabaseHandler - Error inserting Rule id " + rule.getId() + " to server: " + e.getMessage(), LogType.LOG_TYPE_E);
    }
}
