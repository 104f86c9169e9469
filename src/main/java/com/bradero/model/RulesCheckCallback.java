/*
 * Receives the rules that passed, those that failed, and the triggering intent.
 */
package com.bradero.model;

import android.content.Intent;

import java.util.List;

public interface RulesCheckCallback {
	public void onRulesChecked(List<Rule> passedRules, List<Rule> failedRules, Intent sourceIntent);
}
