/*
 * Calls a callback's stopService once, after delaySeconds (10 by default), on a one-thread
 * scheduled executor, unless cancel() runs first. start() schedules the task, and cancel() sets
 * the stopped flag and shuts the executor down; the task checks that flag before calling back.
 */
package com.bradero.services;

import com.bradero.main.App;
import com.bradero.main.LogType;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class StopServiceTimer {

	final StopServiceCallback callback;
	private ScheduledExecutorService executor;
	final int delaySeconds;
	/**
	 * Read by the executor thread and written by cancel().
	 */
	boolean stopped = false;

	public StopServiceTimer(StopServiceCallback callback, int delaySeconds) {
		this.delaySeconds = delaySeconds;
		App.log("StopServiceTimer - Starting service timer for "
				+ callback.getClass().getName(), LogType.LOG_TYPE_I);
		this.callback = callback;
		this.executor = Executors.newScheduledThreadPool(1);
	}

	public StopServiceTimer(StopServiceCallback callback) {
		this(callback, 10);
	}

	public void start() {
		try {
			executor.schedule(new Runnable() {

				@Override
				public void run() {
					try {
						if (!stopped) {
							callback.stopService();
						}
					} finally {
						// Shuts the executor down once the task has run, so its thread does not
						// linger, whether or not the callback ran or threw.
						executor.shutdown();
					}
				}
			}, delaySeconds, TimeUnit.SECONDS);
		} catch (Exception e) {
			App.logDebug("StopServiceTimer - Error starting timer: "
					+ e.getMessage());
			// If scheduling throws, the service is stopped at once instead of after the delay.
			callback.stopService();
		}
	}

	public void cancel() {
		this.stopped = true;
		try {
			executor.shutdownNow();
		} catch (Exception e) {
			App.logDebug("StopServiceTimer - Error stopping timer: "
					+ e.getMessage());
		}
	}
}
