package com.bradero.db;

import com.bradero.model.Rule;

import java.util.List;

/**
 * Used to deliver results in Async mode
 */
@Deprecated
public interface  RulesListCallback {

    /**
     * Receives the rules LoadSortedRulesTask already sorted.
     */
    void onRulesLoaded(List<Rule> ruleList);

}
