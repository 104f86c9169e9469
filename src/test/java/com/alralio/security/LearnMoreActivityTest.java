/*
 * Drives the Discover screen of LearnMoreActivity under Robolectric as a store install, and checks
 * its rows by inflating each list item's view and reading or clicking its text. setUp sets the
 * store as the installer and runs paused AsyncTasks inline, so the work started at launch finishes
 * inside start(). The helpers copy the adapter's items, inflate one item at a time into a detached
 * FrameLayout, and walk the view tree to collect text or find a label. The invite test also signs
 * a user in on the local Parse server and signs out in a finally block.
 */
package com.alralio.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alralio.commons.billing.IabHelper;
import com.alralio.commons.billing.ProductId;
import com.alralio.commons.billing.Purchase;
import com.alralio.parse.main.ParseTestSupport;
import com.bradero.main.App;
import com.bradero.ui.listviewitems.InviteFriendsListViewItem;
import com.bradero.ui.listviewitems.ListItem;
import com.bradero.ui.listviewitems.ListViewItemAdRemoval;
import com.bradero.ui.listviewitems.ListViewItemBuyFeature;
import com.bradero.ui.listviewitems.ListViewItemTitleDescription;
import com.bradero.ui.login.LoginActivity;
import com.bradero.utils.SyncHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * The Discover screen of a store install, with billing through the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LearnMoreActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Setting the installer package makes the app count as a store install;
        // UnlockEligibilityTest shows that eligibility is refused without it.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        // AsyncTask work runs on the calling thread instead of a pool, so its results are posted
        // before start() idles the looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        // Purchases recorded through IabHelper are static; clearing them keeps one test's unlock
        // from making App.isPro() true in the next test.
        IabHelper.clearPurchases();
    }

    /**
     * Creates, starts and resumes the activity from discoverIntent, then idles the main looper so
     * posted results reach the list before any items are read.
     */
    private LearnMoreActivity start() {
        LearnMoreActivity activity = Robolectric.buildActivity(LearnMoreActivity.class,
                LearnMoreActivity.discoverIntent(app)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static List<ListItem> items(LearnMoreActivity activity) {
        // Copies the adapter's items, so clicks and view inflation during the loop cannot change
        // the list being iterated.
        return new ArrayList<>(activity.currentFragment.getAdapter().getItems());
    }

    private static View view(LearnMoreActivity activity, ListItem item) {
        // Inflates a fresh view for the item under a throwaway parent; clicks on it go through the
        // item's own listeners.
        return item.inflateView(LayoutInflater.from(activity), new FrameLayout(activity));
    }

    /**
     * Depth-first walk that adds each TextView's text in lowercase, in tree order. Example: a row
     * whose title "Sunrise" comes before a "Buy" button yields ["sunrise", "buy"].
     */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView) out.add(((TextView) view).getText().toString().toLowerCase());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    /**
     * Returns the first TextView, depth-first, whose text equals the given text ignoring case, or
     * null; callers click the result without a null check.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equalsIgnoreCase(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void listsEveryProductUnpaidWithItsBuyButton() {
        LearnMoreActivity activity = start();
        String buy = activity.getString(com.bradero.main.StringResources.buy).toLowerCase();
        String unlocked = activity.getString(com.bradero.main.StringResources.unlocked).toLowerCase();

        List<String> products = new ArrayList<>();
        for (ListItem item : items(activity)) {
            // Only buy-feature and ad-removal rows count as products; with no purchase, each must
            // show the buy label and not the unlocked label.
            if (item instanceof ListViewItemBuyFeature || item instanceof ListViewItemAdRemoval) {
                List<String> texts = texts(view(activity, item), new ArrayList<String>());
                assertTrue(texts.toString(), texts.contains(buy));
                assertFalse(texts.toString(), texts.contains(unlocked));
                // The first collected text is taken as the product title, which relies on the
                // title being the first TextView in the row layout.
                products.add(texts.get(0));
            }
        }
        assertEquals(6, products.size());
        assertTrue(products.contains(ProductId.IAB_PRODUCT_SUNRISE.getTitle(activity).toLowerCase()));
        assertFalse(App.isPro());
    }

    @Test
    public void recordedUnlockAllPurchaseOpensTheProOptions() throws Exception {
        // The purchase is recorded before launch so that billing setup finds it during start();
        // purchaseState 0 is the purchased state.
        IabHelper.recordPurchase(new Purchase("{\"productId\":\"" + ProductId.IAB_PRODUCT_UNLOCK_ALL.getSku()
                + "\",\"purchaseState\":0}", ""));
        LearnMoreActivity activity = start();
        String unlocked = activity.getString(com.bradero.main.StringResources.unlocked).toLowerCase();

        assertTrue(App.isPro());
        int checked = 0;
        for (ListItem item : items(activity)) {
            if (item instanceof ListViewItemAdRemoval
                    || (item instanceof ListViewItemTitleDescription && item.getId() == 1)) {
                assertTrue(texts(view(activity, item), new ArrayList<String>()).contains(unlocked));
                checked++;
            }
        }
        assertEquals(2, checked);
    }

    @Test
    public void buyProSendsTheStoreIntent() {
        LearnMoreActivity activity = start();
        for (ListItem item : items(activity)) {
            if (item instanceof ListViewItemTitleDescription && item.getId() == 2) {
                withText(view(activity, item), activity.getString(com.bradero.main.StringResources.buy)).performClick();
            }
        }
        // The first activity started after the click must be ACTION_VIEW on the configured store
        // URL.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(App.getConfig().getStoreUrl(), store.getDataString());
    }

    @Test
    public void inviteFriendsOpensTheLoginThenSharesTheReferralCode() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.GET_ACCOUNTS);
        LearnMoreActivity activity = start();
        for (ListItem item : items(activity)) {
            if (item instanceof InviteFriendsListViewItem) {
                // While signed out, the invite row shows the register action, and clicking it must
                // start the login action, which resolves to LoginActivity.
                withText(view(activity, item), activity.getString(com.bradero.main.StringResources.action_register)).performClick();
            }
        }
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.alralio.action.start_login", login.getAction());
        assertEquals(LoginActivity.class.getName(),
                app.getPackageManager().resolveActivity(login, 0).activityInfo.name);

        ParseTestSupport.server();
        // A nanoTime-based address gives each run a new account, and true verifies the email
        // between sign-up and login.
        ParseTestSupport.signIn("invite" + System.nanoTime() + "@example.com", "secret1", true);
        try {
            String code = App.getServiceFactory().getAccountService().getCurrentUser().getReferralCode();
            assertEquals(6, code.length());
            // A new activity is started so that the invite row is built for the signed-in state
            // and shows the invite action.
            activity = start();
            for (ListItem item : items(activity)) {
                if (item instanceof InviteFriendsListViewItem) {
                    withText(view(activity, item), activity.getString(com.bradero.main.StringResources.action_invite)).performClick();
                }
            }
            // The started intent carries the share intent in EXTRA_INTENT, and the text of that
            // ACTION_SEND must end with the referral sentence formatted with the code.
            Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                    activity.getString(com.bradero.main.StringResources.use_my_referral, code)));
        } finally {
            // Signing out in finally means a failed assertion does not leave the user logged in
            // for later tests.
            SyncHelper.signOut(app);
        }
    }
}
