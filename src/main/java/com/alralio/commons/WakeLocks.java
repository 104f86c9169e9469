/*
 * Manages one process-wide wake lock held in a static field. Either acquire method creates and
 * acquires a lock only while that field is empty, and releaseWakeLock releases the lock and clears
 * the field. So whichever acquire call comes first wins, and later acquire calls do nothing until
 * a release.
 */
package com.alralio.commons;

import android.content.Context;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.text.TextUtils;

public class WakeLocks {

	/**
	 * This field is shared by acquireWakeLock and acquireScreenWakeLock. It is non-null only
	 * between a successful acquire and the matching release.
	 */
	private static WakeLock wakeLock;

	/**
	 * Returns a new partial wake lock that has not been acquired; the caller decides when to
	 * acquire it. A null or empty tag is replaced with a fixed tag, so newWakeLock never receives
	 * an empty one.
	 */
	public static WakeLock createWakeLock(final Context context, String tag) {
		final PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		return TextUtils.isEmpty(tag) ? pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MindMeCommonsEmptyWakeLockTag") : pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);
	}

	/**
	 * Acquires without a timeout, so the CPU stays awake until releaseWakeLock runs. If a lock is
	 * already stored, including a screen lock, this call does nothing.
	 */
	public static void acquireWakeLock(final Context context, String tag) {
		if (wakeLock == null) {
			wakeLock = createWakeLock(context, tag);
			wakeLock.acquire();
		}
	}

	public static void acquireScreenWakeLock(final Context context, String tag) {

		if (wakeLock == null) {

			PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			
			// SCREEN_BRIGHT_WAKE_LOCK keeps the screen on at full brightness.
			// ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired.
			// ON_AFTER_RELEASE resets the user-activity timer on release, so the screen stays on a
			// little longer. The tag is passed through as given.
			wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, tag);
			wakeLock.acquire();
		}
	}

	public static void releaseWakeLock() {
		// The field is cleared only inside this branch, after a release of a lock that is still
		// held.
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
			wakeLock = null;
		}
	}

}
