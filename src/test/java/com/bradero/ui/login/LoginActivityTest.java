/*
 * Exercises LoginActivity under Robolectric against the server set up by
 * ParseTestSupport.server(). It covers registering with e-mail, logging back in, a refused wrong
 * password, a Turkish default locale, a password-reset request and the Google button. Each test
 * starts signed out and ends signed out, and tearDown also deletes the current device record that
 * the first sign-in adds. Screens are opened through the login action with an optional e-mail
 * extra. Each click idles the main looper, and server round trips are awaited with waitFor until
 * the screen finishes or shows an error.
 */
package com.bradero.ui.login;

import static com.alralio.parse.main.ParseTestSupport.server;
import static com.alralio.parse.main.ParseTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.alralio.alarmpadpro.R;
import com.bradero.db.DatabaseHandler;
import com.bradero.main.App;
import com.bradero.utils.SyncHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import com.alralio.parse.main.ParseTestSupport;

import java.util.Arrays;
import java.util.Locale;

/**
 * Log in, register and sign out through LoginActivity (com.alralio.action.start_login) and its
 * fragments against the Parse stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        server();
        // Starts every test signed out, whatever an earlier test left behind.
        SyncHelper.signOut(app);
    }

    @After
    public void tearDown() {
        SyncHelper.signOut(app);
        // The first sign-in adds this device to the device list.
        ((DatabaseHandler) App.getDatabase()).deleteDevice(
                App.getServiceFactory().getDeviceService(app).getCurrentDevice().getId());
    }

    /**
     * Opens the screen by its action, restricted to this package, rather than by class; the e-mail
     * extra may be null. Idling the main looper runs work that was posted during creation.
     */
    private Activity open(String email) {
        Intent intent = new Intent("com.alralio.action.start_login").setPackage(app.getPackageName())
                .putExtra("com.alralio.login.extra.EMAIL", email);
        Activity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Idling after the click runs whatever the click posted to the main thread before the test
     * reads the screen.
     */
    private void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Registers a new account with the e-mail form and waits until the screen closes. */
    private Activity register(String name, String email) throws Exception {
        // The e-mail form is reached from an empty login screen through the register-with-email
        // button. The fixed password is the one the later login types.
        final Activity register = open(null);
        click(register, R.id.register_with_email_button);
        type(register, R.id.name, name);
        type(register, R.id.email, email);
        type(register, R.id.password, "secret1");
        click(register, R.id.register_button);
        // Registration completes asynchronously, and the screen finishes once it is done.
        waitFor(register::isFinishing);
        return register;
    }

    /**
     * Account equality compares both the name and the type, so only an account of the configured
     * type with exactly this address matches.
     */
    private boolean hasAccount(String email) {
        return Arrays.asList(AccountManager.get(app).getAccountsByType(App.getConfig().getAccountType()))
                .contains(new Account(email, App.getConfig().getAccountType()));
    }

    @Test
    public void registerThenLogInAndAWrongPasswordIsRefused() throws Exception {
        // The nanoTime suffix gives each run a fresh address, so registering never hits an account
        // made by an earlier run.
        String email = "reg" + System.nanoTime() + "@example.com";

        final Activity register = register("Ann", email);
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        assertTrue(hasAccount(email));
        assertEquals(email, App.getServiceFactory().getAccountService().getCurrentUser().getUsername());

        SyncHelper.signOut(app);
        // Signing out also removes the device account for that address.
        assertFalse(hasAccount(email));

        final Activity login = open(email);
        click(login, R.id.sign_in_button);
        type(login, R.id.password, "secret1");
        click(login, R.id.sign_in_button);
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(App.getServiceFactory().getAccountService().isLoggedIn());

        SyncHelper.signOut(app);
        final Activity wrong = open(email);
        click(wrong, R.id.sign_in_button);
        type(wrong, R.id.password, "wrong-password");
        click(wrong, R.id.sign_in_button);
        final EditText emailField = wrong.findViewById(R.id.email);
        // The refusal arrives asynchronously and shows as an error on the e-mail field; the screen
        // stays open and nobody is logged in.
        waitFor(() -> emailField.getError() != null);
        assertEquals(app.getString(R.string.error_wrong_credentials), emailField.getError().toString());
        assertFalse(wrong.isFinishing());
        assertFalse(App.getServiceFactory().getAccountService().isLoggedIn());
    }

    @Test
    public void anAddressRegisteredOnATurkishPhoneKeepsItsDottedI() throws Exception {
        Locale before = Locale.getDefault();
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            String email = "Ilke" + System.nanoTime() + "@example.com";
            register("Ilke", email);

            assertEquals("i" + email.substring(1), App.getServiceFactory().getAccountService().getCurrentUser().getUsername());
        } finally {
            // Restored in finally, so a failure does not leave later tests running in Turkish.
            Locale.setDefault(before);
        }
    }

    @Test
    public void forgotPasswordAsksTheServerToMailAReset() throws Exception {
        String email = "reset" + System.nanoTime() + "@example.com";
        // Creates the account directly through the test support and then signs out, so the login
        // screen starts without a session.
        ParseTestSupport.signIn(email, "secret1", false);
        SyncHelper.signOut(app);

        Activity login = open(email);
        click(login, R.id.sign_in_button);
        click(login, R.id.forgot_password_button);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        // Exactly one reset request, for this address, must have reached the server by the time
        // the confirmation dialog appears.
        assertEquals(Arrays.asList(email), server().getPasswordResetRequests());
        assertEquals(app.getString(R.string.forgot_password_email_sent),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void googleSignInEndsSignedOut() throws Exception {
        Activity activity = open(null);
        // The Google button leaves the screen open, with no session and no account of the app's
        // type.
        click(activity, R.id.register_with_google_button);

        assertFalse(activity.isFinishing());
        assertFalse(App.getServiceFactory().getAccountService().isLoggedIn());
        assertEquals(0, AccountManager.get(app).getAccountsByType(App.getConfig().getAccountType()).length);
    }
}
