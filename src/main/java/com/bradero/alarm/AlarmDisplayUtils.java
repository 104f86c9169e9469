/*
 * Static helpers that turn alarm timestamps into text for the user and adjust a few views on the
 * alarm screen. formatTimeUntil picks one of two forms: a relative sentence made of hour and
 * minute parts, or, when the alarm is a day or more away, an absolute date plus time. Day labels
 * come from formatRelativeDate, which chooses yesterday/today/tomorrow, a weekday name or a styled
 * date. Date and time formatters come from the system settings, falling back to the locale's
 * medium date format. Other helpers show the next alarm or today's date, post a Handler callback
 * for just after midnight, and dim a root view through a hardware layer.
 */
package com.bradero.alarm;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alralio.commons.compat.DateFormats;
import com.bradero.main.App;
import com.bradero.main.ArrayRes;
import com.bradero.main.ResourceIds;
import com.bradero.main.StringResources;
import com.bradero.model.TimeRange;
import com.bradero.ui.textclock.TextClock;
import com.bradero.utils.AndroidUtils;
import com.bradero.utils.DateHelper;
import com.bradero.utils.TextFormatUtils;
import com.bradero.utils.UiUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.IllegalFieldValueException;

public class AlarmDisplayUtils
{

  public AlarmDisplayUtils()
  {
  }

  public static String formatTimeUntil(final Context context, final long time)
  {
      // The difference is taken from the current time floored to the start of its minute. For
      // example, with now 10:00:45 and a target of 10:02:00, the floor is 10:00:00, diffTime is
      // 120000 ms and the result reads 2 minutes.
      final long diffTime = (time - (new DateTime(System.currentTimeMillis()).minuteOfHour().roundFloorCopy()).getMillis());

      // Integer division truncates at each step. For example, 5,400,000 ms (90 minutes) gives diff
      // 1, mins 30, days 0 and hours 1.
      final long diff = diffTime / 3600000L;
      final long mins = diffTime / 60000L % 60L;
      final long days = diff / 24L;
      final long hours = diff % 24L;
      String result;
      // Less than a day away: describe the remaining hours and minutes.
      if (days < 1L)
      {
          final String dayStr = days == 0L ? "" : ((days == 1L) ? context.getString(StringResources.day)
                  : context.getString(StringResources.days, Long.toString(days)));
          final String minStr = mins == 0L ? "" : ((mins == 1L) ? context.getString(StringResources.minute)
                  : context.getString(StringResources.minutes, Long.toString(mins)));
          final String hourStr = hours == 0L ? "" : ((hours == 1L) ? context.getString(StringResources.hour)
                  : context.getString(StringResources.hours, Long.toString(hours)));
          // messageId is a bit mask that indexes the alarm_set array: 0x1 for days, 0x2 for hours
          // and 0x4 for minutes. For example, 1 h 30 min gives 0x2 | 0x4 = 6, so entry 6 is used.
          // The array needs an entry for every mask that can occur, up to index 7.
          int messageId = 0;
          if (mins > 0) {
             messageId |= 0x4;
          }
          if (days > 0L) {
            messageId |= 0x1;
          }
          if (hours > 0L) {
            messageId |= 0x2;
          }
          final String[] alarmSetString = context.getResources().getStringArray(ArrayRes.alarm_set);
          // The three parts are always passed in day, hour, minute order, and empty strings fill
          // the parts that are zero. Each array entry decides which arguments it actually prints.
          result = String.format(alarmSetString[messageId], new Object[] {
                  dayStr, hourStr, minStr
          });
      } else
      {
          final DateTime alarmTime = new DateTime(time);
          // The date part comes from the user's system date setting and the time part follows the
          // device's 12/24-hour choice.
          result = context.getString(StringResources.alarm_set_date, getDateFormat(context).format(alarmTime.toDate()),
                  getTimeFormat(context).format(alarmTime.toDate()));
      }
      return result;
  }

  public static String formatDateTime(final Context context, final DateTime dt, final boolean uppercase)
  {
      // The result is the relative day label, a comma and the formatted time. Capitalization
      // applies to the whole combined string.
      final String s = formatRelativeDay(context, dt) + ", " + getTimeFormat(context).format(dt.toDate());
      return uppercase ? TextFormatUtils.capitalizeWord(s) : s;
  }

  /**
   * Returns true when dt moved back by the given number of days is already in the past. That means
   * dt lies less than that many days ahead, or is itself past. For example, dt three days ahead
   * with day 6 lands three days ago, so the result is true.
   */
  public static boolean isDaySet(final DateTime dt, final int day)
  {
      return dt.minusDays(day).isBeforeNow();
  }

  public static String formatRelativeDay(final Context context, final DateTime dt)
  {
      return formatRelativeDate(context, dt, false);
  }

  public static String formatRelativeDate(final Context context, final DateTime dt, final boolean capitalize)
  {
      String result;
      // Each candidate is shifted so it can be compared with today. If dt plus one day is today,
      // dt was yesterday. If dt minus one day is today, dt is tomorrow.
      if(DateUtils.isToday(dt.plusDays(1).getMillis()))
      {
        result = context.getString(StringResources.event_time_yesterday);
      }
      else if(DateUtils.isToday(dt.getMillis()))
      {
        result = context.getString(StringResources.today);
      }
      else if(DateUtils.isToday(dt.minusDays(1).getMillis()))
      {
        result = context.getString(StringResources.tomorrow);
      }
      else
      {
        DateTime alarmTime;
        try
        {
          // If setting the day's start time throws IllegalFieldValueException, a DateTime built from dt is used so the weekday check still has a
          // value.
          alarmTime = dt.withFields(TimeRange.DEFAULT_START_TIME);
        } catch(final IllegalFieldValueException e)
        {
          alarmTime = new DateTime(dt);
        }
        // A date less than six days ahead of the day's default start time gets a weekday name. A
        // date earlier than yesterday also passes this check. Later dates get a styled date, and
        // that is the only branch where capitalize has an effect.
        result = isDaySet(alarmTime, 6) ? DateHelper.getWeekdayName(dt)
                : UiUtils.formatDateStyled(context, dt, capitalize);
      }
      return result;
  }

  public static SimpleDateFormat getDateFormat(final Context context)
  {
      // The user's "date_format" system setting wins when it is present. If it is null or empty,
      // or SimpleDateFormat rejects the pattern, the locale's medium date format is used instead.
      final String dateFormat = Settings.System.getString(context.getContentResolver(), "date_format");
      SimpleDateFormat formatter;
      if(TextUtils.isEmpty(dateFormat))
      {
        formatter = (SimpleDateFormat)DateFormat.getMediumDateFormat(context.getApplicationContext());
      } else
      {
        try
        {
          formatter = new SimpleDateFormat(dateFormat);
        } catch(final Exception e)
        {
            formatter = (SimpleDateFormat)DateFormat.getMediumDateFormat(context.getApplicationContext());
        }
      }
      return formatter;
  }

  public static SimpleDateFormat getTimeFormat(final Context context)
  {
    // The returned format follows the device's 12/24-hour setting for the application context.
    return (SimpleDateFormat)DateFormat.getTimeFormat(context.getApplicationContext());
  }

  public static void showNextAlarm(final Context context, final View rootView)
  {
      // The view shows the "next_alarm_formatted" setting only when that value is non-empty.
      // Otherwise the view is hidden. A root view without a nextAlarm view is left untouched.
      final String nextAlarmTime = Settings.System.getString(context.getContentResolver(), "next_alarm_formatted");
      final TextView nextAlarmTextView = (TextView)rootView.findViewById(ResourceIds.nextAlarm);
      if(!TextUtils.isEmpty(nextAlarmTime) && nextAlarmTextView != null)
      {
        nextAlarmTextView.setText(context.getString(StringResources.control_set_alarm_with_existing, nextAlarmTime));
        nextAlarmTextView.setVisibility(View.VISIBLE);
      } else if(nextAlarmTextView != null)
      {
        nextAlarmTextView.setVisibility(View.GONE);
      }
  }

    /**
     * The pattern starts as the system date format's localized pattern. From API 18 on it is
     * replaced by the best pattern for the skeleton in the default locale. Today's date is
     * rendered with it.
     */
    @TargetApi(18)
    public static void showDate(final String skeleton, final String best, final View rootView)
    {
        Locale locale = Locale.getDefault();
        String bestPattern = null;
        final Date now = new Date();
        final TextView date = (TextView)rootView.findViewById(ResourceIds.date);
        if(date != null)
        {
            final SimpleDateFormat sdf = AndroidUtils.getSystemDateFormat(App.getContext());
            bestPattern = sdf.toLocalizedPattern();
            if(UiUtils.API_18)
            {
                bestPattern = DateFormat.getBestDateTimePattern(locale, skeleton);
            }
            date.setText(new SimpleDateFormat(bestPattern, locale).format(now));
            date.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the same pattern choice as showDate but returns the pattern instead of touching views,
     * and takes its locale and context from the caller.
     */
    @TargetApi(18)
    public static String getBestPattern(final Context context, final Locale locale, final String skeleton)
    {
        final SimpleDateFormat sdf = AndroidUtils.getSystemDateFormat(context);
        String bestPattern = sdf.toLocalizedPattern();
        if(UiUtils.API_18)
        {
            bestPattern = DateFormat.getBestDateTimePattern(locale, skeleton);
        }
        return bestPattern;
    }

    public static void scheduleMidnight(final Handler midnightTimeHandler, final Runnable midnightTimeouteRunnable)
    {
        final String tz = TimeZone.getDefault().getID();

        if(midnightTimeHandler != null && midnightTimeouteRunnable != null && tz != null)
        {
            final long now = System.currentTimeMillis();

            final Time time = new Time(tz);
            time.set(now);

            // seconds counts the time elapsed since local midnight. The delay runs to one second
            // past the next midnight. For example, at 23:59:30, seconds is 86370, so (86400 -
            // 86370 + 1) * 1000 = 31000 ms and the runnable fires at 00:00:01.
            int seconds = time.hour * 3600 + time.minute * 60 + time.second;
            final long timeMidnight = (86400 - seconds + 1) * 1000;

            // Removing any pending post first means repeated calls leave only one callback queued.
            midnightTimeHandler.removeCallbacks(midnightTimeouteRunnable);
            midnightTimeHandler.postDelayed(midnightTimeouteRunnable, timeMidnight);
        }
    }

    public static void cancelMidnight(final Handler midnightTimeHandler, final Runnable midnightTimeouteRunnable)
    {
        if(midnightTimeHandler != null && midnightTimeouteRunnable != null)
        {
            midnightTimeHandler.removeCallbacks(midnightTimeouteRunnable);
        }
    }

    private static Toast toast = null;

    @TargetApi(11)
    public static void setDimmed(final boolean dimmed, View rootView)
    {
        final Paint p = new Paint();
        // MULTIPLY with white keeps the colour channels and scales the layer's alpha. The factor
        // is about a quarter (0x40) when dimmed and three quarters (0xc0) otherwise.
        final ColorFilter color = new PorterDuffColorFilter(dimmed ? 0x40ffffff : 0xc0ffffff, android.graphics.PorterDuff.Mode.MULTIPLY);
        p.setColor(Color.WHITE);
        p.setColorFilter(color);
        // Before API 11 no layer is set, so the view is not dimmed there.
        if(UiUtils.API_11)
        {
            rootView.setLayerType(View.LAYER_TYPE_HARDWARE, p);
        }
    }

    @TargetApi(17)
    public static void setClockFormat(TextClock clock, final int selectedStyle)
    {
        // A null clock is ignored. Otherwise the styled pattern comes from the selected style and
        // the fallback pattern from the system time pattern.
        if(clock != null)
        {
            clock.setStyledPattern(DateFormats.styleTimePattern(clock.getContext(), selectedStyle));
            clock.setDefaultPattern(DateFormats.getTimePattern(clock.getContext()));
        }
    }


}
