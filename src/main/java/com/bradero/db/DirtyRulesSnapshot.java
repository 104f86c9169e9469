/*
 * Bundles the result of reading dirty rules: the rules keyed by server id, the dirty list, a last
 * update date and a changed flag. All four are set at construction and exposed only through
 * getters.
 */
package com.bradero.db;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class DirtyRulesSnapshot {

    private Map<String, DirtyRule> rulesByServerId;
    private List<DirtyRule> dirtyRules;
    private Date lastUpdate;
    private boolean changed;

    public DirtyRulesSnapshot(Map<String, DirtyRule> rulesByServerId, List<DirtyRule> dirtyRules, Date lastUpdate, boolean changed) {
        this.rulesByServerId = rulesByServerId;
        this.dirtyRules = dirtyRules;
        this.lastUpdate = lastUpdate;
        this.changed = changed;
    }

    public Map<String, DirtyRule> getRulesByServerId() {
        return rulesByServerId;
    }

    public List<DirtyRule> getDirtyRules() {
        return dirtyRules;
    }

    public Date getLastUpdate() {
        return lastUpdate;
    }

    public boolean isChanged() {
        return changed;
    }
}
