package com.alralio.alarmpad.commons;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.bradero.db.DatabaseHandler;
import com.bradero.db.RuleDatabase;
import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.model.QuickRuleType;
import com.bradero.model.Category;
import com.bradero.model.quickrules.AlarmCategory;
import com.bradero.model.quickrules.RuleQuickAlarm;
import com.bradero.utils.AndroidUtils;
import com.bradero.utils.TextFormatUtils;

/**
 * Database handler that creates the default alarm category when the
 * database is created or upgraded from an old version.
 */
public class AlarmPadDatabaseHandler extends DatabaseHandler implements RuleDatabase {

    /** The context. */
    private final Context context;

    /**
     * Instantiates a new database handler.
     *
     * @param context the context
     */
    public AlarmPadDatabaseHandler(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Creates the database.
     *
     * @param db the db
     */
    @Override
    public void createDatabase(SQLiteDatabase db) {
        App.log("DatabaseHandler - createDatabase()", LogType.LOG_TYPE_D);

        // A new database gets the default alarm category immediately.
        createDefaultCategory(db);
    }

    /**
     * Upgrade database.
     *
     * @param db the db
     * @param oldVersion the old version
     * @param newVersion the new version
     */
    @Override
    public void upgradeDatabase(SQLiteDatabase db, int oldVersion, int newVersion) {
        App.log("DatabaseHandler - upgradeDatabase(), from " + oldVersion + " to " + newVersion, LogType.LOG_TYPE_D);

        // Only databases older than version 14 lack the category. An upgrade from 12 to 15 creates
        // it, while 14 to 15 does not.
        if (oldVersion < 14){
            createDefaultCategory(db);
        }

    }

    /**
     * Inserts a category built from the quick alarm preferences, stores its id and moves every
     * quick alarm rule into it.
     */
    private void createDefaultCategory(SQLiteDatabase db) {
        RuleQuickAlarm ruleQuickAlarm = RuleQuickAlarm.createFromPreferences(context);
        AlarmCategory defaultCategory = AlarmCategory.initDefaults();
        defaultCategory.setAlertOptions(ruleQuickAlarm.getAlertOptions());
        defaultCategory.setDeleteAfterRun(ruleQuickAlarm.isDeleteAfterRun());
        // Drops the actions from create() before the preference actions are set.
        defaultCategory.getActions().clear();
        defaultCategory.addActions(ruleQuickAlarm.getActions());
        Category category = new Category(TextFormatUtils.toTitleCase(context.getString(StringIds.alarm_settings), true), Category.DEFAULT_COLOR);
        category.setColorFromResource(DrawableIds.ic_alarm_white_24dp);
        defaultCategory.setCategory(category);
        // Inserts through the db passed in, so the insert uses the connection being created or
        // upgraded. The returned rule supplies the id.
        defaultCategory = (AlarmCategory) insertRule(defaultCategory, false, db);
        AndroidUtils.putLongPrefNow("pref_default_alarm_category", defaultCategory.getId());
        // Existing quick alarm rules also move to the new category, and the numeric ids are
        // concatenated directly into the SQL.
        db.execSQL("UPDATE rules SET id_rule_category = " + defaultCategory.getId() + " WHERE id_quick_rule_type = " + QuickRuleType.QUICK_ALARM.getId());
    }

}
