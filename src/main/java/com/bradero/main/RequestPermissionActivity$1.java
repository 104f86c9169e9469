/*
 * Background job that disables every active rule needing a device-supported key whose permission
 * is missing. On completion it announces the change, shows a toast with the count, triggers a rule
 * check and closes the activity.
 */
package com.bradero.main;

import android.content.res.Resources;

import com.alralio.commons.UiHelper;
import com.alralio.commons.task.TaskCallback;
import com.alralio.rule.Divider;
import com.bradero.model.Rule;
import com.bradero.model.RuleFactory2;
import com.bradero.utils.ArrayUtils;
import com.bradero.utils.PermissionHelper;
import com.bradero.utils.ServiceLauncher;

import de.greenrobot.event.EventBus;

import java.util.Iterator;

class RequestPermissionActivity$1 implements TaskCallback {
  final RequestPermissionActivity activity;
  
  /**
   * Counts rules, not keys: each rule adds at most one, because of the break below.
   */
  private int disabledCount = 0;
  
  RequestPermissionActivity$1(RequestPermissionActivity activity){
    this.activity = activity;
  }
  
  @Override
  public void runInBackground() {
    // Only keys in this device-supported list are checked; keys missing from it never disable a
    // rule.
    String[] deviceSupportedKeys = App.getConfig().getExtras();
    Iterator<Rule> iterator = App.getDatabase().getActiveRules(true).iterator();
    while (iterator.hasNext()) {
      Rule rule = iterator.next();
      for (String key : rule.getAllowedKeys()) {
        // The first supported key without permission is enough to deactivate the rule.
        if ((ArrayUtils.contains(deviceSupportedKeys, key)) && 
          (!PermissionHelper.hasPermission(key))) {
          this.disabledCount += 1;
          RuleFactory2 ruleFactory = new RuleFactory2(App.getContext());
          // The rule is set inactive through the rule factory, not by changing the object in
          // memory.
          ruleFactory.setRuleActive(rule, false, true);
          
          break;
        }
      }
      // Each rule is removed from the returned list after it is examined, whether or not it was
      // disabled.
      iterator.remove();
    }
  }
  
  @Override
  public void onComplete() {
    // With nothing disabled, there is no event or toast, only the rule check and finish.
    if (disabledCount > 0)
    {
      // A Divider event is posted on the default EventBus so subscribers can react to the changed
      // rules.
      EventBus.getDefault().post(new Divider());
      // The toast is skipped when the activity reference is gone.
      if (this.activity.getActivityReference() != null)
      {
        Resources resources = this.activity.getResources();
        
        // The quantity string picks its plural form from the count and also formats the count into
        // the text.
        String toastMessage = resources.getQuantityString(
                StringIds.alarms_without_permission_disabled,
                this.disabledCount,
                Integer.valueOf(this.disabledCount));
        
        UiHelper.showShortToast(toastMessage, this.activity);
      }
    }
    // The scheduled-rule check runs in every case, with the same reason string used after a
    // permission request.
    ServiceLauncher.startCheckScheduledRules(App.getContext(), "verify_required_permissions");
    this.activity.finish();
  }
}
