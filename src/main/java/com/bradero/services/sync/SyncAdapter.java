/*
 * onPerformSync stops at once when sync is not allowed, then runs the device sync, the rule sync
 * and the push in that order, each switched by an extra. syncRules first sends the local dirty
 * rules and then, with a fresh dirty snapshot, merges the server's rules, so records saved in the
 * first pass are matched in the second. A ServerException from any step skips the remaining steps
 * and is counted in the sync stats.
 */
package com.bradero.services.sync;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;
import android.text.TextUtils;

import com.alralio.serverlib.api.DeviceService;
import com.alralio.serverlib.api.ObjectService;
import com.alralio.serverlib.api.ServerException;
import com.alralio.serverlib.api.ServiceFactory;
import com.alralio.serverlib.model.AccessLevel;
import com.alralio.serverlib.model.Device;
import com.alralio.serverlib.model.Record;
import com.bradero.db.DatabaseHandler;
import com.bradero.db.DirtyRule;
import com.bradero.db.DirtyRulesSnapshot;
import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.model.Rule;
import com.bradero.utils.SyncHelper;

import org.joda.time.DateTime;
import org.json.JSONException;

import java.util.List;

/**
 * Synchronizes the rules and the devices of the signed-in user with the server, as asked by the
 * extras SyncHelper.requestSync sets: local changes (dirty status 1 new, 2 changed, 3 deleted) are
 * sent first, then the server's rules and devices are brought in. Nothing runs while sync is not
 * allowed (SyncHelper.canSync: the paid product and a verified user). When done, the 30 s timeout
 * is cancelled and, if asked, the other devices are told to synchronize.
 */
public class SyncAdapter extends AbstractThreadedSyncAdapter {

    public SyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
        // This return comes before the try, so the timeout alarm is not cancelled on this path.
        if (!SyncHelper.canSync()) {
            App.log("SyncAdapter - Sync not allowed", LogType.LOG_TYPE_I);
            return;
        }
        ServiceFactory factory = App.getConfig().getServiceFactory();
        DatabaseHandler db = (DatabaseHandler) App.getDatabase();
        try {
            // Devices and rules default to on when their extra is absent; the push defaults to
            // off.
            if (extras.getBoolean("com.alralio.extra.synchronize_devices", true)) {
                syncDevices(factory.getDeviceService(getContext()), db);
            }
            if (extras.getBoolean("com.alralio.extra.synchronize_data", true)) {
                syncRules(factory.getObjectService(getContext()), db);
            }
            if (extras.getBoolean("com.alralio.extra.send_push", false)) {
                SyncHelper.pushAction("com.alralio.action.synchronize_data");
            }
        } catch (ServerException e) {
            syncResult.stats.numIoExceptions++;
            App.logThrowable("SyncAdapter - Error synchronizing", e, false);
        } finally {
            // Runs however the try ends, including after a ServerException.
            App.getAlarmManager().cancel(SyncHelper.syncTimeoutIntent());
        }
    }

    private void syncRules(ObjectService objects, DatabaseHandler db) throws ServerException {
        DirtyRulesSnapshot snapshot = db.getAllDirtyRules();

        for (DirtyRule dirty : snapshot.getDirtyRules()) {
            if (dirty.getStatus() == 1 || dirty.getStatus() == 2) {
                Rule rule = db.getRule(dirty.getRuleId());
                // A dirty entry whose rule no longer exists is left untouched.
                if (rule != null) {
                    if (TextUtils.isEmpty(rule.getIdentifier())) {
                        rule.setIdentifier(dirty.getIdentifier());
                    }
                    Record saved = objects.saveObject(rule);
                    db.syncServerInfo(rule.getId(), saved);
                    // Status 0 clears the change and stores the server identifier and date that
                    // the second pass uses to match and compare this rule.
                    db.markRuleDirty(rule.getId(), saved.getIdentifier(), 0, new DateTime(saved.getDate()));
                }
            } else if (dirty.getStatus() == 3) {
                // Only a deleted rule with a server identifier is passed to cacheObject; its dirty
                // entry is removed either way.
                if (!TextUtils.isEmpty(dirty.getIdentifier())) {
                    objects.cacheObject(dirty);
                }
                db.deleteDirtyRule(dirty.getRuleId());
            }
        }

        // Re-read so the identifiers and dates written in the loop above are seen when matching
        // server records.
        snapshot = db.getAllDirtyRules();
        for (Record record : objects.queryObjects("rules", "id_rule", AccessLevel.CURRENT_USER_ONLY)) {
            DirtyRule local = snapshot.getRulesByServerId().get(record.getIdentifier());
            if (objects.isCached(record)) {
                // marked deleted on the server
                if (local != null && db.getRule(local.getRuleId()) != null) {
                    db.deleteRuleById(local.getRuleId(), true, true);
                }
                continue;
            }
            // A server record not newer than the local date is skipped, equal dates included:
            // local 10:00 with server 10:00 is skipped, while server 10:05 goes on. A local entry
            // without a date is never skipped at this check.
            if (local != null && (local.getDate() != null && !record.getDate().after(local.getDate()))) {
                continue;
            }
            Rule rule;
            try {
                rule = Rule.JSON_CREATOR.parse(record.getIdentifier(), record.getJson());
            } catch (JSONException e) {
                // A record that fails to parse is skipped, leaving the local rule unchanged.
                continue;
            }
            if (rule == null) {
                continue;
            }
            rule.setDate(record.getDate());
            // An update keeps the local id. A dirty entry whose rule no longer exists matches
            // neither branch, so that rule is not recreated.
            if (local != null && db.getRule(local.getRuleId()) != null) {
                rule.setId(local.getRuleId());
                db.updateRule(rule, true);
            } else if (local == null) {
                db.addRule(rule, true);
            }
        }
    }

    private void syncDevices(DeviceService devices, DatabaseHandler db) throws ServerException {
        List<Device> remote = devices.getDevices(true);
        for (Device device : remote) {
            String id = device.getId();
            // The branches are tried in order, so a device for which isRegistered is true is
            // deleted locally before any other check runs.
            if (devices.isRegistered(device)) {
                // marked deleted on the server
                db.deleteDevice(id);
            } else if (db.isDeviceDeleted(id)) {
                // A device deleted locally is passed to registerDevice, and its local row is then
                // removed.
                devices.registerDevice(device);
                db.deleteDevice(id);
            } else if (!db.deviceExists(id)) {
                db.insertDevice(device);
            } else if (db.hasDirtyDevices(id) && !db.getDeviceName(id).equals(device.getName())) {
                // Only a dirty device whose local name differs sends that name to the server and
                // clears its dirty status; otherwise the server's name overwrites the local one.
                devices.renameDevice(device, db.getDeviceName(id));
                db.updateDeviceDirtyStatus(id, 0);
            } else {
                db.updateDeviceName(id, device.getName());
            }
        }
    }
}
