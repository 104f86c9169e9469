/*
 * Dispatches sync and remote-alarm broadcasts by their action string. The sync actions build
 * extras through SyncHelper and request a sync. The timeout action cancels a running sync for the
 * logged-in account and broadcasts a failure report to the app's own package. The remote-alarm
 * actions show or cancel a notification about another device's ringing alarm, push a dismiss or
 * snooze action, or turn processed actions into local alarm broadcasts. Unknown actions are
 * ignored.
 */
package com.bradero.receivers;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alralio.serverlib.api.ServiceFactory;
import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.main.NotificationHelper;
import com.bradero.utils.SyncHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class SynchronizationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        App.log("SynchronizationReceiver - Receiving intent " + intent.getAction(), LogType.LOG_TYPE_I);

        if ("com.alralio.action.synchronize_data".equals(intent.getAction())) {
            // A data sync uses the default extras from SyncHelper unchanged.
            Bundle bundle = SyncHelper.syncExtras(false);
            SyncHelper.requestSync(bundle);
        } else if ("com.alralio.action.synchronize_devices".equals(intent.getAction())) {
            Bundle bundle = SyncHelper.syncExtras(false);
            // A device sync starts from the same defaults, then turns data sync off and device
            // sync on.
            bundle.putBoolean("com.alralio.extra.synchronize_data", false);
            bundle.putBoolean("com.alralio.extra.synchronize_devices", true);
            SyncHelper.requestSync(bundle);
        } else if ("com.alralio.action.timeout_sync".equals(intent.getAction())) {
            ServiceFactory serviceFactory = App.getConfig().getServiceFactory();

            // The sync is cancelled only when a service factory exists, the user is logged in and
            // a sync is running for that account and authority; otherwise the timeout does
            // nothing.
            if (serviceFactory != null && serviceFactory.getAccountService().isLoggedIn()
                    && ContentResolver.isSyncActive(SyncHelper.accountFor(serviceFactory), App.getConfig().getSyncAuthority())) {
                // setPackage limits the failure report to the app's own package, and the report is
                // sent before the sync is cancelled.
                Intent timeoutIntent = new Intent("com.alralio.action.report_sync_failed");
                timeoutIntent.setPackage(App.getConfig().getAppPackageName());
                context.sendBroadcast(timeoutIntent);
                ContentResolver.cancelSync(SyncHelper.accountFor(serviceFactory), App.getConfig().getSyncAuthority());
            }
        } else if ("com.alralio.action.notify_alarm_ringing".equals(intent.getAction())) {
            // The JSON payload is read from the com.parse.Data extra; an empty or missing string
            // skips the notification.
            String dataJson = intent.getExtras().getString("com.parse.Data");
            if (!TextUtils.isEmpty(dataJson)) {
                try {
                    JSONObject jsonObject = new JSONObject(dataJson);
                    // All four keys are required; getString throws JSONException for a missing
                    // key, which is caught below, so no notification is shown.
                    String senderId = jsonObject.getString("id_device");
                    String senderInstallationId = jsonObject.getString("id_installation");
                    String senderDeviceName = jsonObject.getString("device_name");
                    String remoteAlarmTime = jsonObject.getString("alarmTime");

                    ServiceFactory serviceFactory = App.getConfig().getServiceFactory();
                    // The notification is suppressed when the sender id equals this device's id,
                    // so a device is not told about its own alarm; with no service factory it is
                    // shown.
                    if (serviceFactory == null || !serviceFactory.getDeviceService(context).getCurrentDevice().getId().equals(senderId)) {
                        NotificationHelper.showRemoteAlarmNotification(context, senderInstallationId, senderDeviceName, remoteAlarmTime);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if ("com.alralio.action.cancel_remote_notification".equals(intent.getAction())) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The same notification id is cancelled in the cancel, dismiss and snooze branches.
            notificationManager.cancel(-23422);
        } else if ("com.alralio.action.remote_dismiss".equals(intent.getAction())) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(-23422);
            // The pushed action name matches the process_remote_dismiss branch below, which turns
            // it into a local dismiss broadcast.
            SyncHelper.pushAction("com.alralio.action.process_remote_dismiss");
        } else if ("com.alralio.action.remote_snooze".equals(intent.getAction())) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(-23422);
            // Works like remote dismiss, pushing the action that the process_remote_snooze branch
            // handles.
            SyncHelper.pushAction("com.alralio.action.process_remote_snooze");
        } else if ("com.alralio.action.process_remote_dismiss".equals(intent.getAction())) {
            context.sendBroadcast(new Intent("com.bradero.alarm.ALARM_DISMISS"));
        } else if ("com.alralio.action.process_remote_snooze".equals(intent.getAction())) {
            context.sendBroadcast(new Intent("com.bradero.alarm.ALARM_SNOOZE"));
        }
    }
}
