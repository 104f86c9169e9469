package com.alralio.parse.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Looper;
import android.os.SystemClock;

import com.alralio.alarmpad.commons.AlarmListActivity;
import com.alralio.alarmpadpro.R;
import com.alralio.commons.billing.IabHelper;
import com.alralio.commons.billing.ProductId;
import com.alralio.commons.billing.Purchase;
import com.alralio.serverlib.api.ErrorCode;
import com.alralio.serverlib.callback.CompletionCallback;
import com.alralio.serverlib.model.User;
import com.bradero.main.App;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import localserver.ParseStandInServer;

/**
 * For the account, sync and push tests: the Parse stand-in at the parse_server_url setting (one a
 * process, as the Parse SDK is initialised once), waiting on the SDK's background work, and
 * signing a user in through the app's account service.
 */
public class ParseTestSupport {

    public static ParseStandInServer server() throws IOException {
        return ParseStandInServer.shared(App.getContext().getString(R.string.parse_server_url), 900);
    }

    /** Runs the main looper until the condition holds (background tasks post their results there). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Registers (when new) and logs in through the account service, waiting for the result. */
    public static void signIn(String email, String password, boolean verified) throws Exception {
        final boolean[] done = new boolean[1];
        final ErrorCode[] failure = new ErrorCode[1];
        CompletionCallback callback = new CompletionCallback() {
            @Override public void onComplete() { done[0] = true; }
            @Override public void onFailure(Exception e, ErrorCode error) { failure[0] = error; done[0] = true; }
        };
        if (App.getServiceFactory().getAccountService().isLoggedIn()) {
            App.getServiceFactory().getAccountService().logOut();
        }
        User user = new User(email, password);
        user.setName("Ann");
        App.getServiceFactory().getAccountService().saveUser(user, callback);
        waitFor(() -> done[0]);
        assertTrue("sign-up failed: " + failure[0], failure[0] == null);
        if (verified) {
            server().verifyEmail(email);
        }
        done[0] = false;
        failure[0] = null;
        App.getServiceFactory().getAccountService().updateUser(user, callback);
        waitFor(() -> done[0]);
        assertTrue("login failed: " + failure[0], failure[0] == null);
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
        SystemClock.sleep(0);
    }

    /** The app is installed from the store, whose billing service a bind reaches. */
    public static void storeInstallWithBilling() {
        Application app = RuntimeEnvironment.getApplication();
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        ResolveInfo billing = new ResolveInfo();
        billing.serviceInfo = new ServiceInfo();
        billing.serviceInfo.packageName = "com.android.vending";
        billing.serviceInfo.name = "InAppBillingService";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"), billing);
    }

    /** Sync is bought: the store holds the purchase, and the main screen's billing setup takes it in. */
    public static void buySync() throws Exception {
        storeInstallWithBilling();
        IabHelper.recordPurchase(new Purchase("{\"productId\":\""
                + ProductId.IAB_PRODUCT_SERVER_SYNCHRONIZATION.getSku() + "\",\"purchaseState\":0}", ""));
        Robolectric.buildActivity(AlarmListActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
