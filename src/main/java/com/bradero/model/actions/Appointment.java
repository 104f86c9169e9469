/*
 * Holds one calendar event, built from raw values, a Parcel or a JSON object, and written back to
 * either of the latter two. Each constructor parses the rrule into recurring, repetition, interval
 * and weekdays. Only the raw-values constructor runs normalizeRange, which turns a UTC
 * midnight-to-midnight event into an all-day one; the Parcel and JSON paths take allDay as stored.
 * Ordering compares start days only, while equality compares description, start, end and timezone.
 */
package com.bradero.model.actions;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Pair;

import com.alralio.commons.compat.DeviceUtils;
import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.main.StringResources;
import com.bradero.model.triggers.DaysOfWeek;
import com.bradero.model.triggers.IntervalType;

import java.util.Calendar;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalTime;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A calendar event.
 */
public final class Appointment implements Parcelable, Comparable
{

    public final long id;
    public final String description;
    public final String rrule;
    public final String timezone;
    public boolean allDay;

    public final DateTime start;
    public final DateTime end;

    public boolean recurring = false;
    public IntervalType repetition = IntervalType.NO_REPETITION;
    public int interval = 0;
    public DaysOfWeek weekdays = new DaysOfWeek(0);

    /**
     * Travels only through the Parcel. toJson and the JSON constructor leave it out, and it takes
     * no part in equals or hashCode.
     */
    public long notifiedTime;

    @Override
    public int compareTo(Object another) {
	// Throws ClassCastException for anything that is not an Appointment. Two events on the same
	// local start day compare as 0 even when their times differ.
	return compareStart((Appointment) another);
    }

    public Appointment(long id, DateTime start, DateTime end,
		       String description, String rrule, String timezone) {
	super();
	this.id = id;
	this.description = description;
	this.rrule = rrule;
	parseRecurrenceRule(rrule);
	// timezone must be assigned before normalizeRange runs, because it reads this field to decide
	// the all-day case.
	this.timezone = timezone;

	Pair<DateTime, DateTime> range = normalizeRange(start, end);
	this.start = range.first;
	this.end = range.second;
    }

    public Appointment(Parcel in) {
	this.id = in.readLong();
	this.start = new DateTime(in.readLong());
	this.end = new DateTime(in.readLong());
	this.allDay = in.readInt() == 1;
	this.description = in.readString();
	this.rrule = in.readString();
	parseRecurrenceRule(this.rrule);
	this.timezone = in.readString();
	this.notifiedTime = in.readLong();
    }

    public Appointment(final JSONObject json) {
	// The opt getters fall back to defaults for missing keys, and for numbers that is 0, so a
	// missing start_date gives the epoch instant.
	this.id = json.optLong("id");
	this.start =
		new DateTime(json.optLong("start_date"));
	this.end = new DateTime(json.optLong("end_date"));
	this.allDay = json.optInt("is_all_day") == 1;
	this.description = json.optString("description");
	this.rrule = json.optString("rrule");
	parseRecurrenceRule(rrule);
	this.timezone = json.optString("timezone");
    }

    private Pair<DateTime, DateTime> normalizeRange(DateTime start,
					  DateTime end) {

	Pair<DateTime, DateTime> range;

	// All-day needs the timezone to be exactly UTC and both ends to fall on midnight in UTC. For
	// example, start and end at 00:00 UTC on consecutive days qualify, while an end at 23:59 does
	// not.
	boolean isAllDay =
		"UTC".equals(timezone) &&
		start.withZone(DateTimeZone.UTC).toLocalTime().isEqual(LocalTime.MIDNIGHT)
				&&
				end.withZone(DateTimeZone.UTC).toLocalTime().isEqual(LocalTime.MIDNIGHT);

	if (isAllDay) {
	    allDay = true;
	    // Both ends become the start of the start's UTC calendar day, rebuilt in the default time
	    // zone, so an all-day range has equal start and end.
	    DateTime localDate = start.withZone(DateTimeZone.UTC).toLocalDate().toDateTimeAtStartOfDay();
	    range = new Pair<>(localDate, localDate);
	} else {
	    allDay = false;
	    range = new Pair<>(start, end);
	}

	return range;
    }

    public void parseRecurrenceRule(String rule) {

	if (TextUtils.isEmpty(rule)) {
	    recurring = false;
	    repetition = IntervalType.NO_REPETITION;
	} else {
	    try {
		// recurring is set first, so it stays true even if parsing fails part way, and fields set
		// before the failure are kept.
		recurring = true;
		String[] pairs = rule.split(";");

		for (String pair : pairs) {
		    // For example, FREQ=WEEKLY;INTERVAL=2;BYDAY=MO,WE gives EVERY_WEEK, interval 2, and
		    // Monday and Wednesday set. Unknown keys and values are skipped. A pair with no '=' or
		    // a non-numeric INTERVAL throws, and the catch below logs it and stops parsing the
		    // rest.
		    String[] components = pair.split("=");

		    if ("FREQ".equals(components[0])) {
			if ("DAILY".equals(components[1])) {
			    repetition = IntervalType.EVERY_DAY;
			} else if ("WEEKLY".equals(components[1])) {
			    repetition = IntervalType.EVERY_WEEK;
			} else if ("MONTHLY".equals(components[1])) {
			    repetition = IntervalType.EVERY_MONTH;
			} else if ("YEARLY".equals(components[1])) {
			    repetition = IntervalType.EVERY_YEAR;
			}
		    } else if ("INTERVAL".equals(components[0])) {
			interval = Integer.valueOf(components[1]);
		    } else if ("BYDAY".equals(components[0])) {
			for (String day : components[1].split(","))

			    if ("SU".equals(day)) {
				weekdays.setDay(Calendar.SUNDAY, true);
			    } else if ("MO".equals(day)) {
				weekdays.setDay(Calendar.MONDAY, true);
			    } else if ("TU".equals(day)) {
				weekdays.setDay(Calendar.TUESDAY, true);
			    } else if ("WE".equals(day)) {
				weekdays.setDay(Calendar.WEDNESDAY, true);
			    } else if ("TH".equals(day)) {
				weekdays.setDay(Calendar.THURSDAY, true);
			    } else if ("FR".equals(day)) {
				weekdays.setDay(Calendar.FRIDAY, true);
			    } else if ("SA".equals(day)) {
				weekdays.setDay(Calendar.SATURDAY, true);
			    }
		    }
		}
	    } catch (Exception e) {
		App.log("Appointment - Error parsing rrule: " + e.getMessage(),
			LogType.LOG_TYPE_E);
	    }
	}
    }

    @Override
    public int describeContents() {
	return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
	// The write order must match Appointment(Parcel): id, start and end millis, allDay,
	// description, rrule, timezone, notifiedTime.
	dest.writeLong(this.id);

	dest.writeLong(this.start.getMillis());
	dest.writeLong(this.end.getMillis());

	dest.writeInt(allDay ? 1 : 0);

	dest.writeString(description);
	dest.writeString(rrule);
	dest.writeString(timezone);

	dest.writeLong(notifiedTime);
    }

    public JSONObject toJson() throws JSONException {
	final JSONObject json = new JSONObject();
	json.put("id", id);
	json.put("start_date", start.getMillis());
	json.put("end_date", end.getMillis());
	json.put("is_all_day", allDay ? 1 : 0);
	json.put("description", description);
	json.put("rrule", rrule);
	json.put("timezone", timezone);
	return json;
    }

    public String getDisplayText() {
	String timeText = getTimeText();

	String text = timeText + ": " + description;

	return text;
    }

    public String getStartText() {
	return DeviceUtils
		.getTimeFormat(App.getContext())
		.format(start.toDate());
    }

    public String getTimeText() {

	String timeText;

	// The all-day text needs the timezone to be exactly UTC as well; otherwise even an all-day
	// event shows start and end times.
	if ("UTC".equals(timezone) && allDay) {
	    timeText = App.getContext().getString(StringResources.all_day);
	} else {
	    timeText =
		    DeviceUtils.getTimeFormat(App.getContext())
			       .format(start.toDate());

	    if (this.end != null) {
		timeText += " - " +
			    DeviceUtils.getTimeFormat(App.getContext()).format(this.end.toDate());
	    }

	    try {
		// check if it's the device's timezone or an explicit one
		final DateTimeZone zone = DateTimeZone.forID(timezone);

		// The zone name is appended only when the start's own zone and the event zone have
		// different offsets at the start instant. For example, a start at +01:00 for an event kept
		// at +02:00 gets the event zone's short name.
		if (start.getZone().getOffset(
			start.getMillis()
		) != zone.getOffset(
			start.getMillis())) {
		    timeText += " (" + zone.getShortName(
			    start.getMillis(),
			    Locale.getDefault()
		    ) + ")";
		}
	    } catch (Exception e) {
		App.log("Appointment - Error getting timezone: " + e.getMessage(),
				LogType.LOG_TYPE_E);
	    }
	}

	return timeText;
    }

    public int compareStart(final Appointment other) {
	return start.toLocalDate().compareTo(other.start.toLocalDate());
    }

    /**
     * Uses the same four fields as equals, so id, rrule, allDay and notifiedTime play no part.
     */
    @Override
    public int hashCode() {
	final int prime = 31;
	int result = 1;
	result =
		prime * result + ((description == null) ? 0 : description.hashCode());
	result = prime * result + ((end == null) ? 0 : end.hashCode());
	result = prime * result + ((start == null) ? 0 : start.hashCode());
	result =
		prime * result + ((timezone == null) ? 0 : timezone.hashCode());
	return result;
    }

    @Override
    public boolean equals(Object obj) {
	if (this == obj)
	    return true;
	if (obj == null)
	    return false;
	if (getClass() != obj.getClass())
	    return false;
	final Appointment other = (Appointment) obj;
	if (description == null) {
	    if (other.description != null)
		return false;
	} else if (!description.equals(other.description))
	    return false;
	if (end == null) {
	    if (other.end != null)
		return false;
	} else if (!end.equals(other.end))
	    return false;
	if (start == null) {
	    if (other.start != null)
		return false;
	} else if (!start.equals(other.start))
	    return false;
	if (timezone == null) {
	    if (other.timezone != null)
		return false;
	} else if (!timezone.equals(other.timezone))
	    return false;
	return true;
    }

    public boolean startsToday() {
	final DateTime today = DateTime.now();
	// Compares today's date in the default zone with the start's date in the start's own zone.
	return today.toLocalDate().equals(start.toLocalDate());
    }

    public static final Parcelable.Creator<Appointment> CREATOR =
	    new Parcelable.Creator<Appointment>() {
		@Override
		public Appointment createFromParcel(Parcel in) {
		    return new Appointment(in);
		}

		@Override
		public Appointment[] newArray(int size) {
		    return new Appointment[size];
		}
	    };
}
