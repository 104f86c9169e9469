/*
 * Carries one rule's sync state as a Record for the server library. The local rule id and the
 * status are fixed at construction, while the server id and the last update time are set later
 * through setIdentifier and setDate. The record reports type rules, key name id_rule and
 * current-user-only access. getIdentifier returns null until an id is set.
 */
package com.bradero.db;

import android.text.TextUtils;

import com.alralio.serverlib.model.AccessLevel;
import com.alralio.serverlib.model.Record;
import com.alralio.serverlib.model.User;

import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.json.JSONObject;

public class DirtyRule implements Record {

    private final long ruleId;
    private String serverId;

    private final int status;
    private DateTime lastUpdate;

    public DirtyRule(long ruleId, int status) {
        this.ruleId = ruleId;
        this.status = status;
    }

    public long getRuleId() {
        return ruleId;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String getType() {
        return "rules";
    }

    @Override
    public String getIdentifier() {
        return serverId;
    }

    @Override
    public String getKeyName() {
        return "id_rule";
    }

    @Override
    public void setIdentifier(String id) {
        this.serverId = id;
    }

    @Override
    public void setFlagged(boolean value) {

    }

    @Override
    public AccessLevel getAccessLevel() {
        return AccessLevel.CURRENT_USER_ONLY;
    }

    @Override
    public List<User> getUsers() {
        return null;
    }

    @Override
    public void setObjectName(String objectName) {

    }

    @Override
    public String getObjectName() {
        return null;
    }

    @Override
    public JSONObject getJson() {
        return null;
    }

    @Override
    public void setDate(Date date) {
        // Wraps the date in a Joda DateTime. getDate converts it back and gives null until setDate
        // has been called.
        lastUpdate = new DateTime(date);
    }

    @Override
    public Date getDate() {
        return lastUpdate == null ? null : lastUpdate.toDate();
    }

    @Override
    public String toString() {
        // A null or empty server id and an unset date both print as not set.
        return "DirtyRule[ " +
                "ruleId=" + ruleId +
                ", serverId=" + (TextUtils.isEmpty(serverId) ? "not set" : serverId) +
                ", status=" + status +
                ", lastUpdate=" + (lastUpdate == null ? "not set" : lastUpdate.getMillis()) +
                ']';
    }
}
