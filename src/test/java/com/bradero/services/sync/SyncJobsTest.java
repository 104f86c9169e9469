/*
 * Drives account sync against the Parse server from ParseTestSupport: sign in, buy sync, request a
 * sync, run SyncAdapter by hand, then check server records and the local dirty-rule rows. Each
 * test starts signed out with the server running, and ends with purchases cleared, signed out and
 * any saved rule deleted. Robolectric's ContentResolver only records a requested sync, so runSync
 * takes the extras stored for the account and calls onPerformSync directly. Other tests cover
 * refusal while unpaid, the 30-second timeout alarm, sign-out, downloads from another device and
 * the authenticator refusing a hand-added account.
 */
package com.bradero.services.sync;

import static com.alralio.parse.main.ParseTestSupport.buySync;
import static com.alralio.parse.main.ParseTestSupport.server;
import static com.alralio.parse.main.ParseTestSupport.signIn;
import static com.alralio.parse.main.ParseTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SyncResult;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.alralio.commons.billing.IabHelper;
import com.alralio.serverlib.api.ServiceFactory;
import com.alralio.serverlib.model.AccessLevel;
import com.alralio.serverlib.model.Record;
import com.bradero.alarm.TestAlarms;
import com.bradero.db.DatabaseHandler;
import com.bradero.db.DirtyRule;
import com.bradero.main.App;
import com.bradero.model.Rule;
import com.bradero.receivers.SynchronizationReceiver;
import com.bradero.utils.AndroidUtils;
import com.bradero.utils.SyncHelper;
import com.parse.GcmBroadcastReceiver;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowAlertDialog;
import android.app.Activity;
import com.alralio.alarmpadpro.R;
import com.bradero.services.authentication.AccountAuthenticator;
import com.bradero.services.authentication.StubAuthenticatorActivity;

import java.util.List;

/**
 * Sync with the server (paid), its timeout and sign-out, against the Parse stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncJobsTest {

    private Application app;
    private Rule rule;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // GET_ACCOUNTS is granted so account lookups through AccountManager are allowed.
        shadowOf(app).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        // Called for the running server; its result is not used here.
        server();
        // Each test starts signed out, whatever the previous one left.
        SyncHelper.signOut(app);
    }

    @After
    public void tearDown() {
        // Clears the bought sync so the next test starts unpaid.
        IabHelper.clearPurchases();
        SyncHelper.signOut(app);
        if (rule != null) {
            App.getDatabase().deleteRuleById(rule.getId(), false, false);
        }
    }

    private static ServiceFactory factory() {
        return App.getServiceFactory();
    }

    /**
     * Scans every rules record visible to the current user for one whose id_rule equals the local
     * rule id; returns null when none matches, which the unpaid test relies on.
     */
    private Record onServer(Rule rule) throws Exception {
        for (Record record : factory().getObjectService(app).queryObjects("rules", "id_rule", AccessLevel.CURRENT_USER_ONLY)) {
            if (record.getJson().getLong("id_rule") == rule.getId()) {
                return record;
            }
        }
        return null;
    }

    private void runSync() {
        // The status lookup uses the same account and authority requestSync used, so syncExtras
        // are the ones that request stored.
        Account account = SyncHelper.accountFor(factory());
        Bundle extras = ShadowContentResolver.getStatus(account, App.getConfig().getSyncAuthority()).syncExtras;
        // Runs the sync on the test thread with no provider client and a fresh SyncResult.
        new SyncAdapter(app, true).onPerformSync(account, extras, App.getConfig().getSyncAuthority(), null, new SyncResult());
    }

    @Test
    public void theSyncAdapterSendsASavedAlarmThatAQueryReadsBack() throws Exception {
        rule = TestAlarms.save(TestAlarms.dailyAlarm());
        // A unique address each run so the server never already holds this user.
        signIn("sync" + System.nanoTime() + "@example.com", "secret1", true);
        buySync();
        // canSync turns true after buySync; syncIsRefusedWhileUnpaid checks it stays false without
        // the purchase.
        assertTrue(SyncHelper.canSync());
        // Rule count before the sync, compared after it.
        int alarms = App.getDatabase().getAllRules().size();

        SyncHelper.requestSync(SyncHelper.syncExtras(false));
        runSync();

        // each alarm is there once, not again as a copy downloaded from the server
        assertEquals(alarms, App.getDatabase().getAllRules().size());
        Record record = onServer(rule);
        assertNotNull(record);
        // Status 0 after the upload, and the stored identifier equals the server record's, which
        // links the local rule to it.
        DirtyRule dirty = ((DatabaseHandler) App.getDatabase()).getDirtyRule(rule.getId(), App.getDatabase().getReadableDatabase());
        assertEquals(0, dirty.getStatus());
        assertEquals(record.getIdentifier(), dirty.getIdentifier());
        // Triggers are uploaded as the rules_triggers array, one entry per trigger.
        assertEquals(rule.getTriggers().size(), record.getJson().getJSONArray("rules_triggers").length());
    }

    @Test
    public void syncIsRefusedWhileUnpaid() throws Exception {
        rule = TestAlarms.save(TestAlarms.dailyAlarm());
        signIn("unpaid" + System.nanoTime() + "@example.com", "secret1", true);

        assertFalse(SyncHelper.canSync());
        SyncHelper.requestSync(SyncHelper.syncExtras(false));
        // While unpaid, requestSync leaves no sync active for the account.
        assertFalse(ContentResolver.isSyncActive(SyncHelper.accountFor(factory()), App.getConfig().getSyncAuthority()));

        // Even when called directly, the adapter uploads nothing, so onServer finds no record.
        new SyncAdapter(app, true).onPerformSync(SyncHelper.accountFor(factory()), SyncHelper.syncExtras(false),
                App.getConfig().getSyncAuthority(), null, new SyncResult());
        assertNull(onServer(rule));
    }

    @Test
    public void aSyncStillRunningAfter30SecondsIsReportedFailedAndCancelled() throws Exception {
        signIn("timeout" + System.nanoTime() + "@example.com", "secret1", true);
        buySync();
        // Taken before the request so the timeout alarm's trigger time can be bounded from below.
        long before = System.currentTimeMillis();
        SyncHelper.requestSync(SyncHelper.syncExtras(false));
        Account account = SyncHelper.accountFor(factory());
        // The request marks the sync active, which the timeout must undo.
        assertTrue(ContentResolver.isSyncActive(account, App.getConfig().getSyncAuthority()));

        ShadowAlarmManager.ScheduledAlarm timeout = TestAlarms.scheduled("com.alralio.action.timeout_sync");
        assertNotNull(timeout);
        // The timeout fires at least 30000 ms after the request; with before = 1000000,
        // triggerAtTime must be 1030000 or later.
        assertTrue(timeout.triggerAtTime >= before + 30000L);

        // Fires the alarm by hand: the intent saved in its PendingIntent goes straight to
        // SynchronizationReceiver.
        Intent fired = shadowOf(timeout.operation).getSavedIntent();
        new SynchronizationReceiver().onReceive(app, fired);

        boolean reported = false;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            // Any one report_sync_failed among all broadcasts sent so far is enough.
            reported |= "com.alralio.action.report_sync_failed".equals(sent.getAction());
        }
        assertTrue(reported);
        assertFalse(ContentResolver.isSyncActive(account, App.getConfig().getSyncAuthority()));
    }

    @Test
    public void signOutRemovesTheAccountAndTheSession() throws Exception {
        String email = "out" + System.nanoTime() + "@example.com";
        // signIn gets false here and the account is then added explicitly, so exactly one account
        // exists before sign-out.
        signIn(email, "secret1", false);
        SyncHelper.addAccount(app, factory().getAccountService().getCurrentUser());
        AccountManager accounts = AccountManager.get(app);
        assertEquals(1, accounts.getAccountsByType(App.getConfig().getAccountType()).length);

        SyncHelper.signOut(app);

        assertEquals(0, accounts.getAccountsByType(App.getConfig().getAccountType()).length);
        assertFalse(factory().getAccountService().isLoggedIn());
        // The push receiver is back to its default enabled state after sign-out.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, app.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(app, GcmBroadcastReceiver.class)));
        // The logout reaches the server later, so the test polls its recorded requests for it.
        waitFor(() -> server().getRequests().contains("POST logout"));
    }

    @Test
    public void addingAnAccountByHandIsRefused() throws Exception {
        // The intent under KEY_INTENT leads to the stub activity.
        Intent add = new AccountAuthenticator(app).addAccount(null, App.getConfig().getAccountType(), null, null, null)
                .getParcelable(AccountManager.KEY_INTENT);
        Activity stub = Robolectric.buildActivity(StubAuthenticatorActivity.class, add).setup().get();

        // The stub finishes at once and shows the cannot-add-account error, and no account is
        // created.
        assertTrue(stub.isFinishing());
        assertEquals(app.getString(R.string.error_cannot_add_account),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(0, AccountManager.get(app).getAccountsByType(App.getConfig().getAccountType()).length);
    }

    @Test
    public void anAlarmAnotherDeviceSavedComesInWithTheSync() throws Exception {
        // The other device of this user made an alarm and saved it to the server.
        Rule other = TestAlarms.save(TestAlarms.dailyAlarm());
        // Deleting the local rule and its dirty-rule row leaves the rule only as data for the
        // upload below.
        App.getDatabase().deleteRuleById(other.getId(), true, false);
        ((DatabaseHandler) App.getDatabase()).deleteDirtyRule(other.getId());
        signIn("second" + System.nanoTime() + "@example.com", "secret1", true);
        buySync();
        // Uploaded under this user as the other device would; its identifier is what the sync must
        // link locally.
        Record saved = factory().getObjectService(app).saveObject(other);

        SyncHelper.requestSync(SyncHelper.syncExtras(false));
        runSync();

        // The downloaded rule is found by server id in the dirty-rule map, then loaded by its
        // local id and kept in rule for tearDown.
        DirtyRule local = App.getDatabase().getAllDirtyRules().getRulesByServerId().get(saved.getIdentifier());
        assertNotNull(local);
        rule = App.getDatabase().getRule(local.getRuleId());
        assertNotNull(rule);
        assertEquals(0, local.getStatus());
    }
}
