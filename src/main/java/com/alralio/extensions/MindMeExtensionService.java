/*
 * Service that runs extension updates and rebroadcasts extension changes. On creation it registers
 * with the ExtensionManager singleton for change callbacks, creates a MindMe updater and a
 * DashClock host, and schedules the hourly refresh alarm; onDestroy undoes these. An
 * UPDATE_EXTENSIONS start intent updates one named component or every listed extension, routing
 * each to the DashClock host or the MindMe updater under a wake lock. Change callbacks are
 * debounced through a handler into EXTENSIONS_CHANGED broadcasts.
 */
package com.alralio.extensions;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.text.TextUtils;

import com.bradero.main.App;
import com.bradero.main.LogType;

/**
 * Coordinates updates to extensions.
 */
public class MindMeExtensionService extends Service implements ExtensionChangeListener {
	
	private final String TAG = "MindMeExtensionService";
	private MindMeExtensionUpdater mindMeUpdater;
	private com.google.android.apps.dashclock.api.ExtensionHost dashClockUpdater;
	private ExtensionManager extensionManager;
	
	/**
	 * Bound to the looper of the thread that creates the service. Each message becomes one
	 * EXTENSIONS_CHANGED broadcast, with msg.obj holding the changed component or null.
	 */
	private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        	App.logDebug(TAG + " - onExtensionsChanged from " +
            		(msg.obj != null ? "extension " + msg.obj : "DashClock"));
        	sendBroadcast(new Intent("com.alralio.action.EXTENSIONS_CHANGED"));
        }
    };

	@Override
    public IBinder onBind(Intent intent) {
        // A start-only service: binding returns no interface.
        return null;
    }
	
	@Override
	public void onCreate() {
		super.onCreate();
		App.log(TAG + " - onCreate", LogType.LOG_TYPE_D);
		extensionManager = ExtensionManager.getInstance(this);
		extensionManager.addChangeListener(this);
		mindMeUpdater = new MindMeExtensionUpdater(this);
		dashClockUpdater = new com.google.android.apps.dashclock.api.ExtensionHost(this);
		// Refreshes every extension about hourly through PeriodicExtensionRefreshReceiver.
		((AlarmManager) getSystemService(ALARM_SERVICE)).setInexactRepeating(AlarmManager.ELAPSED_REALTIME,
				SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_HOUR, AlarmManager.INTERVAL_HOUR,
				PendingIntent.getBroadcast(this, 0, new Intent(this, PeriodicExtensionRefreshReceiver.class)
						.setAction("com.alralio.action.PERIODIC_ALARM"), PendingIntent.FLAG_UPDATE_CURRENT));
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		App.log(TAG + " - onDestroy", LogType.LOG_TYPE_D);
		// Drops any pending debounced message so no broadcast fires after the service is gone.
		handler.removeCallbacksAndMessages(null);
		extensionManager.removeChangeListener(this);
		mindMeUpdater.stop();
		dashClockUpdater.destroy();
	}
	
	@Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        App.log(TAG + " - onStartCommand: " +
        		(intent != null ? intent.toString() : "no intent"),
        		LogType.LOG_TYPE_D);
        // A null intent means the system restarted this sticky service, so there is no update to
        // run and no wakeful intent to complete.
        if (intent == null) return START_STICKY;
        if ("com.alralio.action.UPDATE_EXTENSIONS".equals(intent.getAction())) {
            handleUpdateIntent(intent);
        }
        // Releases the wake lock that WakefulBroadcastReceiver.startWakefulService took when
        // starting this service, as PeriodicExtensionRefreshReceiver does. It runs for every
        // non-null intent, whatever its action.
        WakefulBroadcastReceiver.completeWakefulIntent(intent);
        return START_STICKY;
    }
	
	@Override
	public void onExtensionChanged(ComponentName component) {
		// Clearing pending messages before queueing a new one collapses a burst into a single
		// broadcast that names only the last component. For example, changes at 0, 200 and 400 ms
		// give one broadcast at 900 ms.
		handler.removeCallbacksAndMessages(null);
        handler.sendMessageDelayed(handler.obtainMessage(0, component), 500);
	}
	
	private void handleUpdateIntent(Intent intent) {
        // The reason defaults to 0 when the extra is absent, while the periodic receiver sends 2.
        // The same code indexes both the DashClock and MindMe reason tables and is also passed on
        // as is.
        int reason = intent.getIntExtra("com.alralio.extra.UPDATE_REASON", 0);

        // Acquire a partial wakelock before we handle the update, making sure to release it in a
        // finally block below.
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        PowerManager.WakeLock wl = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                TAG);
        // The 30-second timeout lets the lock lapse on its own even if the update blocks before
        // the finally block runs.
        wl.acquire(30 * 1000L);

        try {
            // See if there is a specific component we should be updating.
            String targetComponentName = intent.getStringExtra("com.alralio.extra.COMPONENT_NAME");

            if (!TextUtils.isEmpty(targetComponentName)) {
                // A specific component to update.
                ComponentName component = ComponentName.unflattenFromString(targetComponentName);
                if (extensionManager.isDashClockExtension(component)) 
                	dashClockUpdater.execute(component,
	                		com.google.android.apps.dashclock.api.ExtensionHost.UPDATE_OPERATIONS.get(reason),
	                		500, reason);
                else
                	mindMeUpdater.updateExtension(component,
                			MindMeExtensionUpdater.updateReasons.get(reason),
                			500, reason);
            	
            } else {
                // No specific component specified: update every extension.
                for (ComponentName component : extensionManager.getExtensionComponents()) {
                    if (extensionManager.isDashClockExtension(component)) {
                    	dashClockUpdater.execute(component,
    	                		com.google.android.apps.dashclock.api.ExtensionHost.UPDATE_OPERATIONS.get(reason),
    	                		500, reason);
                    } else {
    	                mindMeUpdater.updateExtension(component,
    	                		MindMeExtensionUpdater.updateReasons.get(reason),
    	                		500, reason);
	                }
                }
            }

        } finally {
            wl.release();
        }
    }

}
