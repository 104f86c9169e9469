package com.bradero.wizards;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bradero.main.App;
import com.bradero.model.Rule;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Test helpers for the wizard tests: the app's queued work run at once.
 */
public final class WizardRules {

    private WizardRules() {
    }

    /** The app's AsyncTasks (the rule save) run at once on the calling thread. */
    public static void runTasksInline() {
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        });
    }

    /** Runs what the main thread and the other loopers have queued. */
    public static void drain() {
        for (int i = 0; i < 3; i++) {
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                shadowOf(looper).idle();
            }
        }
    }

    /** The ids of the stored rules. */
    public static Set<Long> ruleIds() {
        Set<Long> ids = new HashSet<Long>();
        for (Rule rule : App.getDatabase().getAllRules()) {
            ids.add(rule.getId());
        }
        return ids;
    }

    /**
     * The database outlives a test in this process, so each test removes the rules it added and
     * leaves the others' starting state as it found it.
     */
    public static void deleteRulesAddedSince(Set<Long> before) {
        for (Long id : ruleIds()) {
            if (!before.contains(id)) {
                App.getDatabase().deleteRuleById(id, false, false);
            }
        }
        drain();
    }

    /** The stored rules whose ids are not among the given ones. */
    public static List<Rule> rulesAddedSince(Set<Long> before) {
        List<Rule> added = new ArrayList<Rule>();
        for (Rule rule : App.getDatabase().getAllRules()) {
            if (!before.contains(rule.getId())) {
                added.add(rule);
            }
        }
        return added;
    }
}
