/*
 * Keeps automation rules in SQLite with their actions, conditions, triggers, device links, users,
 * reminders and categories, and records for each rule whether it still has to be sent to a server.
 * onCreate and onUpgrade build the schema by running ordered DatabaseUpgrade steps. Reads build
 * each Rule from one rules row plus four child queries. Writes change rule rows inside a
 * transaction, record a dirty status in dirty_rules, then reschedule the rule and, for local
 * changes, push it to the server. Most methods open connections through App.getDatabase() rather
 * than this helper, and the async entry points hand work to tasks.
 */
package com.bradero.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FilterQueryProvider;

import com.alralio.commons.model.Choice;
import com.alralio.rule.KeyRefItem;
import com.alralio.serverlib.api.ServerException;
import com.alralio.serverlib.api.ServiceFactory;
import com.alralio.serverlib.model.Device;
import com.alralio.serverlib.model.Record;
import com.alralio.serverlib.model.User;
import com.bradero.alarm.AlarmPrefs;
import com.bradero.main.App;
import com.bradero.main.ArrayRes;
import com.bradero.main.LogType;
import com.bradero.model.ActionType;
import com.bradero.model.QuickRuleType;
import com.bradero.model.Action;
import com.bradero.model.BasicRule;
import com.bradero.model.Category;
import com.bradero.model.Condition;
import com.bradero.model.ConditionType;
import com.bradero.model.Rule;
import com.bradero.model.RuleCategory;
import com.bradero.model.RuleDevice;
import com.bradero.model.RuleFactory2;
import com.bradero.model.RuleHistoryEvent;
import com.bradero.model.alert.AlertOption;
import com.bradero.model.triggers.Trigger;
import com.bradero.model.triggers.TriggerType;
import com.bradero.utils.AndroidUtils;
import com.bradero.utils.ServiceLauncher;
import com.bradero.utils.SyncHelper;
import com.bradero.utils.TextFormatUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

/**
 * Categories are stored as rows of the rules table whose id_quick_rule_type is the alarm category
 * type; other rules point at them through id_rule_category. That is why the category lookups
 * further down query the rules table by id_rule or server_id.
 */
public class DatabaseHandler
		extends
			SQLiteOpenHelper {

	public DatabaseHandler(Context ctx) {
		// Opens talker.db at schema version 15. SQLiteOpenHelper compares this number with the
		// stored one on first open and calls onCreate or onUpgrade. Raising it needs a new upgrade
		// step called at the end of onCreate and of every onUpgrade branch, plus a branch for the
		// previous top version.
		super(ctx, "talker.db", null, 15);
	}


	@Override
	public void onCreate(SQLiteDatabase db) {
		// Builds a fresh schema inside one transaction. Any exception skips
		// setTransactionSuccessful, so the endTransaction in finally rolls back every table and
		// seed row together.
		App.log("DatabaseHandler - onCreate()", LogType.LOG_TYPE_I);

		db.beginTransaction();

		try {
			// This base rules table lacks several columns that the read queries select, such as
			// server_id, owner_id, category_icon_id and id_rule_category. The later schema steps
			// in this method must add them before any rule is read.
			db.execSQL("CREATE TABLE rules (id_rule INTEGER PRIMARY KEY AUTOINCREMENT, date_creation INTEGER, active INTEGER, desc_actions TEXT,desc_conditions TEXT, id_main_action INTEGER, delete_after_run INTEGER, id_quick_rule_type INTEGER, id_task INTEGER, id_trigger INTEGER, desc_triggers TEXT NULL, alert_options INTEGER, category_title TEXT NULL, category_color_id INTEGER NULL, run_count INTEGER NULL ); ");

            // Child rows reference their rule through id_rule. deleteRule removes them before the
            // parent row. The param_int_* and param_str_* columns hold type-specific values that
            // Action.toContentValues writes and Action.fromValues reads back.
            db.execSQL("CREATE TABLE rules_actions (_id INTEGER PRIMARY KEY AUTOINCREMENT, id_rule INTEGER, id_action INTEGER, custom_text TEXT, uri_news TEXT, id_news INTEGER, action_order INTEGER, param_int_1 INTEGER NULL, param_int_2 INTEGER NULL, param_int_3 INTEGER NULL, param_int_4 INTEGER NULL, param_int_5 INTEGER NULL, param_str_1 TEXT NULL, param_str_2 TEXT NULL, param_str_3 TEXT NULL, param_str_4 TEXT NULL, param_str_5 TEXT NULL,  FOREIGN KEY(id_rule) REFERENCES rules(id_rule));");

			db.execSQL("CREATE TABLE rules_conditions (_id INTEGER PRIMARY KEY AUTOINCREMENT, id_rule INTEGER NOT NULL, id_condition INTEGER NOT NULL, interval INTEGER NULL, interval_type INTEGER NULL, date_to_run INTEGER NULL, alarm_type INTEGER NULL, is_repeating INTEGER NULL, weekdays INTEGER NULL, id_alarm INTEGER NULL, headset_type INTEGER NULL, headset_onoff INTEGER NULL, param_int_1 INTEGER NULL, param_int_2 INTEGER NULL, param_int_3 INTEGER NULL, param_int_4 INTEGER NULL, param_int_5 INTEGER NULL, param_str_1 TEXT NULL, param_str_2 TEXT NULL, param_str_3 TEXT NULL, param_str_4 TEXT NULL, param_str_5 TEXT NULL, FOREIGN KEY(id_rule) REFERENCES rules(id_rule));");

            // A fresh database is built by running the same versioned steps in order, so it
            // matches one reached by upgrading. Later steps alter tables made by earlier ones, so
            // the order must hold. Versions 2 to 6 use the create-table methods here rather than
            // upgradeToVersion*, and there is no version 7 step.
            DatabaseUpgrade.createRulesTriggersTable(db);
            // The history table must exist before any rule change, because deleteRule records a
            // RuleHistoryEvent before it removes anything.
            DatabaseUpgrade.createRulesHistoryTable(db);

            // dirty_rules holds one row per rule with its sync status, server id and last server
            // update. upsertDirtyRule and queryDirtyRules depend on it.
            DatabaseUpgrade.createDirtyRulesTable(db);
            DatabaseUpgrade.createDevicesTable(db);
            DatabaseUpgrade.createRulesDevicesTable(db);
            DatabaseUpgrade.upgradeToVersion8(db);

            DatabaseUpgrade.upgradeToVersion9(db);
            DatabaseUpgrade.upgradeToVersion10(db);
            DatabaseUpgrade.upgradeToVersion11(db);
			DatabaseUpgrade.upgradeToVersion12(db);

			// This call passes false. Every onUpgrade branch passes true to the same step, so keep
			// that difference when editing either path.
			DatabaseUpgrade.upgradeToVersion13(db, false);

            DatabaseUpgrade.upgradeToVersion14(db);
            DatabaseUpgrade.upgradeToVersion15(db);

			// The UNIQUE constraint on the lowercase copy uses ON CONFLICT IGNORE. A second insert
			// of the same text in any letter case becomes a silent no-op: inserting Milk after
			// milk keeps one row and raises no error.
			db.execSQL("CREATE TABLE reminders( _id INTEGER  PRIMARY KEY AUTOINCREMENT NOT NULL,desc_reminder TEXT(200)  NOT NULL,desc_reminder_lowercase TEXT(200) NOT NULL, UNIQUE(desc_reminder_lowercase) ON CONFLICT IGNORE);  CREATE UNIQUE INDEX [table_index] ON reminders( desc_reminder_lowercase ASC ); ");

            final Resources resources = App.getContext().getResources();
			// Seeds the predefined reminders from a resource string array. Each entry is stored
			// with a lowercase copy so that searchReminders can do case-insensitive prefix
			// matching on desc_reminder_lowercase.
			String strs[] = resources.getStringArray(ArrayRes.reminder_predefined);
			for (String str : strs) {
				// The text is bound as arguments rather than concatenated, so reminders containing
				// apostrophes or quotes need no escaping.
				String []args = new String[] {str, str.toLowerCase()};
				db.execSQL("INSERT INTO reminders (desc_reminder, desc_reminder_lowercase)  VALUES (?, ?);", args);
			}

			// The weather tables are created through SQL strings supplied by WeatherForecastDb, in
			// the same transaction as the rule tables.
			db.execSQL(WeatherForecastDb.getCreateWeatherTable());
			db.execSQL(WeatherForecastDb.getCreateDailyTable());
			db.execSQL(WeatherForecastDb.getCreateHourlyTable());

            db.execSQL(PlacesDb.createPlaceTable());
            db.execSQL(PlacesDb.createPlaceIdentifierTable());

			db.execSQL(LocationTableSql.getUserLocationTableSql());
			db.execSQL(LocationTableSql.getGooglePlaceTableSql());

            // Default places are inserted only after the place tables exist. They are written
            // through the same db, so they join this transaction and roll back with it.
            PlacesDb placesDb = new PlacesDb();
            placesDb.addDefaultPlaces(db);

            App.log("DatabaseHandler - has create callback? " + Boolean.toString(App.getConfig().getDatabase() != null), LogType.LOG_TYPE_I);
            // The optional database hook from the app config runs last, inside the same
            // transaction, so a failure there also undoes the base schema and seed data.
            if (App.getConfig().getDatabase() != null) {
                App.getConfig().getDatabase().createDatabase(db);
            }

            db.setTransactionSuccessful();

		} finally {
            db.endTransaction();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// each branch runs every remaining upgrade step up to the current version

		if (oldVersion == 1) {
			// Versions 1 to 3 first run upgradeLegacySchema; 4 and later skip it. Each branch then
			// runs every step above its own version in ascending order. For example, a database at
			// version 12 runs step 13 with true, then 14 and 15. An oldVersion matched by no
			// branch runs no built-in step.
			App.log("DatabaseHandler - Upgrading from version 1 of the database.",
					LogType.LOG_TYPE_I);

			DatabaseUpgrade.upgradeLegacySchema(db);

			// Steps 2 to 6 receive this helper as well as db, while step 7 onward receive only db.
			DatabaseUpgrade.upgradeToVersion2(db, this);
			DatabaseUpgrade.upgradeToVersion3(db, this);
			DatabaseUpgrade.upgradeToVersion4(db, this);
			DatabaseUpgrade.upgradeToVersion5(db, this);
			DatabaseUpgrade.upgradeToVersion6(db, this);
			DatabaseUpgrade.upgradeToVersion7(db);
            DatabaseUpgrade.upgradeToVersion8(db);
            DatabaseUpgrade.upgradeToVersion9(db);
            DatabaseUpgrade.upgradeToVersion10(db);
            DatabaseUpgrade.upgradeToVersion11(db);
            DatabaseUpgrade.upgradeToVersion12(db);
            DatabaseUpgrade.upgradeToVersion13(db, true);
            DatabaseUpgrade.upgradeToVersion14(db);
            DatabaseUpgrade.upgradeToVersion15(db);

		} else if (oldVersion == 2) {
			App.log("DatabaseHandler - Upgrading from version 2 of the database.",
					LogType.LOG_TYPE_I);

			DatabaseUpgrade.upgradeLegacySchema(db);

			DatabaseUpgrade.upgradeToVersion3(db, this);
			DatabaseUpgrade.upgradeToVersion4(db, this);
			DatabaseUpgrade.upgradeToVersion5(db, this);
			DatabaseUpgrade.upgradeToVersion6(db, this);
			DatabaseUpgrade.upgradeToVersion7(db);
            DatabaseUpgrade.upgradeToVersion8(db);
            DatabaseUpgrade.upgradeToVersion9(db);
            DatabaseUpgrade.upgradeToVersion10(db);
            DatabaseUpgrade.upgradeToVersion11(db);
            DatabaseUpgrade.upgradeToVersion12(db);
            DatabaseUpgrade.upgradeToVersion13(db, true);
            DatabaseUpgrade.upgradeToVersion14(db);
            DatabaseUpgrade.upgradeToVersion15(db);

		} else if (oldVersion == 3) {
			App.log("DatabaseHandler - Upgrading from version 3 of the database.",
					LogType.LOG_TYPE_I);

			DatabaseUpgrade.upgradeLegacySchema(db);

			DatabaseUpgrade.upgradeToVersion4(db, this);
			DatabaseUpgrade.upgradeToVersion5(db, this);
			DatabaseUpgrade.upgradeToVersion6(db, this);
			DatabaseUpgrade.upgradeToVersion7(db);
            DatabaseUpgrade.upgradeToVersion8(db);
            DatabaseUpgrade.upgradeToVersion9(db);
            DatabaseUpgrade.upgradeToVersion10(db);
            DatabaseUpgrade.upgradeToVersion11(db);
            DatabaseUpgrade.upgradeToVersion12(db);
            DatabaseUpgrade.upgradeToVersion13(db, true);
            DatabaseUpgrade.upgradeToVersion14(db);
            DatabaseUpgrade.upgradeToVersion15(db);

		} else if (oldVersion == 4) {
			App.log("DatabaseHandler - Upgrading from version 4 of the database.",
					LogType.LOG_TYPE_I);

			DatabaseUpgrade.upgradeToVersion5(db, this);
			DatabaseUpgrade.upgradeToVersion6(db, this);
			DatabaseUpgrade.upgradeToVersion7(db);
            DatabaseUpgrade.upgradeToVersion8(db);
            DatabaseUpgrade.upgradeToVersion9(db);
            DatabaseUpgrade.upgradeToVersion10(db);
            DatabaseUpgrade.upgradeToVersion11(db);
            DatabaseUpgrade.upgradeToVersion12(db);
            DatabaseUpgrade.upgradeToVersion13(db, true);
            DatabaseUpgrade.upgradeToVersion14(db);
            DatabaseUpgrade.upgradeToVersion15(db);

		} else if (oldVersion == 5) {
			App.log("DatabaseHandler - Upgrading from version 5 of the database.",
					LogType.LOG_TYPE_I);

			DatabaseUpgrade.upgradeToVersion6(db, this);
			DatabaseUpgrade.upgradeToVersion7(db);
            DatabaseUpgrade.upgradeToVersion8(db);
            DatabaseUpgrade.upgradeToVersion9(db);
            DatabaseUpgrade.upgradeToVersion10(db);
            DatabaseUpgrade.upgradeToVersion11(db);
            DatabaseUpgrade.upgradeToVersion12(db);
            DatabaseUpgrade.upgradeToVersion13(db, true);
            DatabaseUpgrade.upgradeToVersion14(db);
            DatabaseUpgrade.upgradeToVersion15(db);

		} else if (oldVersion == 6) {
			App.log("DatabaseHandler - Upgrading from version 6 of the database.",
					LogType.LOG_TYPE_I);

			DatabaseUpgrade.upgradeToVersion7(db);
            DatabaseUpgrade.upgradeToVersion8(db);
            DatabaseUpgrade.upgradeToVersion9(db);
            DatabaseUpgrade.upgradeToVersion10(db);
            DatabaseUpgrade.upgradeToVersion11(db);
            DatabaseUpgrade.upgradeToVersion12(db);
            DatabaseUpgrade.upgradeToVersion13(db, true);
            DatabaseUpgrade.upgradeToVersion14(db);
            DatabaseUpgrade.upgradeToVersion15(db);

		} else if (oldVersion == 7) {
			App.log("DatabaseHandler - Upgrading from version 7 of the database.",
					LogType.LOG_TYPE_I);

            DatabaseUpgrade.upgradeToVersion8(db);
            DatabaseUpgrade.upgradeToVersion9(db);
            DatabaseUpgrade.upgradeToVersion10(db);
            DatabaseUpgrade.upgradeToVersion11(db);
            DatabaseUpgrade.upgradeToVersion12(db);
			DatabaseUpgrade.upgradeToVersion13(db, true);
            DatabaseUpgrade.upgradeToVersion14(db);
            DatabaseUpgrade.upgradeToVersion15(db);

		} else if (oldVersion == 8) {
			App.log("DatabaseHandler - Upgrading from version 8 of the database.",
					LogType.LOG_TYPE_I);

            DatabaseUpgrade.upgradeToVersion9(db);
            DatabaseUpgrade.upgradeToVersion10(db);
			DatabaseUpgrade.upgradeToVersion11(db);
			DatabaseUpgrade.upgradeToVersion12(db);
			DatabaseUpgrade.upgradeToVersion13(db, true);
            DatabaseUpgrade.upgradeToVersion14(db);
            DatabaseUpgrade.upgradeToVersion15(db);

		} else if (oldVersion == 9) {
			App.log("DatabaseHandler - Upgrading from version 9 of the database.",
					LogType.LOG_TYPE_I);

            DatabaseUpgrade.upgradeToVersion10(db);
            DatabaseUpgrade.upgradeToVersion11(db);
            DatabaseUpgrade.upgradeToVersion12(db);
			DatabaseUpgrade.upgradeToVersion13(db, true);
            DatabaseUpgrade.upgradeToVersion14(db);
            DatabaseUpgrade.upgradeToVersion15(db);

		} else if (oldVersion == 10) {
			App.log("DatabaseHandler - Upgrading from version 10 of the database.",
					LogType.LOG_TYPE_I);

            DatabaseUpgrade.upgradeToVersion11(db);
            DatabaseUpgrade.upgradeToVersion12(db);
			DatabaseUpgrade.upgradeToVersion13(db, true);
            DatabaseUpgrade.upgradeToVersion14(db);
            DatabaseUpgrade.upgradeToVersion15(db);

		} else if (oldVersion == 11) {
			App.log("DatabaseHandler - Upgrading from version 11 of the database.",
					LogType.LOG_TYPE_I);

            DatabaseUpgrade.upgradeToVersion12(db);
			DatabaseUpgrade.upgradeToVersion13(db, true);
            DatabaseUpgrade.upgradeToVersion14(db);
            DatabaseUpgrade.upgradeToVersion15(db);

		} else if (oldVersion == 12) {
			App.log("DatabaseHandler - Upgrading from version 12 of the database.",
					LogType.LOG_TYPE_I);

			DatabaseUpgrade.upgradeToVersion13(db, true);
            DatabaseUpgrade.upgradeToVersion14(db);
            DatabaseUpgrade.upgradeToVersion15(db);

		} else if (oldVersion == 13) {
			App.log("DatabaseHandler - Upgrading from version 13 of the database.",
					LogType.LOG_TYPE_I);

            DatabaseUpgrade.upgradeToVersion14(db);
            DatabaseUpgrade.upgradeToVersion15(db);

		} else if (oldVersion == 14) {
			App.log("DatabaseHandler - Upgrading from version 14 of the database.",
					LogType.LOG_TYPE_I);

            DatabaseUpgrade.upgradeToVersion15(db);

		}

        // The config hook gets both version numbers. It runs after the built-in steps whichever
        // branch was taken, including when none was.
        if (App.getConfig().getDatabase() != null) {
            App.getConfig().getDatabase().upgradeDatabase(db, oldVersion, newVersion);
        }
	}

	/**
	 * Turns each remaining row of c into a Rule and issues four more queries per row on db:
	 * actions, conditions, triggers and device links. The cursor is read from its current position
	 * and is not closed here; every caller in this class closes it afterwards.
	 */
	public List<Rule> getRulesFromCursor(Cursor c, SQLiteDatabase db) {
		List<Rule> rules = new ArrayList<Rule>();

		while (c.moveToNext()) {
			ContentValues values = new ContentValues();
			// Copying the row into ContentValues lets Rule.create read columns by name rather than
			// by position. A column list from the config hook can therefore use a different order.
			DatabaseUtils.cursorRowToContentValues(c, values);

			// id_rule is unboxed to a primitive long, so the selected columns must include a
			// non-null id_rule or this throws.
			long id = values.getAsLong("id_rule");
			List<Action> listActionsFromRule = getActions(id, db);
			List<Condition> listConditionsFromRule = getConditions(id, db);
            List<Trigger> listTriggersFromRule = readTriggers(id, db);

            Set<RuleDevice> listDevices = queryRuleDevices(id, db);

            Rule rule = Rule.create(values, listActionsFromRule, listConditionsFromRule, listTriggersFromRule, listDevices);

			rules.add(rule);
		}

		return rules;
	}

	public List<RuleHistoryEvent> getRuleHistory(int limit) {
		// Returns the newest limit rows, newest first. Columns are read by position, so the select
		// order must match the RuleHistoryEvent constructor arguments. date_creation holds epoch
		// milliseconds and becomes a Joda DateTime.
		String query = "select id_rule, date_creation, type, reason, description from rules_history as R  order by date_creation desc  limit "
				+ limit;

		SQLiteDatabase db = App.getDatabase().getReadableDatabase();
		Cursor c =  db.rawQuery(query, null);

		List<RuleHistoryEvent> listEvents = new ArrayList<RuleHistoryEvent>();
		while (c.moveToNext()) {
			RuleHistoryEvent event = new RuleHistoryEvent(
					c.getLong(0),
					new org.joda.time.DateTime(c.getLong(1)),
					c.getInt(2),
					c.getString(3),
					c.getString(4));

			listEvents.add(event);
		}

		// The cursor is closed only after the loop. An exception inside the loop would leave it
		// open.
		c.close();

		return listEvents;
	}

	private List<Rule> queryRules(Cursor c) {
		// Child rows for each rule are read through App.getDatabase()'s readable connection,
		// whatever connection produced c.
		return getRulesFromCursor(c, App.getDatabase().getReadableDatabase());
    }

    /**
     * Returns the single rule with that local id, or null. id_rule is the primary key, so the only
     * other outcome is zero rows, which is logged as an error together with the query.
     */
    public Rule getRule(long id) {
        Rule rule = null;
        SQLiteDatabase db = App.getDatabase().getReadableDatabase();

        String query = "select " + getRuleColumns() + " from rules as R  where R.id_rule = " + id;

        Cursor c = db.rawQuery(query, null);

        List<Rule> rules = queryRules(c);
        int count = rules.size();
        if (count == 1) {
            rule = rules.get(0);
        } else {
            App.log("DatabaseHandler - Invalid number of rules returned: "
                    + rules.size() + ". Expected 1. Rule id " + id, LogType.LOG_TYPE_E);
            App.log("DatabaseHandler - Query: " + query, LogType.LOG_TYPE_D);
        }

        c.close();

        return rule;
    }

    public List<Rule> getAllRules() {
        SQLiteDatabase db = App.getDatabase().getReadableDatabase();

        // Returns every rule, oldest first by date_creation, including quick rules and the rows
        // that act as categories.
        String query = "select " + getRuleColumns() + " from rules as R  order by R.date_creation";

        Cursor c = db.rawQuery(query, null);
        List<Rule> rules = queryRules(c);
        c.close();

        return rules;
    }

    public List<Rule> getRulesByCategory(long categoryId) {
        // Selects rules whose id_rule_category is the local id_rule of the category row, oldest
        // first.
        String query = "select " + getRuleColumns() + " from rules as R  where id_rule_category = " + categoryId
                + " order by R.date_creation";

        SQLiteDatabase db = App.getDatabase().getReadableDatabase();
        Cursor c = db.rawQuery(query, null);
        List<Rule> rules = queryRules(c);
        c.close();

        return rules;
    }

    /**
     * @param getOnlyActive get only active or non active rules
     */
	public List<Rule> getRulesByActive(SQLiteDatabase db, boolean getOnlyActive) {
		// Selects rules whose active flag is 1 or 0, as getOnlyActive chooses, and leaves out
		// alarm-category quick rules. The main query uses the given db, while the child rows go
		// through queryRules.
		String query = "select " +
				getRuleColumns() + " from rules as R "
                + " where r.active = " + (getOnlyActive ? "1" : "0")
                + " and " + getQuickRuleFilter() +
				" order by R.date_creation";

		Cursor c = db.rawQuery(query, null);
        List<Rule> rules = queryRules(c);
        c.close();

        return rules;
    }

    /**
     * Filter that leaves out the alarm category quick rules.
     */
    private String getQuickRuleFilter() {
        // The is null branch is needed because in SQL NULL not in (...) yields NULL, not true.
        // Without it, rules with no quick type would be dropped.
        final QuickRuleType actionType = QuickRuleType.ALARM_CATEGORY;
        final int id = actionType.getId();

        // With a category id of n, this returns ( R.id_quick_rule_type is null or
        // R.id_quick_rule_type not in (n) ). The result is meant to be ANDed into a where clause
        // on alias R.
        return " (R.id_quick_rule_type is null  or R.id_quick_rule_type not in (" + id + ") ) ";
    }

    /**
     * @param getOnlyActive should return active rules or inactive rules?
     */
	public List<Rule> getActiveRules(boolean getOnlyActive) {
        SQLiteDatabase db = App.getDatabase().getReadableDatabase();
        // Uses the readable connection from App.getDatabase(). Alarm-category quick rules are
        // excluded, as in getRulesByActive.
        List<Rule> list = getRulesByActive(db, getOnlyActive);

        return list;
    }

    public List<Rule> getRulesByQuickType(Integer[] types) {
        // The -1 fails the limit > 0 test, so all matching rules come back, active ones first.
        return queryRulesByQuickType(types, false, -1);
    }

    public List<Rule> queryRulesByQuickType(Integer[] types, boolean idSort, int limit) {
        // types are joined with commas into an IN list: {3, 5} gives in (3,5). idSort orders by
        // id_rule; otherwise active rules come first. date_creation breaks ties. A limit of zero
        // or less adds no limit clause. Example: idSort false and limit 2 give order by R.active
        // DESC, R.date_creation limit 2.
        String query = "select " +
                getRuleColumns() + " from rules as R "
                + " where R.id_quick_rule_type in (" + TextFormatUtils.join(Arrays.asList(types), ",") + ")"
                + " order by R." + (idSort ? "id_rule" : "active DESC")
                + ", R.date_creation" + ((limit > 0) ? " limit " + limit : " ");

        SQLiteDatabase db = App.getDatabase().getReadableDatabase();
        Cursor c = db.rawQuery(query, null);
        List<Rule> rules = queryRules(c);
        c.close();

        return rules;
    }

	public List<Rule> getRulesByAction(ActionType actionType) {
		// Returns active rules that have at least one action of the type. The exists subquery
		// keeps each rule once, even when it holds several such actions.
		String query = "select " + getRuleColumns()
				+ " from rules as R  where exists ( select 1  from rules_actions as A  where R.id_rule = A.id_rule and id_action = "
				+ actionType.getId() + ") and r.active = 1 order by R.active DESC , R.date_creation";

		SQLiteDatabase db = App.getDatabase().getReadableDatabase();
		Cursor c = db.rawQuery(query, null);
        List<Rule> list = queryRules(c);
        c.close();

        return list;
    }

    /**
     * Returns the active time based rule with the given action that runs next.
     */
    public List<Rule> getNextTimedRuleByAction(ActionType actionType) {
        // Joins only the time-based triggers and keeps active rules that also own an action of the
        // type. It then takes the row with the smallest date_to_run, so the list holds at most one
        // rule.
        String query = "select " + getRuleColumns()
                + " from rules as R  inner join rules_triggers as T  on R.id_rule = T.id_rule where T.id_trigger in ("
                + getTimeTriggerIds()
                + ")  and r.active = 1 and exists ( select 1  from rules_actions as A  where R.id_rule = A.id_rule and id_action = "
                + actionType.getId() + ") order by T.date_to_run ASC limit 1";

        SQLiteDatabase db = App.getDatabase().getReadableDatabase();
        Cursor c = db.rawQuery(query, null);
        List<Rule> list = queryRules(c);
        c.close();

        return list;
    }

    private String getTimeTriggerIds() {
        // These four trigger types count as time-based here. updateTriggerDate binds the same four
        // ids, so the two lists must change together.
        return TriggerType.TIME.getId()
                + ", " + TriggerType.CALENDAR_EVENT.getId()
                + ", " + TriggerType.START_END_TIME.getId()
                + ", " + TriggerType.CALENDAR_SPECIFIC_EVENT.getId();
    }

    public int getCategoryColorId(long categoryId) {
        // The id is looked up as an id_rule because category rows live in the rules table. Returns
        // 0 when no row matches.
        final String query = "select category_color_id from rules where id_rule = " + categoryId;

        SQLiteDatabase db = App.getDatabase().getReadableDatabase();
        Cursor c = db.rawQuery(query, null);
        int colorId = 0;
        if (c.moveToNext()) {
            colorId = c.getInt(0);
        }
        c.close();

        return colorId;
    }

    public List<Rule> getUpcomingTimedRules(int limit) {
        // Takes active rules with a trigger date strictly later than the current epoch
        // milliseconds, soonest first. The inner join yields one row per matching trigger, so a
        // rule with two future trigger dates can fill two of the limit slots. The 0=0 lets every
        // real condition start with AND.
        String query = "select " + getRuleColumns()
                + " from rules as R  inner join rules_triggers as T  on R.id_rule = T.id_rule where 0=0 AND T.date_to_run is not null  AND t.date_to_run > "
                + System.currentTimeMillis() + " and r.active = 1 order by T.date_to_run ASC limit " + limit;

        SQLiteDatabase db = App.getDatabase().getReadableDatabase();
        Cursor c = db.rawQuery(query, null);
        List<Rule> list = queryRules(c);
        c.close();

        return list;
    }

    public Rule getNextTimedRule() {
        // Returns null when no active rule has a future trigger date.
        List<Rule> list = getUpcomingTimedRules(1);
        return (list.size() == 1) ? list.get(0) : null;
    }

    public boolean isActionActive(ActionType actionType) {
        // -1 is not positive, so isActionActiveForRule leaves out the rule filter and checks all
        // rules.
        return isActionActiveForRule(-1L, actionType);
    }

	public boolean isActionActiveForRule(long ruleId, ActionType actionType) {
		SQLiteDatabase db = App.getDatabase().getReadableDatabase();
		// select exists(...) returns one row holding 1 or 0. The rule id filter is appended only
		// for positive ids, before the closing parenthesis. Example: ruleId 9 ends the query with
		// and r.id_rule = 9).
		String query = "select exists(  select 1  from rules as R  inner join rules_actions as A  on R.id_rule = A.id_rule where id_action = "
				+ actionType.getId() + " and r.active = 1";

        if (ruleId > 0) {
            query += " and r.id_rule = " + ruleId;
        }

        query += ")";

		Cursor c = db.rawQuery(query, null);

		boolean check = false;
		while (c.moveToNext()) {
			if (c.getInt(0) == 1) {
				check = true;
			}
		}

		c.close();

		return check;
	}

	public boolean isActionUsed(ActionType actionType) {
		SQLiteDatabase db = App.getDatabase().getReadableDatabase();
		// Unlike isActionActive, this does not check the active flag. Any rule using the action
		// counts, except alarm-category quick rules. The closing parenthesis of exists is added in
		// the rawQuery call.
		String query = "select exists(  select 1  from rules as R  inner join rules_actions as A  on R.id_rule = A.id_rule where A.id_action = "
				+ actionType.getId() + " and " + getQuickRuleFilter();

		Cursor c = db.rawQuery(query + ")", null);

		boolean check = false;
		while (c.moveToNext()) {
			if (c.getInt(0) == 1) {
				check = true;
			}
		}

		c.close();

		return check;
	}

	public boolean isConditionActive(ConditionType conditionType) {
		SQLiteDatabase db = App.getDatabase().getReadableDatabase();
		// Returns true when any active rule has at least one condition of the given type.
		String query = "select exists(  select 1  from rules as R  inner join rules_conditions as C  on R.id_rule = C.id_rule where C.id_condition = "
				+ conditionType.getId() + " and r.active = 1)";

		Cursor c = db.rawQuery(query, null);

		boolean check = false;
		while (c.moveToNext()) {
			if (c.getInt(0) == 1) {
				check = true;
			}
		}

		c.close();

		return check;
	}

    public boolean isTriggerActive(TriggerType triggerType) {
        // -1 skips the rule filter, so any active rule with this trigger type makes it true.
        return isTriggerActiveForRule(-1L, triggerType);
    }

    public boolean isTriggerActiveForRule(long ruleId, TriggerType triggerType) {
        SQLiteDatabase db = App.getDatabase().getReadableDatabase();
        // Builds the query the same way as isActionActiveForRule: the rule filter only for
        // positive ids, then the closing parenthesis.
        String query = "select exists(  select 1  from rules as R  inner join rules_triggers as A  on R.id_rule = A.id_rule where A.id_trigger = "
                + triggerType.getId() + " and r.active = 1";

        if (ruleId > 0) {
            query += " and r.id_rule = " + ruleId;
        }

        query += ")";

        Cursor c = db.rawQuery(query, null);

        boolean check = false;
        while (c.moveToNext()) {
            if (c.getInt(0) == 1) {
                check = true;
            }
        }

        c.close();

        return check;
    }

    public List<Rule> getRulesByTriggerType(TriggerType triggerType, SQLiteDatabase db) {
		// The given db serves both the rule query and, through getRulesFromCursor, every child
		// query. Callers can therefore read on a connection they already hold.
		String query = "select " + getRuleColumns()
				+ " from rules as R  where exists ( select 1  from rules_triggers as C  where R.id_rule = C.id_rule and id_trigger = "
				+ triggerType.getId() + ") and r.active = 1 order by R.active DESC, R.date_creation";

		Cursor c = db.rawQuery(query, null);
        List<Rule> list = getRulesFromCursor(c, db);
        c.close();

		return list;
	}

	public List<Rule> getRulesByTriggerTypeActive(TriggerType triggerType) {
		// Despite the name, the query itself already limits results to active rules. This wrapper
		// only supplies the readable connection.
		SQLiteDatabase db = App.getDatabase().getReadableDatabase();
		List<Rule> list = getRulesByTriggerType(triggerType, db);
		return list;
	}

    public List<Rule> getRulesByConditionType(ConditionType conditionType, SQLiteDatabase db) {
        // Same shape as getRulesByTriggerType, but matches rules_conditions on id_condition.
        String query = "select " + getRuleColumns()
                + " from rules as R  where exists ( select 1  from rules_conditions as C  where R.id_rule = C.id_rule and id_condition = "
                + conditionType.getId() + ") and r.active = 1 order by R.active DESC, R.date_creation";

        Cursor c = db.rawQuery(query, null);
        List<Rule> list = getRulesFromCursor(c, db);
        c.close();

        return list;
    }

    public List<Rule> getRulesByConditionTypeActive(ConditionType conditionType) {
        SQLiteDatabase db = App.getDatabase().getReadableDatabase();
        List<Rule> list = getRulesByConditionType(conditionType, db);
        return list;
    }

    public String getRuleColumns() {
        // The app config may supply its own column list. Whichever list is used must include
        // id_rule, which getRulesFromCursor unboxes, and every name Rule.create reads.
        if (App.getConfig().getDatabase() == null) {
            return getRuleSummaryColumns();
        }
        return App.getConfig().getDatabase().getRuleSummaryColumns();
    }

    public String getRuleSummaryColumns() {
        // Every column carries the R alias, so queries using this list must alias the rules table
        // as R.
        return "R.id_rule, R.server_id, R.owner_id, R.active, R.date_creation, R.last_update_server, R.delete_after_run, R.read_only, R.id_quick_rule_type, R.id_task, R.alert_options, R.category_title, R.category_color_id, R.run_count, R.category_icon_id, R.param_int_1, R.param_int_2, R.id_rule_category, R.server_id_rule_category";
    }

    protected String getActionColumns() {
        // Every column carries the A alias, so queries using this list must alias rules_actions as
        // A. action_order is included so Action.fromValues can read it back.
        String columns = "A.id_action, A.custom_text, A.param_int_1, A.param_int_2, A.param_int_3, A.param_int_4, A.param_int_5, A.param_str_1, A.param_str_2, A.param_str_3, A.param_str_4, A.param_str_5, A.action_order";

        return columns;
    }

    /**
     * Unlike getRulesFromCursor, this closes the cursor itself once all rows are read, so callers
     * must not touch it afterwards.
     */
    protected ArrayList<Action> readActions(Cursor c, long ruleId) {
        ArrayList<Action> actions = new ArrayList<Action>();

        while (c.moveToNext()) {
            ContentValues values = new ContentValues();
            DatabaseUtils.cursorRowToContentValues(c, values);
            Action action = Action.fromValues(values, ruleId);
            actions.add(action);
        }
        c.close();

        return actions;
    }

    public List<Action> getActionsByType(long ruleId, ActionType actionType) {
        // Uses this helper's own readable connection rather than App.getDatabase(). Rows come back
        // in action_order.
        String query = "select id_rule, " + getActionColumns() + " from rules_actions as A  where id_rule = " + ruleId
                + " and id_action = " + actionType.getId() + " order by action_order";

        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery(query, null);

        return readActions(c, ruleId);
    }

    public ArrayList<Action> getActions(long ruleId, SQLiteDatabase db) {
        // Returns all actions of the rule in action_order. getRulesFromCursor calls it for each
        // rule row on the caller's db.
        String query = "select id_rule, " + getActionColumns() + " from rules_actions as A  where id_rule = " + ruleId
                + " order by action_order";

        Cursor c = db.rawQuery(query, null);

        return readActions(c, ruleId);
    }

    public ArrayList<Condition> getConditions(long ruleId, SQLiteDatabase db) {
        ArrayList<Condition> lstConditions = new ArrayList<Condition>();

        // Columns are matched by name through ContentValues, so this list only has to name what
        // Condition.fromValues reads. Unlike triggers, conditions have no date_to_run_time_zone
        // column.
        String queryString = "select id_rule, id_condition, interval, interval_type, date_to_run, alarm_type, is_repeating, weekdays, id_alarm, headset_type, headset_onoff, param_int_1, param_int_2, param_int_3, param_int_4, param_int_5, param_str_1, param_str_2, param_str_3, param_str_4, param_str_5 from rules_conditions where id_rule = "
                + ruleId;

        Cursor c = db.rawQuery(queryString, null);

        while (c.moveToNext()) {
            ContentValues values = new ContentValues();
            DatabaseUtils.cursorRowToContentValues(c, values);
            Condition condition = Condition.fromValues(values, ruleId);

            lstConditions.add(condition);
        }
        c.close();

        return lstConditions;
    }

    public ArrayList<Trigger> getTriggers(long ruleId) {
        // Reads on this helper's readable connection instead of App.getDatabase().
        SQLiteDatabase db = getReadableDatabase();
        return readTriggers(ruleId, db);
    }

    public ArrayList<Trigger> readTriggers(long ruleId, SQLiteDatabase db) {
        ArrayList<Trigger> list = new ArrayList<Trigger>();

        // date_to_run_time_zone is selected so that Trigger.fromContentValues receives the zone id
        // that updateTriggerDate stores next to date_to_run.
        String query = "select id_rule, id_trigger, interval, interval_type, date_to_run, alarm_type, is_repeating,"
                + " weekdays, id_alarm, headset_type, headset_onoff,"
                + " param_int_1, param_int_2, param_int_3, param_int_4, param_int_5,"
                + " param_str_1, param_str_2, param_str_3, param_str_4, param_str_5,"
                + " date_to_run_time_zone"
                + " from rules_triggers"
                + " where id_rule = " + ruleId;

        Cursor c = db.rawQuery(query, null);

        while (c.moveToNext()) {
            ContentValues values = new ContentValues();
            DatabaseUtils.cursorRowToContentValues(c, values);
            Trigger trigger = Trigger.fromContentValues(values, ruleId);
            list.add(trigger);
        }
        c.close();

        return list;
    }

    public void saveRule(Rule rule) {
        // Same as saveRuleWithCallback with no callback.
        saveRuleWithCallback(rule, null);
    }

    public void saveRuleWithCallback(Rule rule, ListCallback<Rule> callback) {
        // Only builds RuleSaveTask with this handler and the callback, and starts it through
        // App.executeTask. The write happens in that task, not on the calling thread.
        RuleSaveTask task = new RuleSaveTask(this, callback);
        App.executeTask(task, new Rule[]{rule});
    }

    public void insertRuleWithCallback(Rule rule, ListCallback<Rule> callback) {
        // EditRuleTask receives the rule in the same one-element array form as the other task
        // launchers.
        EditRuleTask task = new EditRuleTask(this, callback);
        App.executeTask(task, new Rule[]{rule});
    }

    public void deleteRulesAsync(Long[] ids, boolean notifyChange) {
        // The ids go to RefreshRulesTask together with notifyChange.
        RefreshRulesTask task = new RefreshRulesTask(this, notifyChange);
        App.executeTask(task, ids);
    }

    public void loadRulesByQuickTypeAsync(Integer[] types, RulesListCallback callback) {
        LoadSortedRulesTask task = new LoadSortedRulesTask(this, callback);
        App.executeTask(task, types);
    }

    public void insertReminderAsync(String reminder) {
        InsertReminderTask task = new InsertReminderTask(this);
        App.executeTask(task, new String[]{reminder});
    }

    public void getRuleAsync(long id, RuleCallback callback) {
        // If App.executeTask throws, the rule is loaded synchronously on the calling thread and
        // the callback is called directly. In that case the callback can get null when the id is
        // unknown.
        Long [] ids = {Long.valueOf(id)};
        try {
            App.executeTask(new LoadRuleTask(this, callback), ids);
        } catch (Exception e) {
            Rule rule = getRule(ids[0]);
            callback.onRuleLoaded(rule);
        }
    }

    public void deleteRuleAsync(Rule rule) {
        Rule[] rules = {rule};
        App.executeTask(new UpdateCategoryTask(this), rules);
    }

    public void updateRuleStatusAsync(long id) {
        Long [] ids = {Long.valueOf(id)};
        App.executeTask(new RescheduleRuleTask(this), ids);
    }

    public void syncRules(long id, boolean isActive, List<CursorListener> callback, boolean doRefresh) {
        // pairs of rule id and active flag (1 or 0)
        Long [] ids = {id, (long)(isActive ? 1 : 0)};
        // If ToggleRulesTask cannot be started, the active flag is written synchronously and each
        // listener gets onSelected(0). A null listener list is allowed.
        try {
            App.executeTask(new ToggleRulesTask(this, callback, doRefresh), ids);
        } catch (Exception e) {
            setRuleActive(id, isActive, doRefresh);

            if (callback != null) {
                for (CursorListener listener : callback) {
                    listener.onSelected(0);
                }
            }
        }
    }

    /**
	 * Search list of reminders starting with a text string
	 * @param text
	 * @return
	 */
	public Cursor searchReminders(String text) {
		// Case-insensitive prefix search. The text is lowercased and desc_reminder_lowercase must
		// lie between it and the same text followed by '{', which sorts after 'z'. Example: ala
		// matches ala, alarm and alabama but not alb. Empty text returns the first reminders
		// without a filter. _id is selected because Android cursor adapters need a column of that
		// name.
		Cursor cur = null;

		if ( !TextUtils.isEmpty(text) ) {
			text = text.toLowerCase();
		}

		String set = text;
		String to = text + "{";
		String[] args = new String[] { set, to };

		SQLiteDatabase rdb = App.getDatabase().getReadableDatabase();
		if ( !TextUtils.isEmpty(text) ) {
			cur = rdb.rawQuery("select _id, desc_reminder as text  from reminders"
					+ " WHERE desc_reminder_lowercase BETWEEN ? AND ?  LIMIT 10"
					, args);
		} else {
			cur = rdb.rawQuery("select _id, desc_reminder as text  from reminders"
					+ " LIMIT 10"
					, null);
		}

		// getCount makes the query run now, on the calling thread, rather than on first access.
		// The open cursor is handed to the caller, who must close it.
		cur.getCount();

		return cur;
	}

	public FilterQueryProvider getReminderFilterProvider(){

		// The provider receives this handler, so filtering can reuse searchReminders.
		return new ReminderSearchProvider(this);
	}

    /**
     * Rewrites a rule in place. It updates the rules row, then deletes and re-inserts all actions,
     * conditions, triggers and device links, so child row _id values change on every save. The
     * dirty status becomes 0 for server copies and 2 (changed) for local edits. After the commit
     * the rule is rescheduled and applied, and local edits are pushed to the server.
     */
    public void updateRule(Rule rule, boolean fromTheServer) {
        ContentValues values = rule.toContentValues(false);
        SQLiteDatabase db = App.getDatabase().getWritableDatabase();

        final long ruleId = rule.getId();
        db.beginTransaction();
        boolean transactionSucceeded = false;

        try {
            db.update("rules", values, "id_rule = " + rule.getId(), null);

            // deleteRuleItems opens its own transaction through App.getDatabase(). When that is
            // the same connection, the transaction nests inside this one and commits only with it.
            deleteRuleItems(ruleId, "rules_actions");
            for (Action action : rule.getActions()) {

                ContentValues actionValues = new ContentValues();
                actionValues.put("id_action", action.getType2());
                actionValues.put("id_rule", ruleId);

                action.toContentValues(actionValues);

                // action_order is put after toContentValues, so it replaces any order value that
                // method wrote.
                actionValues.put("action_order", action.getActionOrder());

                db.insert("rules_actions", null, actionValues);
                action.setRuleId(ruleId);
            }

            deleteRuleItems(ruleId, "rules_conditions");
            for (Condition condition : rule.getConditions()) {
                ContentValues conditionValues = new ContentValues();

                conditionValues.put("id_condition", condition.getType2());
                conditionValues.put("id_rule", ruleId);

                condition.toContentValues(conditionValues);

                db.insert("rules_conditions", null, conditionValues);
                condition.setRuleId(ruleId);
            }

            deleteRuleItems(ruleId, "rules_triggers");
            for (Trigger trigger : rule.getTriggers()) {
                ContentValues triggerValues = new ContentValues();

                triggerValues.put("id_trigger", trigger.getType2());
                triggerValues.put("id_rule", ruleId);

                trigger.toContentValues(triggerValues);

                db.insert("rules_triggers", null, triggerValues);
                trigger.setRuleId(ruleId);
            }

            deleteRuleItems(ruleId, "rules_devices");
            for (RuleDevice device : rule.getDevices()) {
                // The rule id is set on each device before insertRuleDevice, but the row takes its
                // id_rule from the ruleId argument.
                device.setRuleId(ruleId);
                insertRuleDevice(device, ruleId, db);
            }

            // fromTheServer selects status 0, otherwise 2. The rule's date, when set, becomes
            // last_update_server; otherwise the stored value is kept.
            upsertDirtyRule(ruleId, rule.getIdentifier(), rule.getQuickRuleType(),
                    fromTheServer ? 0 : 2,
                    rule.getDate() != null ? new org.joda.time.DateTime(rule.getDate()) : null,
                    db);

            db.setTransactionSuccessful();
            transactionSucceeded = true;
            // Reached only when every statement above succeeded, so the status broadcast goes out
            // before the commit in finally.
            ServiceLauncher.sendTaskerStatus(App.getContext(), 5, ruleId);

        } finally {
            try {
                // An IllegalStateException from endTransaction is logged and reported only when
                // setTransactionSuccessful had not been reached. Because it is caught, the
                // scheduling below still runs.
                db.endTransaction();
            } catch (IllegalStateException ex) {
                App.logDebug("DatabaseHandler - Error editing rule: " + ex.getMessage());
                if ( !transactionSucceeded ) {
                    App.reportThrowable("DatabaseHandler - Error editing rule", ex);
                }
            }
        }

        // Scheduling and applying run after the transaction, so RuleFactory2 sees the new child
        // rows.
        RuleFactory2 factory = new RuleFactory2();
        factory.scheduleRule(rule, "rule_edited - fromServer: " + fromTheServer + " - active: " + rule.getActive());
        factory.applyRule(rule);

        // Local edits are sent to the server; rules that came from the server are not sent back.
        if ( !fromTheServer ) {
            syncRule(rule, db);
        }

    }

    public DirtyRulesSnapshot getDirtyRulesByQuickType(QuickRuleType type) {
        // Restricts the snapshot to dirty rows of one quick rule type, newest server update first.
        // Rows whose type is null are excluded.
        String query = "select id_rule, dirty_status, last_update_server, id_server from dirty_rules where id_quick_rule_type is not null  and id_quick_rule_type = "
                + type.getId() + " order by last_update_server DESC";

        DirtyRulesSnapshot dirtyRulesSnapshot = queryDirtyRules(query);

        return dirtyRulesSnapshot;
    }

    public DirtyRulesSnapshot getAllDirtyRules() {
        // Covers every dirty row, newest server update first. queryDirtyRules builds the same
        // snapshot shape as for a single type.
        String query = "select id_rule, dirty_status, last_update_server, id_server from dirty_rules order by last_update_server DESC";

        DirtyRulesSnapshot dirtyRulesSnapshot = queryDirtyRules(query);

        return dirtyRulesSnapshot;
    }

    /**
     * One pass builds the list, a map keyed by non-empty server id, the latest last_update_server
     * and whether any row has a nonzero status. The latest date starts at epoch 0, so a snapshot
     * with no dates reports epoch 0. Rows arrive newest first, so when two rows share a server id,
     * the older one, read later, ends up in the map.
     */
    private DirtyRulesSnapshot queryDirtyRules(String query) {
        SQLiteDatabase db = App.getDatabase().getReadableDatabase();
        Cursor c = db.rawQuery(query, null);

        List<DirtyRule> dirtyRules = new ArrayList<DirtyRule>();
        Map<String, DirtyRule> dirtyMap = new HashMap<String, DirtyRule>();

        boolean findDirty = false;
        Date lastUpdate = new Date(0);
        while (c.moveToNext()) {
            DirtyRule dirtyRule = readDirtyRule(c);
            dirtyRules.add(dirtyRule);

            if ( !TextUtils.isEmpty(dirtyRule.getIdentifier()) ) {
                dirtyMap.put(dirtyRule.getIdentifier(), dirtyRule);
            }

            if (dirtyRule.getDate() != null && dirtyRule.getDate().after(lastUpdate)) {
                lastUpdate = dirtyRule.getDate();
            }

            if ( !findDirty) {
                // Example: statuses 0, 0, 3 set findDirty on the third row. Once it is set, later
                // rows are not checked.
                if (dirtyRule.getStatus() != 0) {
                    findDirty = true;
                }
            }

        }
        c.close();

        return new DirtyRulesSnapshot(dirtyMap, dirtyRules, lastUpdate, findDirty);
    }

    /**
     * Returns null when the rule has no dirty row. With several rows, the last one read wins.
     */
    public DirtyRule getDirtyRule(final long id, SQLiteDatabase db) {
        final String query = "select id_rule, dirty_status, last_update_server, id_server from dirty_rules where id_rule = "
                + id;

        Cursor c = db.rawQuery(query, null);
        DirtyRule dirtyRule = null;
        while (c.moveToNext()) {
            dirtyRule = readDirtyRule(c);
        }
        c.close();

        return dirtyRule;
    }

    /**
     * Reads by position, so the select must list id_rule, dirty_status, last_update_server and
     * id_server in that order. The ++index inside the constructor call moves from the id in column
     * 0 to the status in column 1.
     */
    private DirtyRule readDirtyRule(Cursor c) {
        int index = 0;

        DirtyRule dirtyRule = new DirtyRule(c.getLong(index), c.getInt(++index));

        // last update
        if ( !c.isNull(++index)) {
            // A null last update leaves the date unset, and queryDirtyRules then skips it when
            // finding the latest date.
            dirtyRule.setDate(new Date(c.getLong(index)));
        }

        // server id
        ++index;
        // The server id is read without a null check and may come back null.
        dirtyRule.setIdentifier(c.getString(index));

        return dirtyRule;
    }

    private void markRuleDirtyInDb(long id, String serverId, int dirty, org.joda.time.DateTime lastUpdate, SQLiteDatabase db) {
        // Passes no quick type. That only matters when no dirty row exists yet, which then gets a
        // null type.
        upsertDirtyRule(id, serverId, null, dirty, lastUpdate, db);
    }

    // dirty status: 0 clean, 1 new, 2 changed, 3 deleted
    final void upsertDirtyRule(long id, String serverId, QuickRuleType quickType, int dirty, org.joda.time.DateTime lastUpdate, SQLiteDatabase db) {
        // Reads the current row first to choose between insert and update. An empty serverId and a
        // null lastUpdate are left out of the values, so an update keeps the stored server id and
        // date. The callers that pass "" rely on this.
        DirtyRule dirtyRule = getDirtyRule(id, db);

        ContentValues ruleValues = new ContentValues();
        ruleValues.put("dirty_status", dirty);

        if (lastUpdate != null) {
            ruleValues.put("last_update_server", lastUpdate.getMillis());
        }

        if ( !TextUtils.isEmpty(serverId)) {
            ruleValues.put("id_server", serverId);
        }

        String ruleIdentifier = "rule id " + id + " with server id " + serverId;

        if (dirtyRule == null) {
            App.log("DatabaseHandler - Inserting dirty rule for " + ruleIdentifier, LogType.LOG_TYPE_V);
            ruleValues.put("id_rule", id);

            // The quick type is written only when the row is created. The update branch never
            // changes it.
            if (quickType != null) {
                ruleValues.put("id_quick_rule_type", quickType.getId());
            }

            db.insert("dirty_rules", null, ruleValues);
        } else {
            App.log("DatabaseHandler - Updating dirty rule for " + ruleIdentifier, LogType.LOG_TYPE_V);
            db.update("dirty_rules", ruleValues, "id_rule = " + id, null);
        }
    }

    public void markRuleDirty(long id, String serverId, int dirty, org.joda.time.DateTime lastUpdate) {
        // Public form of upsertDirtyRule that opens its own transaction on the writable connection
        // and never sets a quick type.
        SQLiteDatabase db = App.getDatabase().getWritableDatabase();
        db.beginTransaction();
        try {
            upsertDirtyRule(id, serverId, null, dirty, lastUpdate, db);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns the new rules_instances row id. If the insert throws, the rule id passed in is
     * returned instead. SQLiteDatabase.insert reports most failures as -1 rather than throwing, so
     * -1 can also come back.
     */
    public long insertRuleInstance(long id) {
        ContentValues values = new ContentValues();
        values.put("id_rule", id);

        SQLiteDatabase db = App.getDatabase().getWritableDatabase();
        db.beginTransaction();
        long instanceID;
        try {
            instanceID = db.insert("rules_instances", null, values);
            db.setTransactionSuccessful();
            id = instanceID;
        } catch (Exception e) {
            App.logThrowable("DatabaseHandler - Error inserting ruleinstance", e, false);
        } finally {
            db.endTransaction();
        }

        return id;
    }

    protected Rule insertRule(Rule rule, boolean fromTheServer, SQLiteDatabase db) {
        // Saves the rule's user first, outside the rule transaction. It then inserts the rules row
        // and its children, writing the new autoincrement id back to the rule and to each child.
        // The dirty status is 1 (new) for local rules and 0 for server copies. After the commit
        // the rule is scheduled, applied and its alarm set, and local rules are sent to the
        // server.
        App.log("DatabaseHandler - Inserting new rule",
                LogType.LOG_TYPE_V);

        if (rule.getUser() != null) {
            saveUser(rule.getUser());
        }

        ContentValues ruleValues = rule.toContentValues(false);

        db.beginTransaction();
        try {
            long id = db.insert("rules", null, ruleValues);
            // The id must be set before the children are written, because every child row and the
            // dirty row use it.
            rule.setId(id);

            for (Action action : rule.getActions()) {

                ContentValues actionValues = new ContentValues();
                actionValues.put("id_action", action.getType2());
                actionValues.put("id_rule", id);

                action.toContentValues(actionValues);

                actionValues.put("action_order", action.getActionOrder());

                db.insert("rules_actions", null, actionValues);
                action.setRuleId(id);
            }

            for (Condition condition : rule.getConditions()) {
                ContentValues conditionValues = new ContentValues();

                conditionValues.put("id_condition", condition.getType2());
                conditionValues.put("id_rule", id);

                condition.toContentValues(conditionValues);

                db.insert("rules_conditions", null, conditionValues);
                condition.setRuleId(id);
            }

            for (Trigger trigger : rule.getTriggers()) {
                ContentValues triggerValues = new ContentValues();

                triggerValues.put("id_trigger", trigger.getType2());
                triggerValues.put("id_rule", id);

                trigger.toContentValues(triggerValues);

                db.insert("rules_triggers", null, triggerValues);
                trigger.setRuleId(id);
            }

            for (RuleDevice device : rule.getDevices()) {
                device.setRuleId(id);
                insertRuleDevice(device, id, db);
            }

            upsertDirtyRule(id, rule.getIdentifier(), rule.getQuickRuleType(),
                    fromTheServer ? 0 : 1,
                    rule.getDate() != null ? new org.joda.time.DateTime(rule.getDate()) : null,
                    db);

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        RuleFactory2 factory = new RuleFactory2();
        factory.scheduleRule(rule, "rule_inserted");
        factory.applyRule(rule);
        // The alarm is set with the stored id, which exists only after the commit above.
        factory.scheduleAlarm(rule.getId(), true);

        if ( !fromTheServer) {
            syncRule(rule, db);
        }

        // Returns the same Rule object, now carrying its local id.
        return rule;
    }

    public void saveRuleToServer(final Rule rule) {
        // A readable connection is enough because syncRule only reads the stored server id.
        SQLiteDatabase db = App.getDatabase().getReadableDatabase();
        syncRule(rule, db);
    }

    public void syncRule(final Rule rule, final SQLiteDatabase db) {
        // Does nothing without a server user or network. rule.getType() is used as the table name
        // and the record's key name as the column in queryServerId.
        if (App.hasServerUser() && AndroidUtils.isNetworkConnected(App.getContext())) {
            String serverId = rule.getIdentifier();
            String serverVersionRuleId = queryServerId(rule.getId(), rule.getType(), rule, db); // here rule id is from the local table

            // When the rule carries no identifier but its table row has one, the stored id is
            // copied onto the rule before it is sent.
            if (TextUtils.isEmpty(serverId) && !TextUtils.isEmpty(serverVersionRuleId)) {
                serverId = serverVersionRuleId;
                rule.setIdentifier(serverId);
            }

            ServiceFactory serviceFactory = App.getConfig().getServiceFactory();
            ServerInsertCallback callback = new ServerInsertCallback(this, rule);
            // ServerInsertCallback gets this handler and the rule, and handles the fetch result.
            serviceFactory.getObjectService(App.getContext()).fetchObject(rule, callback);
        }
    }

    public void addRule(Rule rule, boolean fromTheServer) {
        // Inserts on App.getDatabase()'s writable connection.
        insertRule(rule, fromTheServer, App.getDatabase()
                .getWritableDatabase());
    }

    public void deleteRuleById(long id, boolean isOldRule, boolean refresh) {
        Rule rule = null;

        RuleFactory2 factory2 = new RuleFactory2();
        // -2 stands for the next rule found by RuleFactory2. If there is none, the method returns
        // without any cleanup.
        if (id == -2L) {
            // delete next rule
            rule = factory2.findNextRule();
            if (rule == null) {
                return;
            }
        } else {
            rule = getRule(id);
        }

        // An id with no stored rule still goes through cleanupDeletedRule, so any alarm and prefs
        // left for it are cleared.
        if (rule == null) {
            cleanupDeletedRule(id, refresh);
        } else {
            deleteRule(rule, isOldRule, refresh);
        }
    }

    public void deleteRule(Rule rule, boolean isOldRule, boolean doRefresh) {
	    // Removes a rule and its children, records the deletion for sync, tells the server when it
	    // can, and finally clears alarms and notifies listeners.
	    App.log("DatabaseHandler - deleting rule " + rule, LogType.LOG_TYPE_V);
        final long ruleId = rule.getId();

        // Both the run alarm and the snooze alarm are cancelled before the rows go.
        App.cancelAlarm(ruleId, "RUN_RULE_ID_", "rule_deleted", false);
        App.cancelAlarm(ruleId, "SNOOZE_RULE_ID_", "rule_deleted", false);

        String[] args = { Long.toString(ruleId) };
        SQLiteDatabase db = App.getDatabase().getWritableDatabase();

        // The history event is written before the rows are deleted and keeps only the id, because
        // the rule itself will no longer exist.
        RuleHistoryEvent.create(ruleId, 5,
                "Rule " + ruleId + " deleted. From server: " + isOldRule, false);

        db.beginTransaction();
        try {
            // Child rows are removed before the rules row they reference, all in one transaction.
            db.delete("rules_actions", "id_rule = ?", args);
            db.delete("rules_conditions", "id_rule = ?", args);
            db.delete("rules_triggers", "id_rule = ?", args);
            db.delete("rules_devices", "id_rule = ?", args);
            db.delete("rules", "id_rule = ?", args);

            // A local deletion gets status 3, so a later sync can still remove the server copy. An
            // isOldRule deletion is marked 0. The empty server id keeps any stored one.
            markRuleDirtyInDb(ruleId, "", isOldRule ? 0 : 3, null, db);

            db.setTransactionSuccessful();

        } finally {
            db.endTransaction();
        }

        // A local deletion is sent at once when a service factory exists, the account is logged in
        // and the network is up, followed by a sync push. When offline, the status 3 row stays for
        // later. For an isOldRule deletion, or when logged out, the dirty row is removed instead.
        if (App.hasServerUser()) {
            ServiceFactory serviceFactory = App.getConfig().getServiceFactory();
            if (!isOldRule && (serviceFactory == null || serviceFactory.getAccountService().isLoggedIn())) {
                if (serviceFactory != null && AndroidUtils.isNetworkConnected(App.getContext())) {
                    try {
                        serviceFactory.getObjectService(App.getContext()).deleteObject(rule);
                    } catch (ServerException e) {
                        App.logThrowable("DatabaseHandler - Error deleting rule on the server", e, false);
                    }
                    SyncHelper.pushAction("com.alralio.action.synchronize_data");
                }
            } else {
                deleteDirtyRule(ruleId);
            }
        }

        // Runs on every path, whether or not a server was involved.
        cleanupDeletedRule(ruleId, doRefresh);
    }

    /**
     * Clears the rule's alarm and its alarm prefs. postSticky keeps the last KeyRefItem, so
     * subscribers registered later still receive it.
     */
    private void cleanupDeletedRule(final long ruleId, boolean doRefresh) {
        new RuleFactory2().scheduleAlarm(ruleId, false);

        AlarmPrefs.removeRule(App.getContext(), ruleId);

        if (doRefresh) {
            EventBus.getDefault().postSticky(new KeyRefItem(ruleId));
        }
    }

    public void deleteRuleItems(long id, String table) {
        // Deletes every row of the given child table for one rule, in its own transaction on
        // App.getDatabase(). The table name is used as given; the id is bound.
        App.log("DatabaseHandler - deleting " + table + " from rule id " + id, LogType.LOG_TYPE_V);

        String[] args = { Long.toString(id) };

        SQLiteDatabase db = App.getDatabase().getWritableDatabase();

        db.beginTransaction();
        try {
            db.delete(table, "id_rule = ?", args);
            db.setTransactionSuccessful();

        } finally {
            db.endTransaction();
        }

    }

    /**
     * Writes the active flag inside db's transaction. When activating while logged in, it also
     * makes sure the current device is linked to the rule with run_on_device set. The rule is then
     * marked changed (2) and its alarm rescheduled. Failures are logged and reported rather than
     * thrown. refresh requests a sync after the commit.
     */
    public void setRuleActiveInDb(SQLiteDatabase db, long id, boolean isActive, boolean refresh) {
        String[] args = { Long.toString(id) };
        db.beginTransaction();
        try {

            ContentValues v = new ContentValues();
            v.put("active", isActive ? 1 : 0);

            db.update("rules", v, "id_rule = ?", args);

            ServiceFactory factory = App.getConfig().getServiceFactory();
            if (isActive && factory != null && factory.getAccountService().isLoggedIn()) {
                Set<RuleDevice> devices = getRuleDevices(id);
                Device device = factory.getDeviceService(App.getContext()).getCurrentDevice();

                boolean deviceFound = false;
                // If the current device is already linked, only a link with run_on_device off is
                // updated. A link that is already on needs no write.
                for (RuleDevice rdev : devices) {
                    if (device.getId().equals(rdev.getDeviceId())) {
                        if ( !rdev.isRunOnDevice()) {
                            ContentValues dev = new ContentValues();
                            dev.put("run_on_device", Boolean.valueOf(true));

                            db.update("rules_devices", dev, "_id = " + rdev.getId(), null);
                        }
                        deviceFound = true;
                        break;
                    }
                }

                // When the device row exists, including one marked deleted, only the link is
                // added. Otherwise insertDevice creates the device and links it to every existing
                // rule with run_on_device 1, this one included, so no separate link is needed.
                if ( !deviceFound) {
                    boolean deviceExists = deviceExists(device.getId());
                    if (deviceExists) {
                        RuleDevice rdev = new RuleDevice(-1L, device.getId(), device.getName(), true);
                        rdev.setRuleId(id);
                        insertRuleDevice(rdev, id, db);
                    } else {
                        // add the missing device too
                        insertDevice(device);
                    }
                }
            }

            markRuleDirtyInDb(id, "", 2, null, db);

            db.setTransactionSuccessful();
            // scheduleAlarm runs after setTransactionSuccessful. If it throws, the catch logs the
            // error but endTransaction still commits the update.
            new RuleFactory2().scheduleAlarm(id, isActive);

        } catch (Exception ex) {
            // Without setTransactionSuccessful the update rolls back, and the caller gets no
            // exception.
            String msg = "DatabaseHandler - Could not update rule status: " + ex.getMessage();

            App.log(msg, LogType.LOG_TYPE_E);
            App.reportThrowable(msg, ex);

        } finally {
            db.endTransaction();
        }

        if (refresh) {
            SyncHelper.requestSync(SyncHelper.syncExtras(true));
        }
    }

    /**
     * Uses the writable connection from App.getDatabase().
     */
    public void setRuleActive(long id, boolean isActive, boolean refresh) {
        setRuleActiveInDb(App.getDatabase().getWritableDatabase(), id, isActive, refresh);
    }

    public void scheduleRuleTrigger(long id, Long timeToRun, boolean refresh, boolean active) {
        // If SetRuleStateTask cannot be started, the trigger date is updated synchronously on the
        // calling thread.
        try {
            App.executeTask(new SetRuleStateTask(this, id, timeToRun, refresh, active), new Void[0]);
        } catch (Exception e) {
            updateTriggerDate(id, timeToRun, refresh, active);
        }
    }

    public void updateTriggerDate(long id, Long timeToRun, boolean refresh, boolean active) {
        // The rule id is followed by the four time-based trigger ids, matching the placeholders in
        // the selection in order. The list must stay in step with getTimeTriggerIds.
        String[] args = { Long.toString(id) ,
                Integer.toString(TriggerType.TIME.getId()),
                Integer.toString(TriggerType.CALENDAR_EVENT.getId()),
                Integer.toString(TriggerType.START_END_TIME.getId()),
                Integer.toString(TriggerType.CALENDAR_SPECIFIC_EVENT.getId())
        };

        SQLiteDatabase db = App.getDatabase().getWritableDatabase();

        // Activation runs first in its own transaction with refresh false, so at most one sync
        // request is made, at the end of this method.
        if (active) {
            setRuleActiveInDb(db, id, true, false);
        }

        db.beginTransaction();
        try {
            ContentValues v = new ContentValues();
            // timeToRun may be null, which clears date_to_run. The device's current default time
            // zone id is stored with it.
            v.put("date_to_run", timeToRun);
            v.put("date_to_run_time_zone", org.joda.time.DateTimeZone.getDefault().getID());

            String selection = "id_rule = ? AND id_trigger in ( ?, ?, ?, ?)";

            db.update("rules_triggers", v,
                    selection,
                    args);

            // The dirty status is set to 2 even when no trigger row matched.
            markRuleDirtyInDb(id, "", 2, null, db);

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        if (refresh) {
            SyncHelper.requestSync(SyncHelper.syncExtras(true));
        }
    }

    public void updateRunCount(long id, int runCount) {
        // Only the counter changes. The rule is not marked dirty and no sync is requested.
        String[] args = { Long.toString(id) };

        SQLiteDatabase db = App.getDatabase().getWritableDatabase();

        db.beginTransaction();
        try {

            ContentValues v = new ContentValues();
            v.put("run_count", runCount);

            db.update("rules", v,
                    "id_rule = ? ",
                    args);

            db.setTransactionSuccessful();

        } finally {
            db.endTransaction();
        }
    }

    public void updateRuleAction(long id, Action action, boolean refresh) {
        // Every action row of that type on the rule gets the same values, so a rule holding two
        // actions of one type has both overwritten. The rule is then marked changed (2).
        String[] args = { Long.toString(id), Integer.toString(action.getType2()) };

        SQLiteDatabase db = App.getDatabase().getWritableDatabase();

        db.beginTransaction();
        try {

            ContentValues v = new ContentValues();
            action.toContentValues(v);

            String selection = "id_rule = ? AND id_action = ?";

            db.update("rules_actions", v,
                    selection,
                    args);

            markRuleDirtyInDb(id, "", 2, null, db);

            db.setTransactionSuccessful();

        } finally {
            db.endTransaction();
        }

        if (refresh) {
            SyncHelper.requestSync(SyncHelper.syncExtras(true));
        }
    }

    public void updateRuleTrigger(long id, Trigger trigger, boolean refresh) {
        // Like updateRuleAction: all triggers of the given type on the rule take the new values,
        // and the rule is marked changed.
        String[] args = { Long.toString(id), Integer.toString(trigger.getType2()) };

        SQLiteDatabase db = App.getDatabase().getWritableDatabase();

        db.beginTransaction();
        try {

            ContentValues v = new ContentValues();
            trigger.toContentValues(v);

            String selection = "id_rule = ? AND id_trigger = ?";

            db.update("rules_triggers", v,
                    selection,
                    args);

            markRuleDirtyInDb(id, "", 2, null, db);

            db.setTransactionSuccessful();

        } finally {
            db.endTransaction();
        }

        if (refresh) {
            SyncHelper.requestSync(SyncHelper.syncExtras(true));
        }
    }

    public boolean hasDirtyRules() {
        // Any status other than 0 counts as dirty, including deletions.
        String query = "select exists(  select 1  from dirty_rules where dirty_status <> 0 ) ";

        SQLiteDatabase db = App.getDatabase().getReadableDatabase();
        Cursor c = db.rawQuery(query, null);

        boolean check = false;
        while (c.moveToNext()) {
            if (c.getInt(0) == 1) {
                check = true;
            }
        }

        c.close();

        return check;
    }

    public boolean ruleExists(long id) {
        // Checks the rules table only. A rule deleted locally may still have a dirty row.
        String query = "select exists(  select 1  from rules where id_rule = " + id + " ) ";

        SQLiteDatabase db = App.getDatabase().getReadableDatabase();
        Cursor c = db.rawQuery(query, null);

        boolean check = false;
        while (c.moveToNext()) {
            if (c.getInt(0) == 1) {
                check = true;
            }
        }

        c.close();

        return check;
    }

    public void deleteDirtyRule(long id) {
        // Drops the sync record for a rule. deleteRule calls it when no server deletion is
        // pending.
        String[] args = { Long.toString(id) };
        SQLiteDatabase db = App.getDatabase().getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete("dirty_rules", "id_rule = ?", args);
            db.setTransactionSuccessful();

        } finally {
            db.endTransaction();
        }
    }

    public List<Choice> getDevices() {
        List<Choice> list = new ArrayList<Choice>();
        // Soft-deleted devices are excluded. Each Choice uses the local _id and the device name,
        // and carries the device's own id in its extras under id_device.
        String queryString = "select _id, id_device, device_name from devices where deleted = 0  order by device_name";

        SQLiteDatabase db = App.getDatabase().getReadableDatabase();
        Cursor c = db.rawQuery(queryString, null);

        while (c.moveToNext()) {
            Choice choice = new Choice(c.getInt(0), c.getString(2));

            Bundle bundle = new Bundle();
            bundle.putString("id_device", c.getString(1));

            choice.setExtras(bundle);

            list.add(choice);
        }
        c.close();

        return list;
    }

    public Set<RuleDevice> queryRuleDevices(long id, SQLiteDatabase db) {
        // Joins devices to rules_devices on id_device without checking the deleted flag.
        // removeDeviceFromRules drops the links of soft-deleted devices, so they do not show up
        // here.
        String query = "select D._id, D.device_name, D.id_device, RD.run_on_device from devices AS D, rules_devices AS RD "
                + " where D.id_device = RD.id_device and RD.id_rule = " + id + "; ";

        Cursor c = db.rawQuery(query, null);
        Set<RuleDevice> list = new HashSet<RuleDevice>();

        while (c.moveToNext()) {
            RuleDevice device = new RuleDevice(c.getLong(0), c.getString(2),
                    c.getString(1), c.isNull(3) ? false : c.getInt(3) == 1);
            device.setRuleId(id);
            list.add(device);
        }
        c.close();

        return list;
    }

	public Set<RuleDevice> getRuleDevices(long id) {
	    return queryRuleDevices(id, App.getDatabase().getReadableDatabase());
    }

    /**
     * Soft delete: removes every rule link of the device but keeps its row with deleted set to 1,
     * so isDeviceDeleted and deviceExists still see it.
     */
    public void removeDeviceFromRules(String id) {
        String[] args = { id };
        SQLiteDatabase db = App.getDatabase().getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete("rules_devices", "id_device = ?", args);

            ContentValues values = new ContentValues();
            values.put("deleted", 1);

            db.update("devices", values, "id_device = ? ", args);
            db.setTransactionSuccessful();

        } finally {
            db.endTransaction();
        }

    }

    public void removeDeviceById(long id) {
        // Maps the local _id to the device id. Nothing happens when no row matches.
        String query = "select id_device from devices where _id = " + id;

        SQLiteDatabase db = App.getDatabase().getReadableDatabase();
        Cursor c = db.rawQuery(query, null);
        if (c.moveToNext()) {
            String deviceId = c.getString(0);
            removeDeviceFromRules(deviceId);
        }
        c.close();
    }

    /**
     * Hard delete: the links go first, then the device row.
     */
    public void deleteDevice(String id) {
        String[] args = { id };
        SQLiteDatabase db = App.getDatabase().getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete("rules_devices", "id_device = ?", args);

            db.delete("devices", "id_device = ?", args);

            db.setTransactionSuccessful();

        } finally {
            db.endTransaction();
        }

    }

    public boolean deviceExists(String id) {
        // A null or empty id returns false without a query. Soft-deleted devices still count as
        // existing.
        if (TextUtils.isEmpty(id)) {
            return false;
        }

        String query = "select exists(  select 1  from devices where id_device = ?  ) ";

        SQLiteDatabase db = App.getDatabase().getReadableDatabase();
        Cursor c = db.rawQuery(query, new String[] {id});

        boolean check = false;
        while (c.moveToNext()) {
            if (c.getInt(0) == 1) {
                check = true;
            }
        }

        c.close();

        return check;
    }

    public boolean isDeviceDeleted(String deviceId) {
        // An unknown device is reported as not deleted.
        boolean deviceDeleted = false;

        String query = "select deleted from devices where id_device = ?";

        SQLiteDatabase db = App.getDatabase().getReadableDatabase();
        Cursor c = db.rawQuery(query, new String[] {deviceId});
        if (c.moveToNext()) {
            deviceDeleted = c.getInt(0) == 1;
        } else {
            deviceDeleted = false;
        }
        c.close();

        return deviceDeleted;
    }

    public int getDeviceCount() {
        int count = 0;

        // count(device_name) skips rows whose name is null, so such devices are not counted.
        String query = "select count(device_name)  from devices where deleted = 0";

        SQLiteDatabase db = App.getDatabase().getReadableDatabase();
        Cursor c = db.rawQuery(query, null);
        if (c.moveToNext()) {
            count = c.getInt(0);
        }
        c.close();

        return count;
    }

    public String getDeviceName(String deviceId) {
        // Returns an empty string when the device is unknown.
        String string = "";

        String query = "select device_name from devices where id_device = ?";

        SQLiteDatabase db = App.getDatabase().getReadableDatabase();
        Cursor c = db.rawQuery(query, new String[] {deviceId});
        if (c.moveToNext()) {
            string = c.getString(0);
        }
        c.close();

        return string;
    }

    public void insertRuleDevice(RuleDevice device, long ruleId, SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put("id_rule", ruleId);
        values.put("id_device", device.getDeviceId());
        // Android stores a Boolean value as integer 1 or 0, which queryRuleDevices compares with
        // 1.
        values.put("run_on_device", Boolean.valueOf(device.isRunOnDevice()));
        db.insert("rules_devices", null, values);
    }

    public void saveUser(User user) {
        // Uses the writable connection from App.getDatabase().
        saveUserInDb(user, App.getDatabase().getWritableDatabase());
    }

    /**
     * Inserts unseen users, and updates known ones only when the incoming updatedAt is strictly
     * newer. Example: stored 100 and incoming 100 leave the row untouched.
     */
    protected void saveUserInDb(User user, SQLiteDatabase db) {
        String query = "select last_update_server from users where user_id = ?";

        boolean itemFound = false;
        boolean refreshData = false;

        String id = user.getObjectId();
        Cursor c = db.rawQuery(query, new String[]{id});
        if (c.moveToNext()) {
            itemFound = true;
            refreshData = user.getUpdatedAt() > c.getLong(0);
        }
        c.close();

        if (itemFound && refreshData) {
            updateUser(user, db);
        } else if (!itemFound) {
            insertUser(user, db);
        }
    }

    /**
     * Users without an object id are skipped. If JSON serialization fails, the row is still
     * inserted without serialized_user_string.
     */
    private void insertUser(User user, SQLiteDatabase db) {
        String id = user.getObjectId();
        if (TextUtils.isEmpty(id)) {
            return;
        }

        ContentValues values = new ContentValues();
        values.put("user_id", user.getObjectId());
        values.put("last_update_server", user.getUpdatedAt());
        try {
            values.put("serialized_user_string", user.toJson().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        db.beginTransaction();
        try {
            db.insert("users", null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * If serialization fails, only last_update_server is updated and the old serialized copy
     * stays.
     */
    private void updateUser(User user, SQLiteDatabase db) {
        db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put("last_update_server", user.getUpdatedAt());
        try {
            values.put("serialized_user_string", user.toJson().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            String [] args = new String[] { user.getObjectId() };
            db.update("users", values, "user_id = ?", args);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Adds the device as not deleted, then links it to every existing rule with run_on_device 1,
     * in one transaction.
     */
    public void insertDevice(Device device) {
        ContentValues values = new ContentValues();
        values.put("id_device", device.getId());
        values.put("id_installation", device.getInstallationId());
        values.put("device_name", device.getName());
        values.put("deleted", 0);

        SQLiteDatabase db = App.getDatabase().getWritableDatabase();
        db.beginTransaction();

        try {
            db.insert("devices", null, values);

            // the new device runs every existing rule
            final String query = "INSERT INTO rules_devices (id_rule, id_device, run_on_device) "
                    + " SELECT id_rule, ? as id_device, 1 as run_on_device FROM rules";

            db.execSQL(query, new String[] {device.getId()});

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Links are removed before devices, and both go in one transaction.
     */
    public void deleteAllDevices() {
        SQLiteDatabase db = App.getDatabase().getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete("rules_devices", null, null);
            db.delete("devices", null, null);

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Renames by local _id and marks the device changed (2).
     */
    public void updateDeviceNameById(long id, String deviceName) {
        SQLiteDatabase db = App.getDatabase().getWritableDatabase();
        db.beginTransaction();

        try {
            ContentValues v = new ContentValues();
            v.put("device_name", deviceName);
            v.put("dirty_status", 2);

            db.update("devices", v,
                    "_id = " + id,
                    null);

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Renames by device id and sets dirty_status to 0.
     */
    public void updateDeviceName(String deviceId, String name) {
        SQLiteDatabase db = App.getDatabase().getWritableDatabase();
        db.beginTransaction();

        try {
            ContentValues v = new ContentValues();
            v.put("device_name", name);
            v.put("dirty_status", 0);

            db.update("devices", v,
                    "id_device = ?",
                    new String[]{deviceId});

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public boolean hasDirtyDevices(final String id) {
        // Returns true when any device row has a nonzero dirty_status.
        String query = "select exists(  select 1  from devices where dirty_status <> 0 ) ";

        SQLiteDatabase db = App.getDatabase().getReadableDatabase();
        Cursor c = db.rawQuery(query, null);

        boolean check = false;
        while (c.moveToNext()) {
            if (c.getInt(0) == 1) {
                check = true;
            }
        }

        c.close();

        return check;
    }

    /**
     * Sets dirty_status for one device id in its own transaction.
     */
    public void updateDeviceDirtyStatus(String id, int dirtyStatus) {
        SQLiteDatabase db = App.getDatabase().getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues v = new ContentValues();
            v.put("dirty_status", dirtyStatus);

            db.update("devices", v,
                    "id_device = ?",
                    new String[] {id});
            db.setTransactionSuccessful();

        } finally {
            db.endTransaction();
        }
    }

    public void syncServerInfo(long ruleId, Record serverVersion) {
        // The record's type names the table to update.
        setServerInfo(ruleId, serverVersion.getType(), serverVersion);
    }

    /**
     * The table name and key column are concatenated into the SQL as given. Returns an empty
     * string when no row matches.
     */
    protected String queryServerId(long ruleId, String tableName,
                                   Record serverVersion, SQLiteDatabase db) {
        String query = "select server_id from " + tableName
                + " where " + serverVersion.getKeyName()
                + " = " + ruleId;

        Cursor c = db.rawQuery(query, null);
        String serverId = "";
        if (c.moveToNext()) {
            serverId = c.getString(0);
        }
        c.close();
        return serverId;
    }

    /**
     * Stores the server id and last server update, in epoch milliseconds, on the row whose key
     * column equals ruleId.
     */
    protected void setServerInfo(long ruleId, String tableName, Record serverVersion) {
        SQLiteDatabase db = App.getDatabase().getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues v = new ContentValues();
            v.put("server_id", serverVersion.getIdentifier());
            v.put("last_update_server", serverVersion.getDate().getTime());

            db.update(tableName, v, serverVersion.getKeyName() + " = " + ruleId, null);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        // update categories
        if (serverVersion instanceof RuleCategory) {
            // For a category, the new server id is copied to every rule that references it.
            // Example: category row 12 gets server id X, so all rules with id_rule_category 12 get
            // server_id_rule_category X.
            db.beginTransaction();
            try {
                final String sql = "update rules set server_id_rule_category = ?  where id_rule_category = " + ruleId;

                String serverId = serverVersion.getIdentifier();

                db.execSQL(sql, new String[] {serverId});
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }

    public RuleCategory getRuleCategoryByServerId(String serverId) {
        SQLiteDatabase db = App.getDatabase().getReadableDatabase();
        // The server id is bound. Returns null unless exactly one row matches, and logs anything
        // else as an error.
        String query = "select " + getCategoryColumns() + " from rules as R  where R.server_id = ?";

        Cursor c = db.rawQuery(query, new String [] {serverId});

        List<RuleCategory> rules = readRuleCategories(c);
        RuleCategory rule = null;
        int count = rules.size();
        if (count == 1) {
            rule = rules.get(0);
        } else {
            App.log("DatabaseHandler - Invalid number of categories returned: "
                    + rules.size() + ". Expected 1. Rule server id " + serverId, LogType.LOG_TYPE_E);
            App.log("DatabaseHandler - Query: " + query, LogType.LOG_TYPE_D);
        }

        c.close();

        return rule;
    }

    public RuleCategory getRuleCategory(long id) {
        RuleCategory rule = null;
        SQLiteDatabase db = App.getDatabase().getReadableDatabase();
        // Returns null unless exactly one category row has that id.
        String query = "select " + getCategoryColumns() + " from rules as R  where R.id_rule = " + id;

        Cursor c = db.rawQuery(query, null);

        List<RuleCategory> rules = readRuleCategories(c);
        int count = rules.size();
        if (count == 1) {
            rule = rules.get(0);
        } else {
            App.log("DatabaseHandler - Invalid number of categories returned: "
                    + rules.size() + ". Expected 1. Rule id " + id, LogType.LOG_TYPE_E);
            App.log("DatabaseHandler - Query: " + query, LogType.LOG_TYPE_D);
        }

        c.close();

        return rule;
    }

    public List<RuleCategory> getRuleCategories() {
        // Returns only categories that at least one rule points at through id_rule_category,
        // sorted by title.
        String query =  " select " + getCategoryColumns() + " from rules as R "
                + " where R.id_quick_rule_type in ("
                + TextFormatUtils.join(Arrays.asList(new Integer[]{Integer.valueOf(QuickRuleType.ALARM_CATEGORY.getId())}), ",") + ")"
                + " and exists ( select 1  from rules as R2  where R2.id_rule_category = R.id_rule ) "
                + " order by R.category_title";

        return queryRuleCategories(query);
    }

    public List<RuleCategory> getAlarmRuleCategories() {
        // Returns every alarm category row, used or not, sorted by title.
        String query =  "select " + getCategoryColumns() + " from rules as R "
                + " where R.id_quick_rule_type in ("
                + TextFormatUtils.join(Arrays.asList(new Integer[]{Integer.valueOf(QuickRuleType.ALARM_CATEGORY.getId())}), ",") + ")"
                + " order by R.category_title";

        return queryRuleCategories(query);
    }

    private List<RuleCategory> queryRuleCategories(String query) {
        // Closes the cursor after readRuleCategories, which leaves closing to its caller.
        SQLiteDatabase db = App.getDatabase().getReadableDatabase();

        Cursor c = db.rawQuery(query, null);

        List<RuleCategory> rules = readRuleCategories(c);

        c.close();

        return rules;
    }

    private String getCategoryColumns() {
        // readRuleCategories reads these columns by name.
        String columns = "R.id_rule, R.server_id, R.alert_options, R.category_title, R.category_color_id, R.category_icon_id";

        return columns;
    }

    /**
     * category_icon_id is unboxed with intValue, so a null value there throws. The server id
     * becomes the rule's label, and alert_options is read as a bitmask. The cursor is left open
     * for the caller to close.
     */
    private List<RuleCategory> readRuleCategories(Cursor c) {
        List<RuleCategory> rules = new ArrayList<RuleCategory>();
        while (c.moveToNext()) {
            ContentValues values = new ContentValues();
            DatabaseUtils.cursorRowToContentValues(c, values);

            Category category = new Category(values.getAsString("category_title"),
                    values.getAsInteger("category_color_id"));
            category.setColorKey(values.getAsInteger("category_icon_id").intValue());

            BasicRule rule = new BasicRule(values.getAsLong("id_rule"), category,
                    AlertOption.fromBitmask(values.getAsInteger("alert_options")));

            rule.setLabel(values.getAsString("server_id"));

            rules.add(rule);
        }

        return rules;
    }


}
