/*
 * Receives the index picked in the postpone list and maps it to either a fixed delay or a postpone
 * to the rule's next time, then closes the activity.
 */
package com.bradero.main;

import com.bradero.model.Rule;

class PostponeActivity$1 implements IndexedStringListener {
  final PostponeActivity activity;
  
  final int[] durations;
  
  final Rule rule;
  
  PostponeActivity$1(PostponeActivity activity, int[] durations, Rule rule){
    this.activity = activity;
    this.durations = durations;
    this.rule = rule;
  }
  
  @Override
  public void onIndexedValue(int index, String value) {
    // Indexes 0 to 3 match durations. For example, index 2 gives 60 minutes. The only extra row,
    // added when the next occurrence is close, takes the else branch.
    if (index < this.durations.length) {
      this.activity.postponeBy(this.rule, this.durations[index]);
    } else {
      this.activity.postponeAlarm(this.rule);
    }
    // The activity is closed after any choice, so the dialog cannot be used twice.
    this.activity.finish();
  }
}
