/*
 * Checks the next-alarm extension the way its host uses it: the service is found by its action and
 * metadata, then built, bound and driven through IExtension with a host stub that appends every
 * ExtensionData it gets to published. The host is made the binder caller by installing a package
 * carrying the extension's own signature and mapping a uid to it. After the initial update, saving
 * a new alarm must bring a second publish whose status is that alarm's time. tearDown deletes the
 * saved alarm so later tests don't see it.
 */
package com.bradero.services.dashclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;

import com.alralio.commons.compat.DeviceUtils;
import com.bradero.alarm.TestAlarms;
import com.bradero.main.App;
import com.bradero.model.ActionType;
import com.bradero.model.Rule;
import com.bradero.model.quickrules.RuleQuickAlarm;
import com.bradero.model.triggers.IntervalType;
import com.bradero.model.triggers.TriggerTime;
import com.google.android.apps.dashclock.api.DashClockExtension;
import com.google.android.apps.dashclock.api.ExtensionData;
import com.google.android.apps.dashclock.api.internal.IExtension;
import com.google.android.apps.dashclock.api.internal.IExtensionHost;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The next-alarm extension as the DashClock app sees it: found by its action, bound, initialised
 * and asked for data; it publishes again when an alarm is saved.
 */
@RunWith(RobolectricTestRunner.class)
public class DashClockAlarmTest {

    /**
     * Uid that dashClock maps to the host package and also sets as the calling uid; both uses must
     * share this one value so the caller resolves to that package.
     */
    private static final int DASHCLOCK_UID = 10077;

    /**
     * Index 0 holds the publish after the initial update and index 1 the one after saving; an
     * entry is null when the extension published no data.
     */
    private final List<ExtensionData> published = new ArrayList<ExtensionData>();
    private Rule alarm;

    @After
    public void tearDown() {
        // Only set once the test saved an alarm; after deleting it, TestAlarms.drain runs before
        // the next test begins.
        if (alarm != null) {
            App.getDatabase().deleteRuleById(alarm.getId(), false, false);
            TestAlarms.drain();
        }
    }

    /** The DashClock app: its package, signed as DashClock, is the caller of the extension. */
    private IExtensionHost dashClock(Application app) throws Exception {
        // The extension's signature field is private, so it is read by reflection and put on the
        // installed host package.
        Field field = DashClockExtension.class.getDeclaredField("DASHCLOCK_SIGNATURE");
        field.setAccessible(true);
        PackageInfo info = new PackageInfo();
        info.packageName = "net.nurik.roman.dashclock";
        info.signatures = new Signature[]{(Signature) field.get(null)};
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app.getPackageManager()).setPackagesForUid(DASHCLOCK_UID, info.packageName);
        // From here on, binder calls appear to come from the host package.
        ShadowBinder.setCallingUid(DASHCLOCK_UID);
        // Only publishUpdate is recorded; the other host callbacks do nothing.
        return new IExtensionHost.Stub() {
            @Override
            public void publishUpdate(ExtensionData data) {
                published.add(data);
            }

            @Override
            public void addWatchContentUris(String[] contentUris) {
            }

            @Override
            public void setUpdateWhenScreenOn(boolean updateWhenScreenOn) {
            }

            @Override
            public void removeAllWatchContentUris() {
            }
        };
    }

    private static String time(Application app, DateTime time) {
        // Formats with the device's time format so the expected status follows the same 12- or
        // 24-hour setting.
        return DeviceUtils.getTimeFormat(app).format(time.toDate());
    }

    @Test
    public void publishesTheNextActiveAlarmAndRefreshesWhenOneIsSaved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(DashClockExtension.ACTION_EXTENSION);
        // Resolves the extension as a host discovers it: a service answering the action, with its
        // metadata loaded.
        List<ResolveInfo> found = app.getPackageManager().queryIntentServices(bind, PackageManager.GET_META_DATA);
        assertEquals(1, found.size());
        assertEquals(DashClockAlarm.class.getName(), found.get(0).serviceInfo.name);
        assertEquals(DashClockExtension.PERMISSION_READ_EXTENSION_DATA, found.get(0).serviceInfo.permission);
        // The manifest must declare protocol version 2 in the service metadata.
        assertEquals(2, found.get(0).serviceInfo.metaData.getInt("protocolVersion"));

        DashClockAlarm service = Robolectric.buildService(DashClockAlarm.class, bind).create().get();
        // asInterface turns the binder from onBind into the calls the host would make.
        IExtension extension = IExtension.Stub.asInterface(service.onBind(bind));
        // The host stub is given to the extension before any update is asked for.
        extension.onInitialize(dashClock(app), false);
        extension.onUpdate(DashClockExtension.UPDATE_REASON_INITIAL);
        TestAlarms.drain();
        // Other tests may have left alarms: nothing is published only when none is active.
        List<Rule> next = App.getDatabase().getNextTimedRuleByAction(ActionType.ALARM);
        assertEquals(1, published.size());
        // Compares two booleans: an empty next list must pair with a null publish, a non-empty one
        // with real data.
        assertEquals(next.isEmpty(), published.get(0) == null);

        // An alarm a minute from now is the next one; saving it makes the app broadcast the update.
        DateTime soon = DateTime.now().plusMinutes(1).withSecondOfMinute(0).withMillisOfSecond(0);
        // soon is cut to the whole minute so time(app, soon) is the time an alarm at that minute
        // shows; the default triggers are replaced by a single daily one.
        RuleQuickAlarm rule = RuleQuickAlarm.createDefault(app);
        rule.getTriggers().clear();
        rule.addTrigger(new TriggerTime(soon, 1, IntervalType.EVERY_DAY));
        // Saving is what triggers the second publish; the rule is kept in alarm for tearDown.
        alarm = TestAlarms.save(rule);
        assertEquals(2, published.size());
        ExtensionData data = published.get(1);
        assertTrue(data.visible());
        assertEquals(time(app, soon), data.status());
        service.onDestroy();
    }
}
