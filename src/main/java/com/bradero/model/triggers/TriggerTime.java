/*
 * Models a time trigger: a stored next run time plus a repetition rule made of an interval type,
 * an interval count, selected weekdays and, for minute and hour steps, a daily time window.
 * shiftTime is the core: it floors the stored run time to the minute, uses it as an anchor and
 * steps it forward to a matching instant at or after a reference time. findNextTime,
 * resetDateToRun and getStartTime all go through it. The same state is copied to and from parcels,
 * database content values, wizard bundles and preferences, each with its own keys and encodings,
 * and display names are built from it.
 */
package com.bradero.model.triggers;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;

import com.alralio.commons.ui.base.WizardStep;
import com.alralio.commons.ui2.WizardListener;
import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.main.StringResources;
import com.bradero.model.TimeRange;
import com.bradero.ui.triggers.TimeProperties;
import com.bradero.ui.triggers.TriggerFragment;
import com.bradero.ui.triggers.TriggerTimeWithButtonsFragment;

import java.util.Calendar;
import java.util.Locale;

import org.joda.time.Years;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.Hours;
import org.joda.time.IllegalFieldValueException;
import org.joda.time.Minutes;
import org.joda.time.Months;

public class TriggerTime extends TimeProperties {

    /**
     * Owned instance. setWeekdays copies bits into it instead of replacing it, so a reference
     * returned by getTimeRange sees later changes.
     */
    private DaysOfWeek weekdays = new DaysOfWeek(0);
    /**
     * When both this and timeElapsed are false, getTypeName shows only the one-time label.
     */
    private Boolean    repeating = false;

    @Deprecated
    private int alarmType = 0;

    private IntervalType intervalType = IntervalType.NO_REPETITION;
    /**
     * Count of intervalType units between runs; for example, 3 with EVERY_DAY means every third
     * day. For EVERY_WEEK it is the number of weeks per cycle of selected days.
     */
    private int          interval = 1;
    /**
     * Next run time. shiftTime uses it as the anchor, so computed runs keep its time of day and
     * its phase within the interval.
     */
    private DateTime          dateToRun = DateTime.now();
    /**
     * Daily window that minute and hour steps must fall inside. getTableName shows it only when
     * TimeRange.isDefault is false.
     */
    private org.joda.time.LocalTime initialTime  = TimeRange.DEFAULT_START_TIME;
    private org.joda.time.LocalTime endTime      = TimeRange.DEFAULT_END_TIME;
    /**
     * When true, runs are counted from the reference time, for example "in 2 hours", instead of on
     * a grid anchored at dateToRun. getTypeName then uses the "in" word.
     */
    private Boolean      timeElapsed = false;

    public TriggerTime() {
        super(TriggerType.TIME);
    }

    protected TriggerTime(TriggerType triggerType) {
        super(triggerType);
    }

    public TriggerTime(String name) {
        super(TriggerType.TIME, name);
    }

    /**
     * repeating is derived from the type, and only NO_REPETITION makes it false. The null check
     * comes after setRepetition, so a null date throws NullPointerException once the interval
     * fields are already set.
     */
    public TriggerTime(DateTime date, int interval, IntervalType intervalType) {
        super(TriggerType.TIME);
        setRepetition(intervalType, interval);
        if (intervalType == IntervalType.NO_REPETITION) {
            setRepeating(false);
        } else {
            setRepeating(true);
        }

        if(date == null){
            throw new NullPointerException("dateToRun not set. If no date was specified by the client, set it to the current time");
        }
        this.dateToRun = date;
        alarmType = 0;
    }

    @Override
    public IntervalType getTimeSet() {
        return intervalType;
    }

    public void setRepeating(Boolean repeating) {
        this.repeating = repeating;
    }

    public void setDateToRun(DateTime dateToRun) {
        if(dateToRun == null){
            throw new IllegalStateException("TriggerTime - date to set cannot be null");
        }
        this.dateToRun = dateToRun;
    }

    @Override
    public Boolean isRepeating() {
        return repeating;
    }

    /**
     * Returns true for every context and time.
     */
    @Override
    public Boolean isActiveAt(Context context, DateTime time) {
        return true;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public int getInterval() {
        return interval;
    }

    /**
     * Returns the stored next run time, not the current clock.
     */
    @Override
    public DateTime getNow() {
        return dateToRun;
    }

    @Override
    public String toString() {
        return getTableName();
    }

    /*********
     * Related to wizard.
     *********/

    @Deprecated
    public WizardStep[] getLegacyEntries(WizardListener mWizardListener, String[] sKeys, String[] sTitles, String sPrefix) {
        return new WizardStep[0];
    }

    @Deprecated
    public void setLegacyEntries(WizardStep[] mSteps) {
    }

    /**
     * The field order must match writeFieldsToParcel exactly: interval type id, interval, date,
     * repeating, timeElapsed, weekday bits, then two ints each for the start and end times.
     * alarmType is not carried and stays 0.
     */
    @Override
    protected void readFromParcel(Parcel in) {
        intervalType = IntervalType.fromId(in.readInt());
        interval = in.readInt();
        // new DateTime(long) rebuilds the instant in the default time zone of the reading process.
        dateToRun = new DateTime(in.readLong());
        repeating = (in.readByte() != 0);
        timeElapsed = (in.readByte() != 0);
        weekdays = new DaysOfWeek(in.readInt());
        initialTime = new org.joda.time.LocalTime(in.readInt(), in.readInt());
        endTime = new org.joda.time.LocalTime(in.readInt(), in.readInt());
    }

    @Override
    public void writeFieldsToParcel(Parcel parcel, int flags) {
        parcel.writeInt(intervalType.getId());
        parcel.writeInt(interval);
        parcel.writeLong(dateToRun.getMillis());
        parcel.writeByte((byte) (repeating ? 1 : 0));
        parcel.writeByte((byte) (timeElapsed ? 1 : 0));
        parcel.writeInt(weekdays.getDays());
        // Only hour and minute are written, so both times come back with zero seconds and millis.
        parcel.writeInt(initialTime.getHourOfDay());
        parcel.writeInt(initialTime.getMinuteOfHour());
        parcel.writeInt(endTime.getHourOfDay());
        parcel.writeInt(endTime.getMinuteOfHour());
    }

    @Override
    public String getTableName() {
        String name;
        // Weekly triggers are named by their weekday list. With more than one day the short names
        // are joined by the day separator, and with no day set the name is an empty string.
        if (intervalType == IntervalType.EVERY_WEEK) {
            name = weekdays.format(App.getContext(), false, false);
        } else {
            // The window is appended only for minute steps, hour steps and day steps above 1, and
            // only when it differs from the default.
            if (intervalType == IntervalType.EVERY_MINUTE || intervalType == IntervalType.EVERY_HOUR
                    || (interval > 1 && intervalType == IntervalType.EVERY_DAY)) {
                name = getTypeName();
                TimeRange r = new TimeRange(initialTime, endTime);
                if (!r.isDefault()) {
                    name += " (" + r.getStartString() + " - " + r.getEndString() + ")";
                }
            } else {
                name = getTypeName();
            }
        }
        return name;
    }

    @Override
    public String getTypeName() {
        String name;
        // Example: repeating EVERY_DAY with interval 3 gives the every word, then "3", then the
        // plural day label. Repeating EVERY_WEEK with interval 2 gives the every word and the
        // plural week label with no number.
        if (isRepeating()) {
            name = App.getContext().getResources().getString(StringResources.basic_words_every);
        } else if (!timeElapsed) {
            // Returns early, so a one-time trigger's name has no interval part.
            return App.getContext().getString(StringResources.time_one_time_only);
        } else {
            name = App.getContext().getResources().getString(StringResources.basic_words_in);
        }

        // The count is printed only for minutes, hours and day intervals above 1. Every other case
        // relies on getLabelForCount choosing singular or plural.
        if (intervalType != IntervalType.EVERY_MINUTE && intervalType != IntervalType.EVERY_HOUR &&
            (interval <= 1 || intervalType != IntervalType.EVERY_DAY)) {
            name += (" " + intervalType.getLabelForCount(interval));
        } else {
            name += (" " + Integer.toString(interval) + " " + intervalType.getLabelForCount(interval));
        }
        return name;
    }

    /**
     * Sets the interval type and the interval.
     */
    public void setRepetition(IntervalType intervalType, int interval) {
        this.intervalType = intervalType;
        this.interval = interval;
    }

    @Override
    public void toContentValues(ContentValues values) {
        // Stored as epoch millis, alongside the default zone ID in effect at write time.
        values.put("date_to_run", getNow().getMillis());
        values.put("date_to_run_time_zone", DateTimeZone.getDefault().getID());
        values.put("interval", getInterval());
        values.put("interval_type", getTimeSet().getId());
        values.put("alarm_type", getAlarmType());
        values.put("is_repeating", isRepeating() ? 1 : 0);
        values.put("weekdays", getTimeRange().getDays());
        // The generic param_int columns hold timeElapsed and the window bounds, and
        // fromContentValues reads them back under the same keys.
        values.put("param_int_1", timeElapsed ? 1 : 0);

        try {
            // Encodes the local time as today's instant in the default zone. If the key is left
            // out, fromContentValues keeps the field's current value.
            values.put("param_int_2", initialTime.toDateTimeToday().getMillis());
        } catch (Exception e) {
            // Left out when the time cannot be converted
        }

        try {
            values.put("param_int_3", endTime.toDateTimeToday().getMillis());
        } catch (Exception e) {
            // Left out when the time cannot be converted
        }
    }

    @Override
    public void fromContentValues(ContentValues values) {
        int interval = values.getAsInteger("interval");
        IntervalType intervalType = IntervalType.fromId(values.getAsInteger("interval_type"));
        DateTime date = null;
        // A missing date is logged, and setDateToRun(null) then throws IllegalStateException, so
        // this call ends with that exception.
        if (values.getAsString("date_to_run") != null) {
            date = new DateTime(values.getAsLong("date_to_run"));
        } else {
            App.log("The date should not be null, something went wrong.", LogType.LOG_TYPE_WTF);
        }

        setDateToRun(date);
        setRepetition(intervalType, interval);
        setRepeating(values.getAsInteger("is_repeating") > 0 ? true : false);
        setWeekdays(new DaysOfWeek(values.getAsInteger("weekdays")));
        timeElapsed = values.getAsInteger("param_int_1") > 0 ? true : false;

        if(values.get("param_int_2") != null ) {
            long rangeStart = values.getAsLong("param_int_2");
            // The millis are read back as a local time in the default zone, yielding the stored
            // hour and minute when the zone matches the one used for writing.
            initialTime = new org.joda.time.LocalTime(rangeStart);
        }

        if(values.get("param_int_3") != null ) {
            long rangeEnd = values.getAsLong("param_int_3");
            endTime = new org.joda.time.LocalTime(rangeEnd);
        }
    }

    /**
     * Copies only the bits; the argument itself is not kept.
     */
    public void setWeekdays(DaysOfWeek daysOfWeek) {
        weekdays.copyFrom(daysOfWeek);
    }

    @Override
    public DaysOfWeek getTimeRange() {
        return weekdays;
    }

    @Override
    public DateTime findNextTime(DateTime currentTime) {
        // Stores the result, so the next shiftTime call anchors on this run.
        dateToRun = roundToStart(currentTime);
        App.log("Time to Run set to: " + dateToRun.toString(), LogType.LOG_TYPE_V);
        return dateToRun;
    }

    public DateTime resetDateToRun() {
        // Steps from the current stored date toward the current clock and overwrites it. Callers
        // must set dateToRun first, as restoreFromBundle does.
        dateToRun = getStartTime();
        App.log("Time to Run set to: " + dateToRun.toString(), LogType.LOG_TYPE_V);
        return dateToRun;
    }

    /**
     * Next run time, based on the current system time.
     */
    @Override
    public DateTime getStartTime() {
        // Computes from now without storing, unlike resetDateToRun.
        return shiftTime(DateTime.now(), false);
    }

    @Override
    public DateTime roundToStart(DateTime dateToRun) {
        return shiftTime(dateToRun, false);
    }

    /** Shifts the stored run time according to the interval, keeping minute and hour intervals within the time range */
    @Override
    public DateTime shiftTime(DateTime dateToRun, boolean acceptEquivalent) {
        // A past reference is replaced by the current time, so stepping targets now instead of the
        // past.
        if (dateToRun.isBeforeNow()) {
            dateToRun = DateTime.now();
        }

        // Flooring drops seconds and millis; for example, a stored 10:00:30 anchors at 10:00.
        DateTime nextDate = new DateTime(this.dateToRun).minuteOfHour().roundFloorCopy();

        // Weekly triggers skip this early return and always move to a selected weekday.
        if (!nextDate.isBefore(dateToRun) && intervalType != IntervalType.EVERY_WEEK) {
            // Stored date is not before the reference date
            return nextDate;
        } else {

            // The 0-to-1 substitute is passed only to dividedBy(). The stepping calls below still use
            // getInterval().
            int dInterval = getInterval();
            if (dInterval == 0) {
                dInterval = 1;
            }

            switch (intervalType) {
                case EVERY_MINUTE:
                    if (timeElapsed) {
                        // Counts from the reference: the run is the reference plus interval
                        // minutes, not a point on the anchor's grid.
                        nextDate = dateToRun.plusMinutes(getInterval());
                    } else {
                        // Jumps close to the reference in whole intervals before looping. Example:
                        // anchor 10:00, reference 10:17, interval 5 gives 17 / 5 = 3 and 3 * 5 =
                        // 15, so 10:15. The loop then moves to 10:20, and further if 10:20 is
                        // outside the window.
                        nextDate = nextDate.plus(Minutes.minutesBetween(nextDate, dateToRun).dividedBy
                                (dInterval).multipliedBy(getInterval()));

                        // Keeps stepping by the interval until the range contains the date and
                        // nextDate.isBefore(dateToRun) is false.
                        TimeRange range = new TimeRange(initialTime, endTime);
                        while (!range.isWithin(new org.joda.time.LocalTime(nextDate)) || nextDate.isBefore(dateToRun)) {
                            nextDate = nextDate.plusMinutes(getInterval());
                        }
                    }
                    break;

                case EVERY_HOUR:
                    if (timeElapsed) {
                        nextDate = dateToRun.plusHours(getInterval());
                    } else {
                        // Same stepping in hours. Example: anchor 08:00, reference 13:30, interval
                        // 2: hoursBetween is 5, 5 / 2 = 2 steps of 2 hours give 12:00, and the
                        // loop then yields 14:00 if it lies inside the window.
                        nextDate = nextDate.plus(Hours.hoursBetween(nextDate, dateToRun).dividedBy
                                (dInterval).multipliedBy(getInterval()));

                        TimeRange range = new TimeRange(initialTime, endTime);
                        while (!range.isWithin(new org.joda.time.LocalTime(nextDate)) || nextDate.isBefore(dateToRun)) {
                            nextDate = nextDate.plusHours(getInterval());
                        }
                    }
                    break;

                case EVERY_DAY:
                case NO_REPETITION:
                    if (timeElapsed) {
                        nextDate = dateToRun.plusDays(getInterval());
                    } else {
                        // NO_REPETITION shares this day stepping. Example: anchor Monday 08:00,
                        // reference Thursday 09:00, interval 2: daysBetween is 3, and 3 / 2 = 1
                        // step of 2 days gives Wednesday 08:00. That is still before the
                        // reference, so the loop gives Friday 08:00.
                        nextDate = nextDate.plus(Days.daysBetween(nextDate, dateToRun).dividedBy(dInterval)
                                .multipliedBy(getInterval()));

                        if (nextDate.isBefore(dateToRun)) {
                            while (nextDate.isBefore(dateToRun)) {
                                nextDate = nextDate.plusDays(dInterval);
                            }
                        }
                    }
                    break;

                case EVERY_WEEK:
                    Calendar c = Calendar.getInstance();
                    c.setTimeInMillis(System.currentTimeMillis());

                    // Unlike the other cases, weekly stepping ignores timeElapsed and moves by
                    // plusDays(1) rather than by the interval.
                    if (nextDate.isBefore(dateToRun)) {
                        // Keeps the stored time of day while moving to the first day not before
                        // the reference.
                        while (nextDate.isBefore(dateToRun)) {
                            nextDate = nextDate.plusDays(1);
                        }
                    }

                    // Move forward to the next selected weekday
                    int nextDay = weekdays.nextDayIndex(nextDate.toCalendar(Locale.getDefault()));
                    // Compares the ISO week starts of the two dates. If the selected day falls in
                    // a later week, interval - 1 extra weeks are added. Example with interval 2:
                    // from a Saturday to a selected Monday two days later, the result is the
                    // Monday one week after that.
                    if (nextDate.plusDays(nextDay).weekOfWeekyear().roundFloorCopy().isAfter(nextDate.weekOfWeekyear().roundFloorCopy())) {
                        nextDate = nextDate.plusDays(nextDay).plusWeeks(interval - 1);
                    } else {
                        nextDate = nextDate.plusDays(nextDay);
                    }
                    break;

                case EVERY_MONTH:
                    if (timeElapsed) {
                        nextDate = dateToRun.plusMonths(getInterval());
                    } else {
                        // monthsBetween counts whole months. plusMonths clamps to the last day of
                        // a shorter month, so January 31 plus one month gives the end of February.
                        nextDate = nextDate.plus(Months.monthsBetween(nextDate, dateToRun).dividedBy
                                (dInterval).multipliedBy(getInterval()));

                        if (nextDate.isBefore(dateToRun)) {
                            while (nextDate.isBefore(dateToRun)) {
                                nextDate = nextDate.plusMonths(getInterval());
                            }
                        }
                    }
                    break;

                case EVERY_YEAR:
                    if (timeElapsed) {
                        nextDate = dateToRun.plusYears(getInterval());
                    } else {
                        // Same stepping in years. plusYears from February 29 lands on February 28
                        // in a non-leap year.
                        nextDate = nextDate.plus(Years.yearsBetween(nextDate, dateToRun).dividedBy
                                (dInterval).multipliedBy(getInterval()));

                        if (nextDate.isBefore(dateToRun)) {
                            while (nextDate.isBefore(dateToRun)) {
                                nextDate = nextDate.plusYears(getInterval());
                            }
                        }
                    }
                    break;
            }
            return nextDate;
        }
    }

    public void setTimeElapsed(boolean timeElapsed) {
        this.timeElapsed = timeElapsed;
    }

    public boolean getTimeElapsed() {
        return timeElapsed;
    }

    @Override
    public void saveToBundleFrom(String sPrefix, WizardStep mStep, Trigger trigger) {

        // Unchecked cast, so the trigger passed in must be a TriggerTime.
        TriggerTime triggerTime = (TriggerTime) trigger;
        mStep.getArguments().putLong(sPrefix + "date", triggerTime.getNow().getMillis());
        mStep.getArguments().putBoolean(sPrefix + "isRepeating", triggerTime.isRepeating());
        mStep.getArguments().putBoolean(sPrefix + "timeElapsed", triggerTime.getTimeElapsed());
        mStep.getArguments().putInt(sPrefix + "daysOfWeek", triggerTime.getTimeRange().getDays());

        // A trigger that neither repeats nor counts from the reference is saved as NO_REPETITION
        // with an empty count, whatever intervalType holds. restoreFromBundle reads the empty
        // count as 0.
        if (triggerTime.getTimeElapsed() || triggerTime.isRepeating()) {
            // Saved as the current "every" label, which restoreFromBundle maps back through
            // IntervalType.fromEveryLabel.
            mStep.getArguments().putString(sPrefix + "typeRepeat", triggerTime.getTimeSet().getEveryLabel());
            mStep.getArguments().putString(sPrefix + "numRepeat", Integer.toString(triggerTime.getInterval()));
        } else {
            mStep.getArguments().putString(sPrefix + "typeRepeat", IntervalType.NO_REPETITION.getEveryLabel());
            mStep.getArguments().putString(sPrefix + "numRepeat", "");
        }

        try {
            // If IllegalFieldValueException is thrown, the value is taken from initialTime.plusHours(1) instead.
            mStep.getArguments().putLong(sPrefix + "initial_time", triggerTime.initialTime.toDateTimeToday().getMillis());
        } catch (IllegalFieldValueException e) {
            // Fall back to a shifted time when the conversion fails
            mStep.getArguments().putLong(sPrefix + "initial_time", triggerTime.initialTime.plusHours(1).toDateTimeToday().getMillis());
        }

        try {
            mStep.getArguments().putLong(sPrefix + "end_time", triggerTime.endTime.toDateTimeToday().getMillis());
        } catch (IllegalFieldValueException e) {
            // Fall back to a shifted time when the conversion fails
            mStep.getArguments().putLong(sPrefix + "end_time", triggerTime.endTime.plusHours(1).toDateTimeToday().getMillis());
        }
    }

    @Override
    public void saveToBundle(String sPrefix, WizardStep mStep) {
        saveToBundleFrom(sPrefix, mStep, this);
    }

    @Override
    public void writePreferences(SharedPreferences.Editor settings) {
        // Preferences store the interval type by id, unlike the bundle, which stores its "every"
        // label.
        settings.putBoolean("isRepeating", isRepeating());
        settings.putInt("typeRepeat", getTimeSet().getId());
        settings.putInt("numRepeat", getInterval());
        settings.putInt("daysOfWeek", getTimeRange().getDays());
    }

    @Override
    public void restoreFromBundle(String sPrefix, WizardStep mStep) {
        // Read
        DateTime date = new DateTime(mStep.getArguments().getLong(sPrefix + "date"));
        // Missing bundle keys read as 0 or false, so an absent date becomes the epoch, which
        // resetDateToRun then steps forward from.
        Boolean isRepeating = mStep.getArguments().getBoolean(sPrefix + "isRepeating");
        timeElapsed = mStep.getArguments().getBoolean(sPrefix + "timeElapsed");
        String numRepeat = mStep.getArguments().getString(sPrefix + "numRepeat");
        // An absent or empty count becomes 0. A non-numeric count makes Integer.valueOf throw
        // NumberFormatException.
        if (numRepeat == null || numRepeat.equals("")) {
            numRepeat = "0";
        }
        // This label must match a current "every" label, or the fromEveryLabel call in
        // setRepetition throws.
        String typeRepeat = mStep.getArguments().getString(sPrefix + "typeRepeat");
        int numDaysOfWeek = mStep.getArguments().getInt(sPrefix + "daysOfWeek");

        // Set
        setRepetition(IntervalType.fromEveryLabel(typeRepeat), Integer.valueOf(numRepeat));
        setRepeating(isRepeating);
        setWeekdays(new DaysOfWeek(numDaysOfWeek));
        setDateToRun(date);

        // The window is read only for minute and hour steps; other types keep their current times.
        if(intervalType == IntervalType.EVERY_MINUTE || intervalType == IntervalType.EVERY_HOUR) {
            long initialTime = mStep.getArguments().getLong(sPrefix + "initial_time",
                    TimeRange.DEFAULT_START_TIME.toDateTimeToday().getMillis());
            long endTime = mStep.getArguments().getLong(sPrefix + "end_time",
                    TimeRange.DEFAULT_END_TIME.toDateTimeToday().getMillis());
            this.initialTime = new org.joda.time.LocalTime(initialTime);
            this.endTime = new org.joda.time.LocalTime(endTime);
        }
        // Recomputes the run time from now, anchored on the date just restored, and overwrites it.
        // setDateToRun must therefore run before this call.
        resetDateToRun();
    }

    @Override
    public TriggerFragment createFragment(String mSPrefix, String mFragmentTag) {
        return TriggerFragment.create(mFragmentTag, mSPrefix, TriggerTimeWithButtonsFragment.class);
    }

    @Override
    public void setStoredTimes(long storedTriggerAreaId, long storedTime, boolean b, boolean b1) {
        // Updates the in-memory run time before the database call, passing b and b1 through
        // unchanged.
        setDateToRun(new DateTime(storedTime));
        App.getDatabase().scheduleRuleTrigger(storedTriggerAreaId, storedTime, b, b1);
    }
}
