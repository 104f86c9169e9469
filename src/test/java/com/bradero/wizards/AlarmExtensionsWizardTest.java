/*
 * Installs a test extension and makes it the only component that ExtensionManager knows. The test
 * opens the category wizard, ticks the extension labelled "Weather" and saves, then checks that
 * the new rule holds an ActionExtension for that component. It then runs an extension update
 * through MindMeExtensionService and lets the main looper run, so the action's display name shows
 * the text the extension published. tearDown resets the test extension so later tests start
 * without its data.
 */
package com.bradero.wizards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckedTextView;

import com.alralio.extensions.ExtensionManager;
import com.alralio.extensions.MindMeExtensionService;
import com.alralio.extensions.TestExtension;
import com.bradero.main.ResourceIds;
import com.bradero.model.Action;
import com.bradero.model.ActionCallback;
import com.bradero.model.ActionType;
import com.bradero.model.Rule;
import com.bradero.model.actions.ActionExtension;
import com.bradero.ui.fragments.ExtensionsMultipleChoiceWizardItemFragment;
import com.bradero.utils.ServiceLauncher;
import com.bradero.alarm.TestAlarms;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * An extension chosen in the alarm wizard is stored with the alarm as an ActionExtension, which
 * reads out what the extension last published.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmExtensionsWizardTest {

    private Application app;
    private Set<Long> rulesBefore;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestAlarms.runTasksInline();
        rulesBefore = WizardRules.ruleIds();
        TestExtension.install(app);
        // With a single-element component list, the wizard's extension page has just this one
        // entry to show.
        ExtensionManager.getInstance(app).setComponents(Collections.singletonList(TestExtension.COMPONENT));
    }

    @After
    public void tearDown() {
        TestExtension.reset(app);
    }

    @Test
    public void theExtensionCheckedInTheWizardReadsOutItsDataWithTheAlarm() {
        NewRuleCategoryWizard wizard = Robolectric.buildActivity(NewRuleCategoryWizard.class,
                new Intent(app, NewRuleCategoryWizard.class)).setup().get();
        TestAlarms.drain();
        ExtensionsMultipleChoiceWizardItemFragment item = WizardRules.find(wizard.getSupportFragmentManager(), ExtensionsMultipleChoiceWizardItemFragment.class);
        assertNotNull(item);
        // findViewById returns the first matching view, which is this extension's row when it is
        // the only component.
        CheckedTextView choice = item.getView().findViewById(ResourceIds.checked_textview);
        assertEquals("Weather", choice.getText().toString());
        choice.performClick();
        shadowOf(wizard).clickMenuItem(ResourceIds.menu_save);
        TestAlarms.drain();

        List<Rule> added = WizardRules.rulesAddedSince(rulesBefore);
        assertEquals(1, added.size());
        ActionExtension action = (ActionExtension) added.get(0).findAction(ActionType.EXTENSION);
        assertEquals(TestExtension.COMPONENT, action.getComponentName());

        // Before the alarm the scheduler asks the extensions for fresh data.
        ServiceLauncher.updateExtensions(app, 3);
        // Builds the service, creates it and delivers the intent from TestExtension.startedUpdate
        // with flags 0 and start id 1.
        Robolectric.buildService(MindMeExtensionService.class, TestExtension.startedUpdate(app))
                .create().startCommand(0, 1);
        // Runs the main looper's tasks due within the next two seconds, so work posted by the
        // update runs before the action is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        final List<Action> visited = new ArrayList<Action>();
        // The callback records every action that writeDetails visits. The assertion below requires
        // exactly one visit, to this action itself.
        action.writeDetails(new ActionCallback() {
            @Override
            public void visit(Action visitedAction) {
                visited.add(visitedAction);
            }
        });
        assertEquals(Collections.<Action>singletonList(action), visited);
        // The display name is the text the extension published, not the extension's label from the
        // wizard.
        assertEquals("Sunny, 21 degrees", action.getDisplayName());
        assertTrue(action.isActive());
    }
}
