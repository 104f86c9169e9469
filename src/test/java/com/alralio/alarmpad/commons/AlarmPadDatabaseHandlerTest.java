/*
 * Robolectric tests of the app database. The first test checks that the started application has
 * the version 15 schema and exactly one alarm category row, and that running startup again adds no
 * second category. The second test rebuilds a version 13 schema with one bare quick alarm rule,
 * reopens the database and checks that the upgrade reaches version 15, keeps the rule and links it
 * to the category. Both reach the database through the static App.getDatabase.
 */
package com.alralio.alarmpad.commons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.bradero.db.DatabaseUpgrade;
import com.bradero.main.App;
import com.bradero.model.QuickRuleType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlarmPadDatabaseHandlerTest {

    /**
     * Selection argument that matches the category rows by their quick rule type id.
     */
    private static final String[] CATEGORY = {String.valueOf(QuickRuleType.ALARM_CATEGORY.getId())};

    @Test
    public void startCreatesSchemaAndOneDefaultCategoryAndASecondStartAddsNone() {
        // Getting the application has already run one start; the onStartup call below is the
        // second.
        AlarmPadApp app = (AlarmPadApp) RuntimeEnvironment.getApplication();
        SQLiteDatabase db = App.getDatabase().getReadableDatabase();
        assertEquals(15, db.getVersion());
        for (String table : new String[]{"rules", "rules_triggers", "rules_history", "dirty_rules", "devices",
                "rules_devices", "users", "rules_instances", "reminders", "weather", "google_place"}) {
            // queryNumEntries fails on a missing table, so this loop checks that each table
            // exists; the counts are not used.
            DatabaseUtils.queryNumEntries(db, table);
        }
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "rules", "id_quick_rule_type = ?", CATEGORY));
        assertEquals(1, App.getDatabase().getAlarmRuleCategories().size());

        // A second start must find the existing category and leave the count at one.
        app.onStartup();

        db = App.getDatabase().getReadableDatabase();
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "rules", "id_quick_rule_type = ?", CATEGORY));
    }

    @Test
    public void upgradeFromVersion13KeepsTheRuleAndMovesItIntoTheNewCategory() {
        RuntimeEnvironment.getApplication();
        SQLiteDatabase db = App.getDatabase().getWritableDatabase();
        // Back to the version 13 schema: no category columns, no rules_instances, no category yet.
        db.execSQL("DROP TABLE rules");
        db.execSQL("CREATE TABLE rules (id_rule INTEGER PRIMARY KEY AUTOINCREMENT, date_creation INTEGER, active INTEGER, desc_actions TEXT, desc_conditions TEXT, id_main_action INTEGER, delete_after_run INTEGER, id_quick_rule_type INTEGER, id_task INTEGER, id_trigger INTEGER, desc_triggers TEXT, alert_options INTEGER, category_title TEXT, category_color_id INTEGER, run_count INTEGER, category_icon_id INTEGER, param_int_1 INTEGER, param_int_2 INTEGER, server_id TEXT, read_only INTEGER, last_update_server INTEGER, owner_id TEXT)");
        db.execSQL("DROP TABLE dirty_rules");
        DatabaseUpgrade.createDirtyRulesTable(db);
        db.execSQL("DROP TABLE rules_instances");
        // A bare quick alarm row with only the columns a version 13 rule needs here; its id is
        // checked after the upgrade.
        ContentValues alarm = new ContentValues();
        alarm.put("date_creation", 0L);
        alarm.put("active", 1);
        alarm.put("id_quick_rule_type", QuickRuleType.QUICK_ALARM.getId());
        long ruleId = db.insert("rules", null, alarm);
        // Marking version 13 and closing makes the next open see the old version and run the
        // upgrade.
        db.setVersion(13);
        db.close();

        db = App.getDatabase().getWritableDatabase();

        assertEquals(15, db.getVersion());
        assertTrue(App.getDatabase().ruleExists(ruleId));
        // Takes the id of the category row, which the upgrade must have created.
        long categoryId = DatabaseUtils.longForQuery(db, "SELECT id_rule FROM rules WHERE id_quick_rule_type = ?", CATEGORY);
        // The upgraded rule must point at that category through the new column.
        assertEquals(categoryId, DatabaseUtils.longForQuery(db, "SELECT id_rule_category FROM rules WHERE id_rule = " + ruleId, null));
        // A successful insert shows that the upgrade recreated rules_instances.
        assertTrue(App.getDatabase().insertRuleInstance(ruleId) > 0);
        // the bare version-13 row lacks what later tests' rule loading reads; the process shares this database
        db.delete("rules_instances", "id_rule = ?", new String[]{String.valueOf(ruleId)});
        db.delete("rules", "id_rule = ?", new String[]{String.valueOf(ruleId)});
    }
}
