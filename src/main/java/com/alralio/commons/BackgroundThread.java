/*
 * Moves work off the caller's thread onto one shared HandlerThread that is started when the class
 * first initializes. Every posted Runnable runs on that single thread, one at a time, in posting
 * order, so a slow task delays the ones queued after it.
 */
package com.alralio.commons;

import android.os.Handler;
import android.os.HandlerThread;

public final class BackgroundThread {
	
	private static final HandlerThread handlerThread = new HandlerThread("AsyncHandler");
	private static final Handler handler;
	static {
		// start() must come before getLooper. For a thread that is not alive, getLooper returns
		// null, and for a running thread it blocks until the looper exists.
		handlerThread.start();
		handler = new Handler(handlerThread.getLooper());
	}
	
	/**
	 * Returns at once. The runnable runs later on the background thread, so it must not touch
	 * views, which belong to the main thread.
	 */
	public static void post(final Runnable runnable) {
		handler.post(runnable);
	}

}
