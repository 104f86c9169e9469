/*
 * Two Robolectric tests run against App, the manifest's Application. One checks the configuration
 * and database that start-up leaves in static holders. The other checks that recording the store
 * as installer changes the store check but not the licence or pro state. Both read state only
 * through static methods, so they depend on App.onCreate having run before each test.
 */
package com.alralio.alarmpadpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alralio.alarmpad.commons.AlarmPadApp;
import com.bradero.alarm.DismissOption;
import com.bradero.main.TalkerConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/**
 * The manifest's Application starts: the pro configuration is in force and the database is open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class AppStartTest {

    @Test
    public void startBuildsProConfigurationAndOpensDatabase() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);

        TalkerConfig config = com.bradero.main.App.getConfig();
        assertEquals("com.alralio.alarmpadpro", config.getPackageName());
        assertEquals("com.alralio.alarmpadpro.provider", config.getAuthority());
        assertTrue(config.isShowDebug());
        assertNotNull(DismissOption.nfcOption);
        assertNotNull(DismissOption.qrCodeOption);

        // assertSame: the handler from AlarmPadApp.isDisabled must be the very object
        // App.getDatabase returns, not just an equal one.
        assertSame(AlarmPadApp.isDisabled(), com.bradero.main.App.getDatabase());
        assertTrue(new java.io.File(com.bradero.main.App.getDatabase().getReadableDatabase().getPath()).exists());
    }

    @Test
    public void playStoreInstallUnlocksNothing() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(com.bradero.main.App.isInstalledFromPlayStore());

        // Before this call no installer is recorded, so the store check above is false; setting
        // the installer is what flips it.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");

        assertTrue(com.bradero.main.App.isInstalledFromPlayStore());
        assertTrue(com.bradero.main.App.isPlayStoreOnlyUnlicensed(app));
        assertFalse(com.bradero.main.App.isLicensed());
        assertFalse(com.bradero.main.App.isPro());
    }
}
