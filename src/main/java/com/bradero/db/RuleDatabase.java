/*
 * Sets out the rule store as one interface that callers reach through App.getDatabase(), so code
 * elsewhere depends on these signatures rather than on a handler class. Its methods cover lookups
 * of rules by id, category, trigger, condition, action or quick type; writes that change a rule's
 * status, schedule, actions or triggers, several with a refresh flag; async variants that report
 * through callbacks instead of return values; sync bookkeeping with server ids, dirty flags and
 * records; and devices and rule categories. createDatabase and upgradeDatabase are the hooks an
 * app's handler fills in.
 */
package com.bradero.db;

import android.database.sqlite.SQLiteDatabase;
import android.widget.FilterQueryProvider;

import com.alralio.commons.model.Choice;
import com.alralio.serverlib.model.Device;
import com.alralio.serverlib.model.Record;
import com.bradero.model.Action;
import com.bradero.model.ActionType;
import com.bradero.model.ConditionType;
import com.bradero.model.Rule;
import com.bradero.model.RuleCategory;
import com.bradero.model.RuleHistoryEvent;
import com.bradero.model.triggers.Trigger;
import com.bradero.model.triggers.TriggerType;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.List;

/**
 * The rule database the app works with (App.getDatabase()). DatabaseHandler holds the tables and
 * queries; an app's handler adds what happens when the database is created or upgraded.
 */
public interface RuleDatabase {

    /** Runs inside DatabaseHandler.onCreate, after the schema is built. */
    void createDatabase(SQLiteDatabase db);

    /** Runs inside DatabaseHandler.onUpgrade, after the upgrade steps. */
    void upgradeDatabase(SQLiteDatabase db, int oldVersion, int newVersion);

    /**
     * Raw SQLite access; AlarmContentProvider queries the rules table directly through the
     * readable database, bypassing the typed lookups below.
     */
    SQLiteDatabase getReadableDatabase();

    SQLiteDatabase getWritableDatabase();

    String getDatabaseName();

    String getRuleSummaryColumns();

    /**
     * QrCodeDismissSnoozeOption reads a null result as a rule that no longer exists and hides
     * snooze.
     */
    Rule getRule(long id);

    List<Rule> getAllRules();

    List<Rule> getRulesByCategory(long categoryId);

    List<Rule> getActiveRules(boolean getOnlyActive);

    List<Rule> getRulesByQuickType(Integer[] types);

    /**
     * Takes the same quick type array as getRulesByQuickType, plus idSort and a cap on how many
     * rules come back.
     */
    List<Rule> queryRulesByQuickType(Integer[] types, boolean idSort, int limit);

    List<Rule> getRulesByAction(ActionType actionType);

    List<Rule> getNextTimedRuleByAction(ActionType actionType);

    int getCategoryColorId(long categoryId);

    List<Rule> getUpcomingTimedRules(int limit);

    Rule getNextTimedRule();

    boolean isActionActive(ActionType actionType);

    boolean isActionActiveForRule(long ruleId, ActionType actionType);

    boolean isActionUsed(ActionType actionType);

    boolean isConditionActive(ConditionType conditionType);

    boolean isTriggerActive(TriggerType triggerType);

    boolean isTriggerActiveForRule(long ruleId, TriggerType triggerType);

    List<Rule> getRulesByTriggerTypeActive(TriggerType triggerType);

    List<Rule> getRulesByConditionTypeActive(ConditionType conditionType);

    List<Action> getActionsByType(long ruleId, ActionType actionType);

    ArrayList<Trigger> getTriggers(long ruleId);

    /**
     * Unlike getTriggers it takes the database to read from, so a caller can pass the connection
     * it already holds, such as the one handed to createDatabase or upgradeDatabase.
     */
    ArrayList<Trigger> readTriggers(long ruleId, SQLiteDatabase db);

    List<RuleHistoryEvent> getRuleHistory(int limit);

    void saveRule(Rule rule);

    void saveRuleWithCallback(Rule rule, ListCallback<Rule> callback);

    void insertRuleWithCallback(Rule rule, ListCallback<Rule> callback);

    void deleteRulesAsync(Long[] ids, boolean notifyChange);

    void loadRulesByQuickTypeAsync(Integer[] types, RulesListCallback callback);

    void insertReminderAsync(String reminder);

    void getRuleAsync(long id, RuleCallback callback);

    void updateRuleStatusAsync(long id);

    /**
     * Its callbacks are CursorListeners, the listener type that PlaceCursorTask reports to through
     * onSelected.
     */
    void syncRules(long id, boolean isActive, List<CursorListener> callback, boolean doRefresh);

    FilterQueryProvider getReminderFilterProvider();

    DirtyRulesSnapshot getAllDirtyRules();

    /**
     * Carries the sync state of one local rule: its server id, dirty flag and last update time.
     */
    void markRuleDirty(long id, String serverId, int dirty, DateTime lastUpdate);

    long insertRuleInstance(long id);

    void deleteRuleById(long id, boolean isOldRule, boolean refresh);

    void setRuleActive(long id, boolean isActive, boolean refresh);

    void scheduleRuleTrigger(long id, Long timeToRun, boolean refresh, boolean active);

    void updateRunCount(long id, int runCount);

    void updateRuleAction(long id, Action action, boolean refresh);

    void updateRuleTrigger(long id, Trigger trigger, boolean refresh);

    boolean ruleExists(long id);

    List<Choice> getDevices();

    void removeDeviceById(long id);

    int getDeviceCount();

    void insertDevice(Device device);

    void updateDeviceNameById(long id, String deviceName);

    void syncServerInfo(long ruleId, Record serverVersion);

    RuleCategory getRuleCategoryByServerId(String serverId);

    RuleCategory getRuleCategory(long id);

    List<RuleCategory> getRuleCategories();

    List<RuleCategory> getAlarmRuleCategories();
}
