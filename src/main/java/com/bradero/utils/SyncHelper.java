/*
 * Coordinates account-based sync, cross-device push notices and the profile photo cache for the
 * signed-in user. requestSync asks the platform sync framework for an expedited manual sync and
 * arms a 30-second timeout alarm. pushToOtherDevices and schedulePush funnel into one delayed
 * SyncPushRunnable, gated by the shared pending flag. Profile photos go through loadProfilePhoto,
 * then on a cache miss loadFlickrPhoto, FlickrPhotoCallback, saveProfilePhoto and
 * PhotoSaveCallback, which records the file name that loadProfilePhoto reads back.
 */
package com.bradero.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.alralio.commons.billing.ProductId;
import com.alralio.commons.task.BackgroundTask;
import com.alralio.security.UnlockEligibility;
import com.alralio.serverlib.api.ServiceFactory;
import com.alralio.serverlib.model.User;
import com.alralio.thirdparty.flickr.model.PhotoHolder;
import com.parse.GcmBroadcastReceiver;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.bradero.main.AlertDialogs;
import com.bradero.main.App;
import com.bradero.main.StringResources;
import com.bradero.model.RuleDevice;
import com.bradero.receivers.SynchronizationReceiver;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("WeakerAccess")
public class SyncHelper {

    /**
     * True from the moment a push is scheduled until SyncPushRunnable starts; while it is true,
     * schedulePush drops new requests.
     */
    static final AtomicBoolean pending = new AtomicBoolean(false);

    public static Account accountFor(User user){
        // The account is named by username, so the same user maps to an equal Account for
        // AccountManager and the sync framework.
        return new Account(user.getUsername(), App.getConfig().getAccountType());
    }

    public static Account accountFor(ServiceFactory factory){
        return accountFor(factory.getAccountService().getCurrentUser());
    }

    public static void addAccount(Context context, User user){

        Account account = accountFor(user);

        final AccountManager accountManager = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);

        // Added without a password or user data.
        accountManager.addAccountExplicitly(account, null, null);
    }

    public static void signOut(Context context){

        ServiceFactory factory = App.getConfig().getServiceFactory();

        if (factory.getAccountService().isLoggedIn()) {

            // The user is read before logOut, since the account name comes from it.
            User user = factory.getAccountService().getCurrentUser();

            Account account = new Account(user.getUsername(), App.getConfig().getAccountType());

            final AccountManager accountManager = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);

            accountManager.removeAccount(account, null, null);

            App.getInstance().onSignOut();

            factory.getAccountService().logOut();

            // Returns the GCM receiver to its manifest-declared enabled state.
            AndroidUtils.setComponentEnabled(context, new ComponentName(context, GcmBroadcastReceiver.class), PackageManager.COMPONENT_ENABLED_STATE_DEFAULT);

            AlertDialogs.showMessage(context.getString(StringResources.action_sign_out_success), false);
        }
    }

    public static Bundle syncExtras(boolean sendPush){
        Bundle extras = new Bundle();
        // The devices flag is left unset, so requestSync defaults it to true.
        extras.putBoolean("com.alralio.extra.send_push", sendPush);
        extras.putBoolean("com.alralio.extra.synchronize_data", true);

        return extras;
    }

    public static boolean isSyncEnabled(){

        final UnlockEligibility eligibility = new UnlockEligibility(ProductId.IAB_PRODUCT_SERVER_SYNCHRONIZATION);

        // Eligible users always sync; otherwise the pref_server_sync preference decides, and its
        // default is the eligibility check again.
        return eligibility.isEligible(null) || AndroidUtils.getBooleanPref("pref_server_sync", eligibility.isEligible(null));
    }

    public static boolean canSync(){

        final ServiceFactory factory = App.getConfig().getServiceFactory();

        // Short-circuits: a null factory, no login or an unverified email each gives false without
        // further calls.
        return isSyncEnabled() && ( factory != null && factory.getAccountService().isLoggedIn() && factory.getAccountService().getCurrentUser().isEmailVerified());
    }

    @TargetApi(19)
    public static void requestSync(Bundle extras) {

        final ServiceFactory factory = App.getConfig().getServiceFactory();

        if (canSync()){
            Account account = SyncHelper.accountFor(factory);
            String authority = App.getConfig().getSyncAuthority();

            // An active sync is cancelled first so the new request, with its own extras, replaces
            // it.
            if (ContentResolver.isSyncActive(account, authority)){
                ContentResolver.cancelSync(account, authority);
            }

            Bundle options = new Bundle();

            options.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
            options.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
            // Missing flags default to no push, data sync on and device sync on.
            options.putBoolean("com.alralio.extra.send_push", extras.getBoolean("com.alralio.extra.send_push", false));
            options.putBoolean("com.alralio.extra.synchronize_data", extras.getBoolean("com.alralio.extra.synchronize_data", true));
            options.putBoolean("com.alralio.extra.synchronize_devices", extras.getBoolean("com.alralio.extra.synchronize_devices", true));

            ContentResolver.requestSync(account, authority, options);


            // The timeout alarm fires 30 s after the request and broadcasts the timeout action to
            // SynchronizationReceiver.
            final PendingIntent pi = syncTimeoutIntent();

            final AlarmManager alarmManager = App.getAlarmManager();
            final long triggerTime = System.currentTimeMillis() + 30000L;

            // From API 19 a plain set may be deferred and batched, so setExact keeps the timeout
            // on time.
            if (UiUtils.API_19){
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTime, pi);
            }else{
                alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, pi);
            }
        }
    }

    public static PendingIntent syncTimeoutIntent(){

        final Intent i = new Intent(App.getContext(), SynchronizationReceiver.class);

        i.setAction("com.alralio.action.timeout_sync");

        // A fixed request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent each time,
        // so a newer alarm replaces the pending one; e.g. syncs at t=0 and t=10 s leave one
        // timeout at t=40 s.
        return PendingIntent.getBroadcast(App.getContext(), 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static void pushToOtherDevices(Context context, String action, Bundle extras, List<RuleDevice> devices, boolean forceWithRunOnDevice){

        // With one device or fewer there is no other device to notify.
        if (devices.size() > 1){

            ServiceFactory factory = App.getConfig().getServiceFactory();

            if (factory != null && factory.getAccountService().isLoggedIn()) {

                final String currentDeviceId = factory.getDeviceService(context).getCurrentDevice().getId();

                // Without forcing, a push always goes out; with forcing, only if a device other
                // than this one has run-on-device set. E.g. devices [this, B] with B not
                // run-on-device send nothing when forced.
                boolean push = !forceWithRunOnDevice;

                if (forceWithRunOnDevice) {

                    for (RuleDevice device : devices) {
                        if (!currentDeviceId.equals(device.getDeviceId())) {

                            if (device.isRunOnDevice()) {

                                push = true;
                                break;
                            }
                        }
                    }
                }

                if (push) {
                    // Null extras send the action with an empty bundle.
                    if (extras == null) {
                        pushAction(action);
                    } else {
                        schedulePush(action, extras);
                    }
                }
            }
        }
    }

    public static void pushAction(String action){
        schedulePush(action, new Bundle());
    }

    public static void schedulePush(String action, Bundle extras){
        // E.g. pushes at t=0 s and t=2 s: the second is dropped, and only the first action goes
        // out at t=5 s on the main thread.
        if (pending.compareAndSet(false, true)){
            new Handler(Looper.getMainLooper()).postDelayed(new SyncPushRunnable(action, extras), 5000L);
        }
    }

    static String profilePhotoKey(User user){
        return "profilePhoto_" + user.getObjectId();
    }

    public static void loadProfilePhoto(Context context, User user, Target target){

        // An empty name means no photo has been saved for this user.
        final String fileName = AndroidUtils.getStringPref(profilePhotoKey(user), "");

        final File imagePath = new File(context.getFilesDir(), fileName);

        if (!TextUtils.isEmpty(fileName) && imagePath.exists()){
            Picasso.with(context).load(imagePath).into(target);
        }else{
            // On a cache miss, fetch from the user's photo URL, which also saves it for next time.
            loadFlickrPhoto(context, user, target);
        }
    }

    public static void saveProfilePhoto(final Context context, final User user, String url, final Bitmap bitmap, final Target target) {

        // With no bitmap or context nothing is saved and the target is not called.
        if (bitmap != null && context != null) {
            App.executeTask(new BackgroundTask(new PhotoSaveCallback(user, url, context, bitmap, target)), new Void[0]);
        }
    }

    public static void loadFlickrPhoto(Context context, User user, Target target){
        if (user.hasProfilePhotoUrl()){

            final String profilePhotoUrl = user.getBestProfilePhotoUrl();

            // Without a profile URL, or with an invalid one, nothing loads and the target is never
            // called.
            if (URLUtil.isValidUrl(profilePhotoUrl)){

                final PhotoHolder photoHolder = new PhotoHolder(profilePhotoUrl);

                // The holder receives Picasso's result; FlickrPhotoCallback, set as its success
                // listener, saves the photo and then notifies target.
                photoHolder.setOnSuccessListener(new FlickrPhotoCallback(context, photoHolder, profilePhotoUrl, user, target));

                Picasso.with(context).load(profilePhotoUrl).into(photoHolder);
            }

        }
    }
}
