/*
 * Two-phase work: BackgroundTask calls runInBackground off the main thread, then onComplete on it.
 */
package com.alralio.commons.task;

public interface TaskCallback {
    public void runInBackground();
    public void onComplete();
}
