// Stand-in for CWAC Wakeful's com.commonsware.cwac.wakeful.WakefulIntentService (not served; the tree's own
// WakefulService beside it is a plain Service with another contract): an IntentService that holds a partial
// wake lock for each start until its doWakefulWork has run.
package com.commonsware.cwac.wakeful;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

public abstract class WakefulIntentService extends IntentService {

    private static PowerManager.WakeLock lockStatic = null;

    protected abstract void doWakefulWork(Intent intent);

    public WakefulIntentService(String name) {
        super(name);
        setIntentRedelivery(true);
    }

    private static synchronized PowerManager.WakeLock getLock(Context context) {
        if (lockStatic == null) {
            PowerManager mgr = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            lockStatic = mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "com.commonsware.cwac.wakeful.WakefulIntentService");
            lockStatic.setReferenceCounted(true);
        }
        return lockStatic;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        getLock(getApplicationContext()).acquire();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected final void onHandleIntent(Intent intent) {
        try {
            doWakefulWork(intent);
        } finally {
            PowerManager.WakeLock lock = getLock(getApplicationContext());
            if (lock.isHeld()) {
                lock.release();
            }
        }
    }
}
