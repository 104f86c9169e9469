/*
 * Checks that a device saved on the server for the signed-in user shows up in
 * ManageDevicesActivity. The test signs in and saves a second "devices" object tied to that user.
 * It calls buySync, requests a sync with data synchronisation turned off, and runs
 * SyncAdapter.onPerformSync itself with the extras recorded for that request. It then opens the
 * activity and collects every TextView text in its window. tearDown clears purchases, deletes both
 * device rows from the local database and signs out.
 */
package com.bradero.ui.login;

import static com.alralio.parse.main.ParseTestSupport.buySync;
import static com.alralio.parse.main.ParseTestSupport.server;
import static com.alralio.parse.main.ParseTestSupport.signIn;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.app.Activity;
import android.app.Application;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alralio.alarmpadpro.R;
import com.alralio.commons.billing.IabHelper;
import com.bradero.db.DatabaseHandler;
import com.bradero.main.App;
import com.bradero.services.sync.SyncAdapter;
import com.bradero.utils.SyncHelper;
import com.parse.ParseObject;
import com.parse.ParseUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.ArrayList;
import java.util.List;

/**
 * Manage devices: the user's devices on the server come in with a devices sync and
 * ManageDevicesActivity lists them, the current one marked.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageDevicesActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The nanoTime suffix makes the device id unique per run, so the row this test deletes cannot
     * belong to another run.
     */
    private final String otherDevice = "tablet" + System.nanoTime();

    @After
    public void tearDown() {
        IabHelper.clearPurchases();
        DatabaseHandler db = (DatabaseHandler) App.getDatabase();
        db.deleteDevice(otherDevice);
        db.deleteDevice(App.getServiceFactory().getDeviceService(app).getCurrentDevice().getId());
        SyncHelper.signOut(app);
    }

    /**
     * Depth-first walk that collects the text of every TextView in child order; other leaf views
     * add nothing.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void theUsersDevicesFromTheServerAreListed() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        server();
        signIn("devices" + System.nanoTime() + "@example.com", "secret1", true);
        // The user's other device registered itself, as associateInstallation does there.
        ParseObject tablet = new ParseObject("devices");
        tablet.put("deviceId", otherDevice);
        tablet.put("installationId", otherDevice);
        tablet.put("deviceName", "Kitchen tablet");
        tablet.put("isDeleted", false);
        tablet.put("associatedUser", ParseUser.getCurrentUser());
        tablet.save();

        buySync();

        // With synchronize_data false, the request asks for a sync without the data part.
        // requestSync goes through the content resolver, whose shadow records the extras for this
        // account and authority.
        Bundle extras = SyncHelper.syncExtras(false);
        extras.putBoolean("com.alralio.extra.synchronize_data", false);
        SyncHelper.requestSync(extras);
        Account account = SyncHelper.accountFor(App.getServiceFactory());
        String authority = App.getConfig().getSyncAuthority();
        // Robolectric only records sync requests, so the adapter is run directly on the test
        // thread with the recorded extras and a null provider client.
        new SyncAdapter(app, true).onPerformSync(account,
                ShadowContentResolver.getStatus(account, authority).syncExtras, authority, null, new SyncResult());

        Activity activity = Robolectric.buildActivity(ManageDevicesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> shown = new ArrayList<>();
        texts(activity.getWindow().getDecorView(), shown);
        // The collected texts are the failure message. Both the other device's name and the
        // current-device label must appear.
        assertTrue(shown.toString(), shown.contains("Kitchen tablet"));
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.current_device)));
    }
}
