/*
 * Dialog activity offering postpone choices for a rule named by the intent's data URI. It lists
 * four fixed delays and, when the rule's next occurrence comes within the longest delay, a fifth
 * row showing that time. The chosen row is handed to postponeBy or postponeAlarm.
 */
package com.bradero.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.bradero.alarm.AlarmDisplayUtils;
import com.bradero.model.Rule;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.List;

public class PostponeActivity
  extends NotificationDialogActivity
{
  @Override
  protected Dialog createDialog(Bundle savedInstanceState)
  {
    return buildPostponeDialog(savedInstanceState);
  }
  
  protected AlertDialog buildPostponeDialog(Bundle savedInstanceState)
  {
    // The delays are in minutes, and the labels below depend on their order.
    int[] minutes = { 15, 30, 60, 120 };
    List<String> options = new ArrayList<>();
    options.add(getString(StringResources.minutes, new Object[] { Integer.valueOf(minutes[0]) }));
    options.add(getString(StringResources.minutes, new Object[] { Integer.valueOf(minutes[1]) }));
    // The hour options are divided by 60, so 60 gives 1 with the singular label and 120 gives 2
    // with the plural label.
    options.add(getString(StringResources.hour, new Object[] { Integer.valueOf(minutes[2] / 60) }));
    options.add(getString(StringResources.hours, new Object[] { Integer.valueOf(minutes[3] / 60) }));
    
    // The rule id comes from the intent's data URI; the rule can be null if no row matches.
    Rule rule = App.getDatabase().getRule(Rule.getIdFromUri(getIntent().getData()));
    if ((rule != null) && (rule.hasTime())) {
      // The rule's time properties find the next occurrence after its start time plus one minute.
      DateTime nextDate = rule.getTimeProperties().findNextTime(rule.getTimeProperties().getStartTime().plusMinutes(1));
      DateTime sinceEnd = DateTime.now().plusMinutes(minutes[(minutes.length - 1)]);
      // The limit is now plus the longest delay. For example, with 120 minutes, a next time 90
      // minutes away adds the row, while one 3 hours away does not.
      if (sinceEnd.isAfter(nextDate)) {
        options.add(AlarmDisplayUtils.formatDateTime(this, nextDate, true));
      }
    }
    return AlertDialogs.createListDialog(getActivityReference(), getString(StringResources.menu_item_postpone),
        new ArrayAdapter<String>(getActivityReference(), android.R.layout.simple_list_item_1, options),
        new PostponeActivity$1(this, minutes, rule));
  }
  
  protected void postponeAlarm(Rule rule) {}
  
  protected void postponeBy(Rule rule, int minutes) {}
}
