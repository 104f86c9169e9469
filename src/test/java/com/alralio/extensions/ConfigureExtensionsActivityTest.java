/*
 * Runs ConfigureExtensionsActivity with a test extension that setUp registers with the package
 * manager. tearDown clears the chosen list, which ExtensionManager keeps across tests. The single
 * test walks the screen in order, each step relying on the one before. The empty-state add button
 * and its dialog choose the extension. The row's overflow menu then opens its settings and removes
 * it, and the undo bar's button puts it back.
 */
package com.alralio.extensions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.bradero.main.ResourceIds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Collections;

/**
 * Managing the chosen extensions: add one from the installed ones, open its settings, remove it
 * and undo the removal.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigureExtensionsActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestExtension.install(app);
    }

    @After
    public void tearDown() {
        TestExtension.reset(app);
    }

    /**
     * Opens a row's overflow popup and fires its listener with the item found by id. It then runs
     * queued main-thread work so the action's effects are visible to the asserts.
     */
    private static void menuItem(View row, int id) {
        row.findViewById(ResourceIds.overflow_button).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(id));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void anInstalledExtensionIsAddedConfiguredRemovedAndPutBack() {
        ConfigureExtensionsActivity activity = Robolectric.buildActivity(ConfigureExtensionsActivity.class).setup().get();
        ExtensionManager manager = ExtensionManager.getInstance(app);

        activity.findViewById(ResourceIds.empty_add_extension_button).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Picks the dialog's first entry, which the assert below requires to be the test
        // extension.
        shadowOf(dialog).clickOnItem(0);
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList(TestExtension.COMPONENT), manager.getComponents());
        // Choosing an extension also starts an extension update; startedUpdate finds it among the
        // started services.
        assertNotNull(TestExtension.startedUpdate(app));

        ListView list = activity.findViewById(android.R.id.list);
        shadowOf(list).populateItems();
        // Two adapter items with one chosen extension; child 0 is the extension's row used for
        // both menus.
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getChildAt(0);

        menuItem(row, ResourceIds.action_settings);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(new ComponentName("org.example.weatherext", "org.example.weatherext.SettingsActivity"),
                settings.getComponent());
        // The settings intent targets the extension's own package, with the relative
        // ".SettingsActivity" from its metadata resolved, and carries the flag that marks where it
        // came from.
        assertTrue(settings.getBooleanExtra("com.alralio.extensions.extra.FROM_MINDME_SETTINGS", false));

        // Removal takes effect at once; the undo bar then offers to reverse it.
        menuItem(row, ResourceIds.action_remove);
        assertTrue(manager.getComponents().isEmpty());
        View undoBar = activity.findViewById(ResourceIds.undobar);
        assertEquals(View.VISIBLE, undoBar.getVisibility());
        activity.findViewById(ResourceIds.undobar_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList(TestExtension.COMPONENT), manager.getComponents());
    }
}
