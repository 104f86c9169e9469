/*
 * Turns off App's logging and debug flags, clears the shadow log, and then calls each of App's log
 * and report methods, including with null messages. It checks which entries reach the "App" tag;
 * reaching the assertions at all shows that none of the calls threw.
 */
package com.bradero.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.List;

/**
 * With logging off, App.log drops verbose and debug messages, and no log or report call throws.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppLogTest {

    @Test
    public void loggingOffKeepsErrorsAndReportsAndThrowsNothing() {
        App.logEnabled = false;
        App.debugEnabled = false;
        // The log is cleared after the flags are set, so only entries from the calls below are
        // counted.
        ShadowLog.clear();

        App.log("verbose", LogType.LOG_TYPE_V);
        App.log("debug", LogLevel.LOG_TYPE_D);
        App.logDebug("debug only");
        App.log(null, LogType.LOG_TYPE_W);
        App.log("error", LogType.LOG_TYPE_E);
        RuntimeException failure = new RuntimeException("failure");
        App.reportThrowable("report", failure);
        App.reportThrowableWithData("report with data", new HashMap<String, String>(), failure);
        App.logThrowable(null, failure, false);

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("App");
        // Exactly five entries are expected under the tag. The first is the warning sent with a
        // null message, the second is the error text, and the third carries the very throwable
        // object passed to reportThrowable.
        assertEquals(5, logs.size());
        assertEquals(Log.WARN, logs.get(0).type);
        assertEquals("error", logs.get(1).msg);
        assertSame(failure, logs.get(2).throwable);
    }
}
