/*
 * Application subclass that builds and installs the app-wide TalkerConfig at startup and owns a
 * lazily created database handler. onStartup calls createConfig, which chains the builder setters,
 * registers the NFC and QR-code dismiss options, and fills the ignored keys, section items and an
 * empty item-state map before installing the config. Only after that does it open and close a
 * readable database, so the handler's create and upgrade hooks run. Any exception is logged and
 * reported instead of being rethrown, so startup carries on.
 */
package com.alralio.alarmpad.commons;

import android.Manifest;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;

import com.alralio.googlemapshandler.factory.MapFragmentFactory;
import com.alralio.parse.main.ParseServiceFactory;
import com.bradero.alarm.DismissOption;
import com.bradero.alarm.NfcDismissSnoozeOption;
import com.bradero.alarm.QrCodeDismissSnoozeOption;
import com.bradero.main.App;
import com.bradero.main.IntentFactory;
import com.bradero.main.LogType;
import com.bradero.main.TalkerConfig;
import com.bradero.model.QuickRuleType;
import com.bradero.settings.NfcDismissOptionSettingsDialog;
import com.bradero.settings.QrCodeDismissOptionSettingsDialog;
import com.bradero.tasker.PassThroughData;
import com.bradero.tasker.eventplugin.EditAlarmEventTaskerPluginActivity;
import com.bradero.ui.listviewitems.alerts.ListItemType;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AlarmPadApp extends App {

    /**
     * The database.
     */
    private static AlarmPadDatabaseHandler db = null;

    /*
     * On startup.
     */
    @Override
    protected void onStartup() {
        Log.i("AlarmPad", "Starting AlarmPad");
        try {
            // The config must be installed before the database is touched on the next lines.
            createConfig("com.alralio.alarmpad");

            // Forcing DB instantiation so that the default alarm category is created if it doesn't exist
            SQLiteDatabase db = App.getDatabase().getReadableDatabase();
            db.close();

        } catch (Exception e){
            String msg = "AlarmPadApp - Error on onCreate(): " + e.getMessage();
            App.log(msg, LogType.LOG_TYPE_E);
            // The report carries an empty data map; the message and the exception are the only
            // context.
            reportThrowableWithData(msg, new HashMap<>(), e);
        }
    }

    protected TalkerConfig createConfig(String packageName) {

        TalkerConfig config = new TalkerConfig(packageName)
                .addItems(new QuickRuleType[]{QuickRuleType.QUICK_ALARM})
                .setServiceClass(ParseServiceFactory.class)
                .setMapHandlerClass(MapFragmentFactory.class)
                .setAuthority("com.alralio.alarmpad.provider")
                .setLabelResId(StringIds.default_label)
                .setSecondaryResId(StringIds.alarm_settings)
                .setLayoutMode(2)
                .setDisplayFlags(false, false, false)
                .setAutoCollapse(true)
                .setCompact(false)
                .setCustomIntent(true, new IntentFactory() {
                    @Override
                    public Intent createIntent(Bundle vars) {
                        // A new intent is built on each call. It carries the query action and the
                        // edit activity's class name as an extra, and the passed bundle is
                        // attached through PassThroughData.
                        Intent intent = new Intent(
                                "com.twofortyfouram.locale.intent.action.REQUEST_QUERY")
                                .putExtra(
                                        "com.twofortyfouram.locale.intent.extra.ACTIVITY",
                                        EditAlarmEventTaskerPluginActivity.class
                                                .getName());

                        PassThroughData.putPassThroughData(intent, vars);
                        return intent;
                    }
                })
                .setExclusive(true)
                .setNotifications(true)
                .setDatabase(isDisabled())
                .setExtras(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_CALENDAR, Manifest.permission.RECORD_AUDIO})
                .setAdUnitIds("YOUR_AD_UNIT_ID_1","YOUR_AD_UNIT_ID_2");

        // The classes are registered statically on DismissOption, so each createConfig call
        // registers the same pair again.
        DismissOption.setNfcOption(NfcDismissOptionSettingsDialog.class, NfcDismissSnoozeOption.class);
        DismissOption.setQrCodeOption(QrCodeDismissOptionSettingsDialog.class, QrCodeDismissSnoozeOption.class);

        // Forced to false each time a config is built; toggleProVersion changes it at runtime.
        config.setShowDebug(false);
        config.setTalkerProUrl("https://play.google.com/store/apps/details?id=com.alralio.alarmpadpro");
        config.setAppStoreUrl("https://play.google.com/store/apps/details?id=com.alralio.alarmpad");
        config.setSupportEmail("support@mail.example");

        // Preference keys listed here are placed in the config's ignored-items set.
        Set<String> ignored = new HashSet<>();
        ignored.add("pref_location_trigger");
        ignored.add("pref_display");
        config.setIgnoredItems(ignored);

        // Maps a preference section key to the item keys listed under it.
        Map<String, String[]> sectionItems = new HashMap<>();
        sectionItems.put("pref_voice_lang",new String[]{"prefAutodetectLanguage"});
        sectionItems.put("pref_audio",new String[]{"adjustVolume"});
        sectionItems.put("pref_display",new String[]{"displaySpokenText"});
        config.setSectionItems(sectionItems);

        // Left empty, so no item states are set here.
        Map<ListItemType,Boolean> itemStates = new HashMap<>();
        config.setItemStates(itemStates);

        // Installed before it is returned, so the return value and the installed config are the
        // same object.
        setConfig(config);

        return config;

    }


    /**
     * Gets the database.
     * @return the database
     */
    public static synchronized AlarmPadDatabaseHandler isDisabled() {
        // Synchronized lazy creation, so concurrent first calls still produce one handler. It
        // needs getContext to be available when it is first called.
        if (db == null){
            db = new AlarmPadDatabaseHandler(getContext());
        }
        return db;
    }

}
