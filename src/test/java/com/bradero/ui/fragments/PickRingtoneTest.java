/*
 * Drives the alarm-category wizard's sound picker under Robolectric and checks where the chosen
 * sound ends up. Each test builds a fresh wizard, finds its PickRingtoneWizardItemFragment, and
 * acts on it through the ringtone button and the picker result, or through the choice spinner.
 * Saved categories are read back from the app database. setUp snapshots the alarm-category ids
 * that already exist, and tearDown deletes every category that appeared since, plus the rules the
 * tests put in the shared set, so each test leaves the database as it found it. Purchases are
 * recorded through IabHelper and cleared after each test.
 */
package com.bradero.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.alralio.commons.billing.IabHelper;
import com.alralio.commons.billing.ProductId;
import com.alralio.commons.billing.Purchase;
import com.alralio.musicplayer.MediaTestProvider;
import com.alralio.musicplayer.SelectPlaylistActivity;
import com.bradero.alarm.AlarmKlaxon;
import com.bradero.alarm.Ringing;
import com.bradero.main.AppDefaults;
import com.bradero.main.ResourceIds;
import com.bradero.main.App;
import com.bradero.model.ActionType;
import com.bradero.model.QuickRuleType;
import com.bradero.model.Rule;
import com.bradero.model.actions.ActionAlarm;
import com.bradero.model.quickrules.AlarmCategory;
import com.bradero.model.quickrules.RuleQuickAlarm;
import com.bradero.wizards.NewRuleCategoryWizard;
import com.bradero.alarm.TestAlarms;
import com.bradero.wizards.WizardRules;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.HashSet;
import java.util.Set;

/**
 * The alarm sound picked in the category wizard: a system ringtone is stored on the alarm and rung;
 * the paid playlist and exclusive pack options stay locked while unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class PickRingtoneTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Alarm-category ids present before the test; tearDown and the first test subtract this set to
     * find the categories the test created.
     */
    private Set<Long> categoriesBefore;
    /**
     * Rule ids for tearDown to delete: quick-alarm rules saved by a test, plus every category id
     * that is new since setUp.
     */
    private final Set<Long> added = new HashSet<Long>();

    @Before
    public void setUp() {
        TestAlarms.runTasksInline();
        categoriesBefore = categoryIds();
        // Registers MediaTestProvider under the "media" authority, so the MediaStore insert in the
        // first test resolves against it.
        Robolectric.buildContentProvider(MediaTestProvider.class).create("media");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Gives every data source a 60000 ms length and a preparation delay of 0, so the klaxon's
        // player can prepare whatever sound a test rings.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
                return new ShadowMediaPlayer.MediaInfo(60000, 0);
            }
        });
    }

    @After
    public void tearDown() {
        // Without this, a purchase made by buy would carry into the next test and unlock the paid
        // choices there.
        IabHelper.clearPurchases();
        // Categories created during the test are the ids present now minus the snapshot, merged
        // with ids the test already added.
        added.addAll(categoryIds());
        added.removeAll(categoriesBefore);
        for (Long id : added) {
            App.getDatabase().deleteRuleById(id, false, false);
        }
        TestAlarms.drain();
    }

    /**
     * A HashSet, so the before-and-after difference is a plain removeAll.
     */
    private static Set<Long> categoryIds() {
        Set<Long> ids = new HashSet<Long>();
        for (Rule rule : App.getDatabase().getRulesByQuickType(new Integer[]{QuickRuleType.ALARM_CATEGORY.getId()})) {
            ids.add(rule.getId());
        }
        return ids;
    }

    /**
     * A new wizard is built on each call; the paid tests build a second one after buying and check
     * that one.
     */
    private NewRuleCategoryWizard wizard() {
        NewRuleCategoryWizard wizard = Robolectric.buildActivity(NewRuleCategoryWizard.class,
                new Intent(app, NewRuleCategoryWizard.class)).setup().get();
        TestAlarms.drain();
        return wizard;
    }

    /** Installed from the Play Store (where the paid options are offered), with storage mounted. */
    private void fromPlayStore() {
        // Marks the app as installed by the "com.android.vending" package and mounts external
        // storage, the conditions under which the paid-choice tests expect those choices to be
        // offered.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * Selects by choice id, not position: it scans the adapter for the item whose getId matches
     * and calls the spinner's listener with that position, as a user pick would. For example, if
     * id 2 sits at position 1, onItemSelected receives 1. An AssertionError is thrown when the id
     * is not in the list.
     */
    private static void choose(PickRingtoneWizardItemFragment item, int choiceId) {
        for (int i = 0; i < item.choicesAdapter.getCount(); i++) {
            if (item.choicesAdapter.getItem(i).getId() == choiceId) {
                item.spinner.getOnItemSelectedListener().onItemSelected(item.spinner, null, i, i);
                return;
            }
        }
        throw new AssertionError("choice " + choiceId + " not offered");
    }

    private static void buy(ProductId product) throws Exception {
        // The recorded purchase's JSON carries only the product's SKU and a purchaseState of 0.
        IabHelper.recordPurchase(new Purchase("{\"productId\":\"" + product.getSku() + "\",\"purchaseState\":0}", ""));
    }

    @Test
    public void aSystemRingtoneChosenInTheWizardIsStoredOnTheAlarmAndRung() {
        ContentValues bell = new ContentValues();
        bell.put(MediaStore.Audio.Media.TITLE, "Morning bell");
        // The Uri returned here is both what the picker result hands back and what the saved alarm
        // action must hold.
        Uri bellUri = app.getContentResolver().insert(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, bell);

        NewRuleCategoryWizard wizard = wizard();
        PickRingtoneWizardItemFragment item = WizardRules.find(wizard.getSupportFragmentManager(), PickRingtoneWizardItemFragment.class);
        // The click starts a ringtone picker for a result; the test checks the picker's action and
        // then feeds back the bell Uri as the pick.
        item.ringtoneButton.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(wizard).getNextStartedActivityForResult();
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.intent.getAction());
        shadowOf(wizard).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, bellUri));
        // The button now shows the title given to the inserted row.
        assertEquals("Morning bell", item.ringtoneButton.getText().toString());

        shadowOf(wizard).clickMenuItem(ResourceIds.menu_save);
        TestAlarms.drain();
        // Saving created exactly one new category, so the first id left after removing the
        // snapshot is that category.
        Set<Long> ids = categoryIds();
        ids.removeAll(categoriesBefore);
        AlarmCategory category = (AlarmCategory) App.getDatabase().getRule(ids.iterator().next());
        assertEquals(bellUri, ((ActionAlarm) category.findAction(ActionType.ALARM)).getAlertUri());

        // A quick alarm made from the saved category; its id goes into added so tearDown deletes
        // it.
        Rule rule = TestAlarms.save(RuleQuickAlarm.createFromCategory(app, category));
        added.add(rule.getId());
        // Ringing.ring returns the running AlarmKlaxon service; the sound it plays must equal a
        // data source built from the bell Uri. The service is destroyed afterwards.
        ServiceController<AlarmKlaxon> klaxon = Ringing.ring(rule);
        assertEquals(DataSource.toDataSource(app, bellUri), Ringing.playing(klaxon.get()));
        klaxon.destroy();
    }

    @Test
    public void thePlaylistOptionStaysLockedWhileUnpaidAndOpensThePlaylistsOncePaid() throws Exception {
        fromPlayStore();
        NewRuleCategoryWizard wizard = wizard();
        PickRingtoneWizardItemFragment item = WizardRules.find(wizard.getSupportFragmentManager(), PickRingtoneWizardItemFragment.class);
        // Unpaid, choice 2 leaves the item invalid, disables the ringtone button and starts no
        // activity.
        choose(item, 2);
        assertFalse(item.wizardItem.isValid());
        assertFalse(item.ringtoneButton.isEnabled());
        assertNull(shadowOf(wizard).getNextStartedActivityForResult());

        buy(ProductId.IAB_PRODUCT_RINGTONE_OPTION_PLAYLIST);
        wizard = wizard();
        item = WizardRules.find(wizard.getSupportFragmentManager(), PickRingtoneWizardItemFragment.class);
        // After buying, choice 2 in the new wizard is valid and starts SelectPlaylistActivity for
        // a result.
        choose(item, 2);
        assertTrue(item.wizardItem.isValid());
        assertEquals(SelectPlaylistActivity.class.getName(),
                shadowOf(wizard).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void theExclusivePackIsOfferedLockedWhileUnpaidAndItsSoundIsKeptOncePaid() throws Exception {
        fromPlayStore();
        NewRuleCategoryWizard wizard = wizard();
        PickRingtoneWizardItemFragment item = WizardRules.find(wizard.getSupportFragmentManager(), PickRingtoneWizardItemFragment.class);
        // Ringtone argument before the locked choice, kept so the test can show that confirming
        // the dialog changes nothing while unpaid.
        String before = item.dataSource.getArguments().getString("RuleQuickAlarm:RINGTONE_");
        choose(item, 3);
        assertFalse(item.wizardItem.isValid());
        // Choice 3 opens a dialog listing one row per entry of AppDefaults.soundNames.
        AlertDialog sounds = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(AppDefaults.soundNames.size(), sounds.getListView().getAdapter().getCount());
        sounds.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestAlarms.drain();
        assertEquals(before, item.dataSource.getArguments().getString("RuleQuickAlarm:RINGTONE_"));

        buy(ProductId.IAB_PRODUCT_RINGTONE_OPTION_EXCLUSIVE_PACK_01);
        wizard = wizard();
        item = WizardRules.find(wizard.getSupportFragmentManager(), PickRingtoneWizardItemFragment.class);
        choose(item, 3);
        assertTrue(item.wizardItem.isValid());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestAlarms.drain();
        assertEquals(AppDefaults.soundNames.valueAt(0), item.ringtoneButton.getText().toString());
        assertEquals("android.resource://" + app.getPackageName() + "/" + AppDefaults.soundNames.keyAt(0),
                item.dataSource.getArguments().getString("RuleQuickAlarm:RINGTONE_"));
    }
}
