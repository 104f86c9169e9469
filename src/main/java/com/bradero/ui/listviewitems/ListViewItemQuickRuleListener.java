/*
 * Callbacks from a quick-rule list row: selecting, timing, enabling, editing, deleting and copying
 * a rule, plus changes to the list's entry texts and entry count.
 */
package com.bradero.ui.listviewitems;

public interface ListViewItemQuickRuleListener {
    void onRuleSelected(final ListViewItemQuickRule item);

    void onRuleTimeSelected(final ListViewItemQuickRule item, final long timestamp);

    void onRuleEnabledChanged(final ListViewItemQuickRule item, final boolean state);

    void onEntriesChanged(final String[] texts);

    void onCountChanged(final int count);

    void onRuleEdited(final ListViewItemQuickRule item);

    void onRuleDeleted(final ListViewItemQuickRule item);

    void onRuleCopied(final ListViewItemQuickRule item);
}
