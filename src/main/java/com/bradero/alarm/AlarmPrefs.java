/*
 * Keeps alarm bookkeeping in the private "AlarmClock" shared preferences. The "rule_ids" string
 * set records known rules, the "snooze_ids" set records snoozed rules, and a "snooze_time<id>"
 * long holds each snooze time. Ids are stored as decimal strings through the StringSetPrefs compat
 * helpers. Every change reads the set, edits it and writes it back with a synchronous commit, so a
 * check made right after it sees the new state. Cancelling a snooze also clears its SNOOZED
 * notification and the rule's pending snooze alarm. Alarm times are formatted in 12- or 24-hour
 * style following the device.
 */
package com.bradero.alarm;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;

import com.bradero.main.App;
import com.bradero.main.NotificationHelper;
import com.bradero.main.NotificationType;
import com.bradero.model.Rule;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class AlarmPrefs
{
  @TargetApi(11)
  public static void scheduleSnooze(final Context context, final long ruleId, final long snoozeTime)
  {
      final SharedPreferences prefs = context.getSharedPreferences("AlarmClock", Context.MODE_PRIVATE);
      // An id of -1 clears every snooze instead of recording one.
      if(ruleId == -1L)
      {
          clearAllSnoozes(context, prefs);
      } else
      {
        // Because ids are kept as strings in a set, snoozing the same rule again leaves one entry
        // and simply overwrites its stored time.
        Set<String> snoozeIds = StringSetPrefs.getStringSetCompat(prefs, "snooze_ids", new HashSet<String>());
        snoozeIds.add(Long.toString(ruleId));
        final SharedPreferences.Editor ed = prefs.edit();
        StringSetPrefs.putStringSetCompat(ed, "snooze_ids", snoozeIds);
        ed.putLong(snoozeKey(ruleId), snoozeTime);
        ed.commit();
      }
  }

  public static void addRule(final Context context, final long ruleId)
  {
    // Rule.NO_ID is ignored, so it never enters the set.
    if(ruleId != Rule.NO_ID)
    {
        final SharedPreferences prefs = context.getSharedPreferences("AlarmClock", Context.MODE_PRIVATE);
        Set<String> ruleIds = StringSetPrefs.getStringSetCompat(prefs, "rule_ids", new HashSet<String>());
        ruleIds.add(Long.toString(ruleId));
        final SharedPreferences.Editor ed = prefs.edit();
        StringSetPrefs.putStringSetCompat(ed, "rule_ids", ruleIds);
        ed.commit();
    }
  }

  private static String snoozeKey(final long ruleId)
  {
      return snoozeTimeKey(Long.toString(ruleId));
  }

  private static String snoozeTimeKey(String ruleIdStr)
  {
    // For example, ruleId 42 gives the key "snooze_time42".
    return (new StringBuilder("snooze_time")).append(ruleIdStr).toString();
  }

  public static void cancelSnooze(final Context context, final long ruleId)
  {
      final SharedPreferences prefs = context.getSharedPreferences("AlarmClock", Context.MODE_PRIVATE);
      // Nothing happens unless the rule is in snooze_ids, so the alarm cancellation runs only for
      // snoozed rules.
      if(isSnoozed(prefs, ruleId))
      {
        clearSnooze(context, prefs, ruleId);
        NotificationHelper.cancelNotification(context, Long.valueOf(ruleId), com.bradero.main.NotificationType.SNOOZED);
        final String action = "SNOOZE_RULE_ID_";
        // The rule's alarm is cancelled with the "SNOOZE_RULE_ID_" action prefix and
        // "canceling_snooze" as the reason.
        App.cancelRuleAlarmWithReason(ruleId, action, "canceling_snooze");
      }
  }

  public static void removeRule(final Context context, final long ruleId)
  {
      final SharedPreferences prefs = context.getSharedPreferences("AlarmClock", Context.MODE_PRIVATE);
      // hasRule opens the same preferences again. A rule that is not recorded leaves the
      // preferences unchanged.
      if(hasRule(context, ruleId))
      {
          final String ruleIdStr = Long.toString(ruleId);
          final Set<String> ruleIds = StringSetPrefs.getStringSetCompat(prefs, "rule_ids", new HashSet<String>());
          final SharedPreferences.Editor ed = prefs.edit();
          ruleIds.remove(ruleIdStr);
          StringSetPrefs.putStringSetCompat(ed, "rule_ids", ruleIds);
          ed.commit();
      }
  }

  @TargetApi(11)
  public static void clearSnooze(final Context context, final SharedPreferences prefs, final long ruleId)
  {
    String ruleIdStr = Long.toString(ruleId);
    Set<String> snoozeRuleIds = StringSetPrefs.getStringSetCompat(prefs, "snooze_ids", new HashSet<String>());
    // The notification is cancelled only for a recorded snooze. The id and its time key are
    // removed in any case, so a stray time entry is also cleared.
    if(snoozeRuleIds.contains(ruleIdStr))
    {
        NotificationHelper.cancelNotification(context, Long.valueOf(ruleId), com.bradero.main.NotificationType.SNOOZED);
    }
    SharedPreferences.Editor ed = prefs.edit();
    snoozeRuleIds.remove(ruleIdStr);
    StringSetPrefs.putStringSetCompat(ed, "snooze_ids", snoozeRuleIds);
    ed.remove(snoozeTimeKey(ruleIdStr));
    ed.commit();
  }

  @TargetApi(11)
  private static void clearAllSnoozes(final Context context, final SharedPreferences prefs)
  {
    String ruleIdStr;
    final Set<String> snoozeRuleIds = StringSetPrefs.getStringSetCompat(prefs, "snooze_ids", new HashSet<String>());
    final SharedPreferences.Editor ed = prefs.edit();

    // The loop's update step removes the time key of the id just read, after its notification is
    // cancelled. Each stored id must parse as a long.
    for(Iterator<String> iterator = snoozeRuleIds.iterator(); iterator.hasNext(); ed.remove(snoozeTimeKey(ruleIdStr)))
    {
      ruleIdStr = iterator.next();
      NotificationHelper.cancelNotification(context, Long.valueOf(Long.parseLong(ruleIdStr)), com.bradero.main.NotificationType.SNOOZED);
    }

    // The whole set is removed rather than emptied, and everything is written in one commit.
    ed.remove("snooze_ids");
    ed.commit();
  }

  @TargetApi(11)
  public static boolean isSnoozed(final SharedPreferences prefs, final long ruleId)
  {
    Set<String> snoozeIds = StringSetPrefs.getStringSetCompat(prefs, "snooze_ids", new HashSet<String>());
    // An absent set or an id not in it both mean the rule is not snoozed.
    if((snoozeIds == null || !snoozeIds.contains(Long.toString(ruleId))))
      return false;
    else
      return true;
  }

  public static boolean hasRule(final Context context, final long ruleId)
  {
      final SharedPreferences prefs = context.getSharedPreferences("AlarmClock", Context.MODE_PRIVATE);

      final Set<String> ruleIds = StringSetPrefs.getStringSetCompat(prefs, "rule_ids", new HashSet<String>());
      return !(ruleIds == null || !ruleIds.contains(Long.toString(ruleId)));
  }

  public static String formatAlarmTime(final Context context, final Calendar calendar)
  {
      // The pattern is 24-hour when the device uses 24-hour time, and 12-hour with an AM/PM marker
      // otherwise. A null calendar yields an empty string.
      final String format = AlarmPrefs.use24HourFormat(context) ? "kk:mm" : "h:mm aa";
      return calendar == null ? "" : (String)DateFormat.format(format, calendar);
  }

  public static boolean use24HourFormat(final Context context)
  {
    return DateFormat.is24HourFormat(context);
  }

}
