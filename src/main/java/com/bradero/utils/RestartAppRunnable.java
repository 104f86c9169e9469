package com.bradero.utils;

/**
 * Ends the app's process; the launch that restartApp sets on AlarmManager then starts it afresh.
 */
class RestartAppRunnable implements Runnable {

    @Override
    public void run() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
