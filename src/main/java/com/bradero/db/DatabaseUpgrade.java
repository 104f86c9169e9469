/*
 * Steps an existing SQLite rules database forward one schema version at a time. Each
 * upgradeToVersionN method runs the ALTER, CREATE and data-rewrite statements for its version
 * against the open SQLiteDatabase passed in. The steps build on each other: upgradeToVersion4
 * copies rows into rules_triggers, which upgradeLegacySchema creates, and upgradeToVersion9 then
 * reads rules_triggers to choose icons. Steps that need Rule objects load them through
 * DatabaseHandler, and the create helpers hold the column layouts of the sync, device, history and
 * trigger tables. Several helpers open one transaction per row, so each rule is rewritten as a
 * unit.
 */
package com.bradero.db;

import static com.bradero.main.LogType.LOG_TYPE_I;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import com.alralio.maphandler.model.LocationCoordinates;
import com.bradero.main.App;
import com.bradero.main.DrawableIds;
import com.bradero.main.StringResources;
import com.bradero.model.ActionType;
import com.bradero.model.Address;
import com.bradero.model.Category;
import com.bradero.model.Condition;
import com.bradero.model.ConditionType;
import com.bradero.model.QuickRuleType;
import com.bradero.model.Rule;
import com.bradero.model.alert.AlertOption;
import com.bradero.model.conditions.ConditionAtLocation;
import com.bradero.model.conditions.ConditionTimeInterval;
import com.bradero.model.places.IdentifierType;
import com.bradero.model.places.PlaceIdentifier;
import com.bradero.model.triggers.TriggerType;
import com.bradero.services.location.LocationUtils;
import com.bradero.services.location.Place;

import java.util.EnumSet;
import java.util.List;

public class DatabaseUpgrade {

	/**
	 * Adds the id_task column, then attaches a newly constructed ConditionAtLocation to every rule
	 * that addConditionForTrigger finds for SMS_RECEIVED.
	 */
	public static void upgradeToVersion2(SQLiteDatabase db, DatabaseHandler databaseHandler) {
	    db.execSQL("ALTER TABLE rules ADD COLUMN id_task INTEGER;");
	
	    addConditionForTrigger(db, new ConditionAtLocation(), TriggerType.SMS_RECEIVED, databaseHandler);
	}

	/**
	 * Same pattern as version 2: adds id_trigger to rules and attaches a newly constructed
	 * ConditionTimeInterval to each SMS_RECEIVED rule.
	 */
	public static void upgradeToVersion3(SQLiteDatabase db, DatabaseHandler databaseHandler) {
		App.log("DatabaseUpgrade - upgradeFromVersion2()", LOG_TYPE_I);
		
		db.execSQL("ALTER TABLE rules ADD COLUMN id_trigger INTEGER;");
		
		addConditionForTrigger(db, new ConditionTimeInterval(), TriggerType.SMS_RECEIVED, databaseHandler);
	}

	public static void upgradeLegacySchema(SQLiteDatabase db) {
		App.log("DatabaseUpgrade - upgradeFromVersion3Step1()", LOG_TYPE_I);
		
		db.execSQL("ALTER TABLE weather ADD COLUMN unit STRING NULL;");
		db.execSQL("ALTER TABLE rules ADD COLUMN desc_triggers TEXT NULL;");
		
		// A new column is NULL on existing rows, so every current rule is given the bitmask
		// holding only the speak option.
		db.execSQL("ALTER TABLE rules ADD COLUMN alert_options INTEGER NULL;");
		db.execSQL("UPDATE rules SET alert_options = " + AlertOption.toBitmask(EnumSet.of(AlertOption.ALERT_OPTION_SPEAK)));
		
		// Custom message actions of pick-phone quick rules become fixed messages whose custom_text
		// holds the key pick_phone, passed as a bind argument. The correlated EXISTS limits the
		// change to actions whose owning rule has that quick rule type.
		db.execSQL("update rules_actions SET id_action = " + ActionType.FIXED_MESSAGE.getId() + ", " +
		"custom_text = ? "
				+ " where id_action = " + ActionType.CUSTOM_MESSAGE.getId() + 
				" AND EXISTS ( "
				 + " SELECT 1 "
				 + " FROM rules r "
				 + " WHERE r.id_rule = rules_actions.id_rule and r.id_quick_rule_type = " + QuickRuleType.QUICK_PICK_PHONE.getId() 
				 + ")", new String[] {"pick_phone"});
		
		// Same rewrite for umbrella quick rules, storing high_chance_of_rain instead.
		db.execSQL("update rules_actions SET id_action = " + ActionType.FIXED_MESSAGE.getId() + ", " +
		"custom_text = ? "
				+ " where id_action = " + ActionType.CUSTOM_MESSAGE.getId() + 
				" AND EXISTS ( "
				 + " SELECT 1 "
				 + " FROM rules r "
				 + " WHERE r.id_rule = rules_actions.id_rule and r.id_quick_rule_type = " + QuickRuleType.QUICK_UMBRELLA.getId() 
				 + ")", new String[] {"high_chance_of_rain"});
		
		// rules_triggers must exist before upgradeToVersion4 copies conditions into it.
		createRulesTriggersTable(db);
	}
	
	public static void upgradeToVersion4(SQLiteDatabase db, DatabaseHandler databaseHandler) {
		App.log("DatabaseUpgrade - upgradeFromVersion3Step2()", LOG_TYPE_I);
		
		// Moves the three condition kinds into rules_triggers. Each call also refreshes
		// rules.id_trigger for every rule that now has a trigger row.
		migrateConditionToTrigger(db, ConditionType.NOTIFICATION_RECEIVED, TriggerType.NOTIFICATION_RECEIVED);
		migrateConditionToTrigger(db, ConditionType.SMS_RECEIVED, TriggerType.SMS_RECEIVED);
		migrateConditionToTrigger(db, ConditionType.TIME_BASED, TriggerType.TIME);
		
		// The place, location and hourly forecast tables must exist before addDefaultPlaces and
		// the home and work lookups below run against them.
		db.execSQL(PlacesDb.createPlaceTable());
		db.execSQL(PlacesDb.createPlaceIdentifierTable());
		db.execSQL(LocationTableSql.getUserLocationTableSql());
		db.execSQL(LocationTableSql.getGooglePlaceTableSql());
		db.execSQL(WeatherForecastDb.getCreateHourlyTable());
		
		new PlacesDb().addDefaultPlaces(db);
		// Runs after addDefaultPlaces because both helpers call getHomePlace or getWorkPlace on
		// this database.
		updateConditionAtLocation(db, databaseHandler);
		updateHomeWorkPlaceIdentifiers(db);
		
		// Descriptions are rebuilt last so they reflect the migrated triggers and the replaced
		// location conditions.
		regenerateRuleDescriptions(db, databaseHandler);
		
		new WeatherForecastDb().deleteAll(db);
	}

	public static void upgradeToVersion5(SQLiteDatabase db, DatabaseHandler databaseHandler) {
		App.log("DatabaseUpgrade - upgradeFromVersion4()", LOG_TYPE_I);
		
		// Existing rules get no category title but the default category color.
		db.execSQL("ALTER TABLE rules ADD COLUMN category_title TEXT NULL;");
		db.execSQL("ALTER TABLE rules ADD COLUMN category_color_id INTEGER NULL;");
		db.execSQL("UPDATE rules SET category_color_id = " + Category.DEFAULT_COLOR);
		
		// Custom message actions of alarm quick rules become NOTE actions, and the same UPDATE
		// copies their text from custom_text into param_str_1.
		db.execSQL("update rules_actions SET id_action = " + ActionType.NOTE.getId() + ", " +
                "param_str_1 = custom_text" +
				" where id_action = " + ActionType.CUSTOM_MESSAGE.getId() + 
						" AND EXISTS ( "
						 + " SELECT 1 "
						 + " FROM rules r "
						 + " WHERE r.id_rule = rules_actions.id_rule and r.id_quick_rule_type = " + QuickRuleType.QUICK_ALARM.getId() 
						 + " )");

        // Must run after the copy above so the note text survives. It then sets custom_text to an
        // empty string, not NULL, on every NOTE action, including actions that were NOTE before
        // this upgrade.
        db.execSQL("update rules_actions SET custom_text = ? " +
                " where id_action = " + ActionType.NOTE.getId(),
                new String[]{""});
	}

	public static void upgradeToVersion6(SQLiteDatabase db, DatabaseHandler databaseHandler) {
		createRulesHistoryTable(db);
	}

	public static void upgradeToVersion7(SQLiteDatabase db) {
		App.log("DatabaseUpgrade - upgradeFromVersion6()", LOG_TYPE_I);

		// The tables are created before any row is inserted into dirty_rules below.
		createDirtyRulesTable(db);
		createDevicesTable(db);
		createRulesDevicesTable(db);

		// Backfills 0 so existing rules don't keep a NULL run count.
		db.execSQL("ALTER TABLE rules ADD COLUMN run_count INTEGER NULL;");
		db.execSQL("UPDATE rules SET run_count = 0 ");

		// Marks every existing rule dirty with status 1. Because id_rule is the primary key of
		// dirty_rules, a rule id already present there would make this insert fail.
		String sql = "INSERT INTO dirty_rules (id_rule, dirty_status) " +
				" SELECT id_rule, 1 AS dirty_status" +
				" FROM rules";
		db.execSQL(sql);
	}

	public static void upgradeToVersion8(SQLiteDatabase db) {
		// Same backfill pattern: existing devices start with dirty_status 0 rather than NULL.
		db.execSQL("ALTER TABLE devices ADD COLUMN dirty_status INTEGER NULL;");
		db.execSQL("UPDATE devices SET dirty_status = 0");
	}

	public static void upgradeToVersion9(SQLiteDatabase db) {
		db.execSQL("ALTER TABLE rules ADD COLUMN category_icon_id INTEGER NULL;");
		db.execSQL("ALTER TABLE rules ADD COLUMN param_int_1 INTEGER NULL;");
		db.execSQL("ALTER TABLE rules ADD COLUMN param_int_2 INTEGER NULL;");
		// Rules with a TIME trigger get the alarm icon. Rules with neither trigger kind keep a
		// NULL icon.
		db.execSQL("UPDATE rules SET category_icon_id" +
				" = " + DrawableIds.ic_alarm_white_24dp + " where  EXISTS ( " +
				" SELECT 1 " +
				" FROM rules_triggers t " +
				" WHERE t.id_rule = rules.id_rule" +
				" and t.id_trigger = " + TriggerType.TIME.getId() +
				" )");
		// Runs second, so a rule with both a TIME and a CALENDAR_EVENT trigger ends up with the
		// event icon.
		db.execSQL("UPDATE rules SET category_icon_id" +
				" = " + DrawableIds.ic_event_white_24dp + " where  EXISTS ( " +
				" SELECT 1 " +
				" FROM rules_triggers t " +
				" WHERE t.id_rule = rules.id_rule" +
				" and t.id_trigger = " + TriggerType.CALENDAR_EVENT.getId() +
				" )");
	}

	public static void upgradeToVersion10(SQLiteDatabase db) {
		db.execSQL("CREATE INDEX id_device_index ON devices(id_device);");
	}

	public static void upgradeToVersion11(SQLiteDatabase db) {
		// Holds one row per user_id with its server update time and a serialized user string.
		// rules.owner_id below refers to it.
		db.execSQL("CREATE TABLE users (" +
				"user_id TEXT PRIMARY KEY NOT NULL, " +
				"last_update_server INTEGER NOT NULL, " +
                "serialized_user_string TEXT NULL );");

		db.execSQL("ALTER TABLE rules ADD COLUMN server_id TEXT NULL;");
		db.execSQL("ALTER TABLE rules ADD COLUMN read_only INTEGER NULL;");
		db.execSQL("ALTER TABLE rules ADD COLUMN last_update_server INTEGER NULL;");
		db.execSQL("ALTER TABLE rules ADD COLUMN owner_id TEXT NULL REFERENCES users(user_id);");

		db.execSQL("CREATE INDEX user_id_index ON devices(id_device);");
	}

	public static void upgradeToVersion12(SQLiteDatabase db) {
		db.execSQL("ALTER TABLE rules_history ADD COLUMN reason TEXT NULL;");
	}

	public static void upgradeToVersion13(SQLiteDatabase db, boolean addGooglePlaceName) {
		// Existing dated triggers are stamped with the device's current default zone id from
		// Joda-Time. Triggers without date_to_run keep a NULL zone.
		db.execSQL("ALTER TABLE rules_triggers ADD COLUMN date_to_run_time_zone TEXT NULL;");
		db.execSQL("UPDATE rules_triggers SET date_to_run_time_zone = ? " +
				" where date_to_run is not null ", new String[] { org.joda.time.DateTimeZone.getDefault().getID() } );

		// The flag lets callers skip this step when google_place already has name_lowercase, as
		// the table from getGooglePlaceTableSql does. SQLite rejects ADD COLUMN for a column that
		// already exists.
		if (addGooglePlaceName) {
			//Add lower case of place name as well
			db.execSQL("ALTER TABLE google_place ADD COLUMN name_lowercase TEXT NULL;");
			// Only rows with a name get a lowercase copy; the others stay NULL.
			db.execSQL("UPDATE google_place SET name_lowercase = lower(name) where name is not null ");
		}
	}

	public static void upgradeToVersion14(SQLiteDatabase db) {
		// id_rule_category refers back into rules itself, linking one rule row to another.
		db.execSQL("ALTER TABLE rules ADD COLUMN id_rule_category INTEGER NULL REFERENCES rules(id_rule);");
		db.execSQL("ALTER TABLE rules ADD COLUMN server_id_rule_category TEXT NULL;");
		db.execSQL("ALTER TABLE dirty_rules ADD COLUMN id_quick_rule_type INTEGER NULL;");
	}

	public static void upgradeToVersion15(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE rules_instances" +
				" (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "id_rule INTEGER NOT NULL );");
	}

	/**
	 * Keyed on id_rule, so each rule has at most one dirty row.
	 */
	public static void createDirtyRulesTable(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE dirty_rules" +
				" (id_rule INTEGER PRIMARY KEY NOT NULL, " +
                "dirty_status INTEGER NOT NULL, " +
                "last_update_server INTEGER NULL, " +
                "id_server TEXT NULL );");
	}

	/**
	 * Rows are keyed by an autoincrement _id. id_device is plain text and gets its own index in
	 * upgradeToVersion10.
	 */
	public static void createDevicesTable(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE devices" +
				" (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
				"id_device TEXT NOT NULL, " +
				"id_installation TEXT NOT NULL, " +
				"device_name TEXT NOT NULL, " +
				"deleted INTEGER NULL );");
	}

	/**
	 * Pairs rules with devices through id_rule and the text id_device, storing an integer
	 * run_on_device for each pair.
	 */
	public static void createRulesDevicesTable(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE rules_devices" +
				" (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
				"id_rule INTEGER NOT NULL, " +
				"id_device TEXT NOT NULL, " +
				"run_on_device INTEGER NOT NULL, " +
								"FOREIGN KEY(id_rule) REFERENCES rules(id_rule)," +
								"FOREIGN KEY(id_device) REFERENCES devices(id_device)" +
								");");
	}
	
	/****** MISC METHODS ****/
	
	public static void regenerateRuleDescriptions(SQLiteDatabase db, DatabaseHandler databaseHandler) {
		// Loads every rule through DatabaseHandler's column list and cursor mapper. It then
		// rewrites desc_actions, desc_conditions and desc_triggers from each Rule's own
		// description methods.
		App.log("DatabaseUpgrade - regenerateRuleDescriptions()", LOG_TYPE_I);
		
		String selectQuery = "select "
		+ databaseHandler.getRuleColumns()
		+ " from rules as R ";
		
		Cursor cursor = db.rawQuery(selectQuery, null);
		List<Rule> ruleList = databaseHandler.getRulesFromCursor(cursor, db);
		// The list is fully built at this point, so the cursor is closed before any writes begin.
		cursor.close();
		
		for (Rule rule : ruleList) {
			//Set the rule desc again
		    try {
		         // Each rule is written in its own transaction. If building a description throws,
		         // the finally block ends that transaction without success, so only that rule's
		         // update is rolled back. The exception then propagates, and earlier rules stay
		         // written.
		         db.beginTransaction();
		         
		         ContentValues values = new ContentValues();
		         values.put("desc_actions", rule.getActionsDescription());
		         values.put("desc_conditions", rule.getConditionsDescription());
		         values.put("desc_triggers", rule.getTriggersDescription());
		         
		         db.update("rules", values, "id_rule = " + rule.getId(), null);
		         db.setTransactionSuccessful();
		     }
		     finally {
		         db.endTransaction();
		     }
		}
	}

	/**
	 * Turns the home and work coordinates kept in the app preferences into ADDRESS place
	 * identifiers saved on the home and work places. The address text comes from the default
	 * shared preferences and falls back to the localized titles.
	 */
	public static void updateHomeWorkPlaceIdentifiers(SQLiteDatabase db) {
		App.log("DatabaseUpgrade - updateHomeWorkPlaceIdentifiersToDbVersion4()", LOG_TYPE_I);
		
		PlacesDb placesDb = new PlacesDb();
		
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(App.getContext());
    	SharedPreferences appSharedPref = App.getPreferences();
    	
    	boolean shouldRestoreHome = true;
		// getLong returns 0 when no key is stored. isOrigin on the resulting coordinates decides
		// whether home is restored.
		Long lat = appSharedPref.getLong("home_loc_lat", 0L);
    	Long lon = appSharedPref.getLong("home_loc_lon", 0L);
    	LocationCoordinates homeLocationCoordinates = new LocationCoordinates(lat, lon);
    	if (homeLocationCoordinates.isOrigin()) {
    		shouldRestoreHome = false;
    	}
    	
    	boolean shouldRestoreWork = true;
		// Work is checked the same way, independently of home.
		lat = appSharedPref.getLong("work_loc_lat", 0L);
    	lon = appSharedPref.getLong("work_loc_lon", 0L);
    	LocationCoordinates workLocationCoordinates = new LocationCoordinates(lat, lon);
    	if (workLocationCoordinates.isOrigin()) {
    		shouldRestoreWork = false;
    	}
		
    	if (shouldRestoreHome) {
    		PlaceIdentifier identifier = new PlaceIdentifier(IdentifierType.ADDRESS);
        	// The stored location is read again through LocationUtils.getHomeLocation instead of
        	// reusing the lat and lon read above.
        	identifier.setAddress(new Address(sharedPreferences.getString("userHomeAddress", App.getContext().getString(StringResources.user_home_address_title)),
        			LocationUtils.getHomeLocation(App.getPreferences())));
        	placesDb.savePlaceIdentifier(placesDb.getHomePlace(db).getTime(), identifier, db);
		}
		
		if (shouldRestoreWork) {
			PlaceIdentifier identifier = new PlaceIdentifier(IdentifierType.ADDRESS);
        	identifier.setAddress(new Address(sharedPreferences.getString("userWorkAddress", App.getContext().getString(StringResources.user_work_address_title)),
        			(LocationCoordinates) LocationUtils.getWorkAddressAndLocation(App.getPreferences()).second));
        	placesDb.savePlaceIdentifier(placesDb.getWorkPlace(db).getTime(), identifier, db);
		}
	}

	/**
	 * Replaces each old AT_LOCATION condition, whose param_int_1 held a place number, with a new
	 * ConditionAtLocation that points at a Place. The value 1 maps to home, 2 to work, and any
	 * other value keeps LocationUtils.getDefaultPlace().
	 */
	public static void updateConditionAtLocation(SQLiteDatabase db, DatabaseHandler databaseHandler) {
		App.log("DatabaseUpgrade - updateConditionAtLocationToDbVersion4()", LOG_TYPE_I);
		
		Cursor cursor = db.rawQuery("select id_condition, " +
				"id_rule, " + 
				"param_int_1" +
				" from rules_conditions" +
				" where id_condition = " + ConditionType.AT_LOCATION.getId(), null);
			
		while (cursor.moveToNext()) {
			Place place = LocationUtils.getDefaultPlace();
			
			PlacesDb placesDb = new PlacesDb();
			// Example: a row with param_int_1 = 2 gets the work place, while 0 or 3 fall through
			// the switch and keep the default place.
			int placeId = cursor.getInt(2);
			switch (placeId) {
			case 1: place = placesDb.getHomePlace(db); break;
			case 2: place = placesDb.getWorkPlace(db); break;
			}
			
			// The delete and insert share one transaction per row, so a rule never loses its
			// location condition without receiving the new one.
			try {
			     db.beginTransaction();

			     //Delete condition
			     db.delete("rules_conditions", 
			    		 "id_condition = " + ConditionType.AT_LOCATION.getId() + 
			    		 " and id_rule = " + cursor.getLong(1), null);
			    
			     //Set the condition with the new Place
			     ConditionAtLocation newCondition = new ConditionAtLocation();
			     newCondition.setPlace(place, false);
			     
			     ContentValues values = new ContentValues();
			     values.put("id_condition", newCondition.getType2());
			     values.put("id_rule", cursor.getLong(1));
			     // toContentValues adds the condition's own columns to values that already hold
			     // id_condition and id_rule.
			     newCondition.toContentValues(values);
			     db.insert("rules_conditions", null, values);
			     db.setTransactionSuccessful();
			}
			finally {
			     db.endTransaction();
			}
		}
		cursor.close();
	}
	
	/**
	 * Copies every rules_conditions row of oldType into rules_triggers under newType's id, keeping
	 * the interval, alarm, headset and generic param columns. It then deletes the copied condition
	 * rows.
	 */
	public static void migrateConditionToTrigger(SQLiteDatabase db, ConditionType oldType, TriggerType newType) {
		App.log("DatabaseUpgrade - Migrating condition " + oldType.name() + " to trigger " + newType.name(), LOG_TYPE_I);
		
		db.execSQL("INSERT INTO rules_triggers (" +
                "id_rule, id_trigger, interval, interval_type, date_to_run, alarm_type, is_repeating, weekdays, id_alarm, headset_type, headset_onoff, " +
                "param_int_1, param_int_2, param_int_3, param_int_4, param_int_5, " +
				"param_str_1, param_str_2, param_str_3, param_str_4, param_str_5" +
		") " +
		" select id_rule, " +
		newType.getId() + " as id_trigger, " +
		"interval, interval_type, date_to_run, alarm_type, is_repeating, weekdays, id_alarm, headset_type, headset_onoff, " +
		"param_int_1, param_int_2, param_int_3, param_int_4, param_int_5, " +
		"param_str_1, param_str_2, param_str_3, param_str_4, param_str_5" +
		" from rules_conditions" +
		" where id_condition = " + oldType.getId());

		// The delete comes after the copy so the rows are read before they are removed.
		db.execSQL("delete from rules_conditions where id_condition = " + oldType.getId());

        // Sets rules.id_trigger from the rule's trigger row. The EXISTS guard leaves rules without
        // any trigger untouched instead of setting them to NULL. When a rule has several trigger
        // rows, SQLite's scalar subquery returns the first one it finds.
        db.execSQL("update rules" +
                " set id_trigger =" +
                " ( select t.id_trigger" +
                " from rules_triggers t " +
                " where t.id_rule = rules.id_rule" +
                ") " +
                "where EXISTS ( " +
				" SELECT 1 " +
                " FROM rules_triggers t " +
                " WHERE t.id_rule = rules.id_rule" +
				")" );
	}

	/**
	 * Stores typed entries per rule with a creation time, a description, and five integer and five
	 * text parameters. upgradeToVersion12 later adds a reason column.
	 */
	public static void createRulesHistoryTable(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE rules_history" +
				" (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "id_rule INTEGER NOT NULL, " +
                "date_creation INTEGER NOT NULL, " +
                "type INTEGER NOT NULL, " +
                "description TEXT NULL, " +
                "param_int_1 INTEGER NULL, " +
				"param_int_2 INTEGER NULL, " +
				"param_int_3 INTEGER NULL, " +
				"param_int_4 INTEGER NULL, " +
				"param_int_5 INTEGER NULL, " +
				"param_str_1 TEXT NULL, " +
				"param_str_2 TEXT NULL, " +
				"param_str_3 TEXT NULL, " +
				"param_str_4 TEXT NULL, " +
				"param_str_5 TEXT NULL, " +
				"FOREIGN KEY(id_rule) REFERENCES rules(id_rule)" +
				");");
	}

    /**
     * Every column named in migrateConditionToTrigger's INSERT must exist here, so the two lists
     * have to change together.
     */
    public static void createRulesTriggersTable(SQLiteDatabase db) {
    	db.execSQL("CREATE TABLE rules_triggers" +
				" (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "id_rule INTEGER NOT NULL, " +
                "id_trigger INTEGER NOT NULL, " +
                "interval INTEGER NULL, " +
                "interval_type INTEGER NULL, " +
				"date_to_run INTEGER NULL, " +
				"alarm_type INTEGER NULL, " +
				"is_repeating INTEGER NULL, " +
				"weekdays INTEGER NULL, " +
				"id_alarm INTEGER NULL, " +
				"headset_type INTEGER NULL, " +
				"headset_onoff INTEGER NULL, " +
                "param_int_1 INTEGER NULL, " +
                "param_int_2 INTEGER NULL, " +
                "param_int_3 INTEGER NULL, " +
                "param_int_4 INTEGER NULL, " +
                "param_int_5 INTEGER NULL, " +
                "param_str_1 TEXT NULL, " +
                "param_str_2 TEXT NULL, " +
                "param_str_3 TEXT NULL, " +
                "param_str_4 TEXT NULL, " +
                "param_str_5 TEXT NULL, " +
                "FOREIGN KEY(id_rule) REFERENCES rules(id_rule)" +
				");");
	}
	
	/**
	 * Inserts one row of the given condition into rules_conditions for each rule that
	 * DatabaseHandler returns for the trigger type, using one transaction per rule. The same
	 * Condition instance supplies the column values for every rule.
	 */
	public static void addConditionForTrigger(SQLiteDatabase db, Condition condition, TriggerType trigger, DatabaseHandler databaseHandler) {
		List<Rule> rules = databaseHandler.getRulesByTriggerType(trigger, db);
		
		for (Rule rule : rules) {
		    try {
		         //Insert the given condition for these rules
				db.beginTransaction();
			     ContentValues values = new ContentValues();

			     values.put("id_condition", condition.getType2());
			     values.put("id_rule", rule.getId());
			     condition.toContentValues(values);

			     db.insert("rules_conditions", null, values);
			     db.setTransactionSuccessful();
		     }
		     finally {
		         db.endTransaction();
		     }
		}
	}
}
