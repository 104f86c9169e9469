package com.bradero.wizards;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.bradero.main.App;
import com.bradero.model.Rule;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Test helpers for the wizard tests: a wizard's item fragment, and the rules a test added.
 */
public final class WizardRules {

    private WizardRules() {
    }

    /** The ids of the stored rules. */
    public static Set<Long> ruleIds() {
        Set<Long> ids = new HashSet<Long>();
        for (Rule rule : App.getDatabase().getAllRules()) {
            ids.add(rule.getId());
        }
        return ids;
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

    /** The first fragment of this type in the manager or, depth first, among its fragments' children. */
    public static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T found = find(fragment.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
