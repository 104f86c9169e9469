package com.commonsware.cwac.wakeful;

import android.annotation.TargetApi;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import java.util.HashMap;

/**
 * Base class for a Service that holds a wake lock while it works.
 * Subclasses implement {@link #doWakefulWork(Intent)}, which is called
 * from {@link #onStartCommand(Intent, int, int)}, and call {@link #release()}
 * when the work is done.
 */
@TargetApi(5)
public abstract class WakefulService extends Service {

	/**
	 * There is one lazily created lock shared by every subclass.
	 */
	private static volatile PowerManager.WakeLock wakeLock = null;
	/**
	 * Intent extra set by startWakeful when it has acquired a hold for this start.
	 */
	private static final String EXTRA_LOCK_ACQUIRED = "com.commonsware.cwac.wakeful.WakefulService.LOCK_ACQUIRED";
	/**
	 * These are debug counts per component class name, changed only under the class lock.
	 */
	static final HashMap<String, Integer> wakeCounts = new HashMap<String, Integer>();
    static final Boolean debug = true;

	protected static synchronized PowerManager.WakeLock getWakeLock(Context context) {
	    if (wakeLock == null) {
	        PowerManager mgr = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
	        // A partial wake lock keeps the CPU running. Wake locks count references by default,
	        // so each acquire needs its own release.
	        wakeLock = mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "com.sampleapp.services");
	    }
	    return wakeLock;
	} 

	protected abstract void doWakefulWork(Intent intent);

	/**
	 * Starts the service and acquires the wake lock.
	 *
     * @param context The context to start the service from.
     * @param intent The description of the Service to start.
	 */
	public static void startWakeful(Context context, Intent intent) {
	    startWakeful(context, intent, true);
	}

    /**
     * Starts the service and optionally acquires the wake lock.
     *
     * @param context The context to start the service from.
	 * @param intent The description of the Service to start.
     * @param acquireWakeLock {@code true} if wake lock should be acquired, {@code false} otherwise.
     */
    public static void startWakeful(Context context, Intent intent, boolean acquireWakeLock) {
        if(debug) {
            synchronized (WakefulService.class) {
	            // Counts decrease in release under getClass().getName(), so they balance only when
	            // the intent names the subclass.
	            String key = intent.getComponent() != null ? intent.getComponent().getClassName() : "com.sampleapp.services";
	            Log.d("WakefulService", "Acquiring lock for " + key);
	            Integer c = wakeCounts.get(key);
	            c = c == null ? 0 : c;
	            wakeCounts.put(key, c + 1);
            }
        }
        if (acquireWakeLock) {
            getWakeLock(context.getApplicationContext()).acquire();
            intent = new Intent(intent).putExtra(EXTRA_LOCK_ACQUIRED, true);
        }
	    context.startService(intent);
	}

    /**
     * Acquires the wake lock if needed, runs the work and asks for the intent
     * to be redelivered if the service is restarted.
     */
    @Override
	public int onStartCommand(Intent intent, int flags, int startId) {
        PowerManager.WakeLock lock = getWakeLock(this.getApplicationContext());
        // A held lock is not acquired again for a normal start after startWakeful acquired it,
        // so that start does not add a second hold.
        if (!lock.isHeld() || (flags & START_FLAG_REDELIVERY) != 0
                || intent == null || !intent.getBooleanExtra(EXTRA_LOCK_ACQUIRED, false)) {
            lock.acquire();
        }
	    try {
	        doWakefulWork(intent);
        } finally {
            // the lock stays held here; release() frees it
            if(getWakeLock(this.getApplicationContext()).isHeld()) {
            }
        }
	    super.onStartCommand(intent, flags, startId);
	    // If the process dies before the work finishes, the intent is delivered again with
	    // START_FLAG_REDELIVERY set.
	    return START_REDELIVER_INTENT;
	}

    @Override
	public IBinder onBind(Intent intent) {
	    return null;
	}

	public void release() {
        PowerManager.WakeLock lock = getWakeLock(getApplicationContext());
	    if (lock.isHeld()) {
			try {
                lock.release();
			} catch (Exception e) {
				Log.e("WakefulService", "WakefulService - Error releasing lock: " + e.getMessage());
			}
	    }
	    if (debug) {
            synchronized (WakefulService.class) {
	            Integer c = wakeCounts.get(this.getClass().getName());
	            c = c == null ? 0 : c;
	            // The count never drops below zero.
	            wakeCounts.put(this.getClass().getName(), c > 0 ? --c : 0);
                Log.d("WakefulService", "Releasing lock for " + this.getClass().getName());
	            logRunning();
            }
		}
	}

	private static void logRunning(){
	    String msg = "Still running: ";
        for(String k : wakeCounts.keySet()) {
            // Only classes with a positive count are listed.
            msg = wakeCounts.get(k) > 0 ? msg + k + ", " : msg;
        }
        Log.d("WakefulService", msg);
	}

}
