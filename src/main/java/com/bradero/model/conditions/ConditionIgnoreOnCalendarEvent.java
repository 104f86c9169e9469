package com.bradero.model.conditions;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.text.TextUtils;

import com.alralio.commons.task.BackgroundTask;
import com.alralio.commons.task.TaskCallback;
import com.bradero.alarm.settings.CalendarSettings;
import com.bradero.main.AlertDialogs;
import com.bradero.main.App;
import com.bradero.main.DrawableIds;
import com.bradero.main.NotificationHelper;
import com.bradero.main.StringResources;
import com.bradero.model.Condition;
import com.bradero.model.ConditionType;
import com.bradero.model.Refreshable;
import com.bradero.model.actions.ActionCalendarEntries;
import com.bradero.model.actions.Appointment;
import com.bradero.model.triggers.Trigger;
import com.bradero.ui.triggers.TimeProperties;
import com.bradero.utils.UiUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class ConditionIgnoreOnCalendarEvent extends Condition {

	/** JSON-formatted IDs used to select the calendars to search. */
	private String eventIds = "";
	
	private String keywords = "";

	/**
	 * Indicates if this condition has event IDs or not.
	 */
	private boolean hasEventIds = false;

	/**
	 * Indicates if this condition has keywords or not.
	 */
    private boolean hasKeywords = false;
	
	/**
	 * An appointment that matches this condition.
	 */
	private Appointment appointment;

	/**
	 * Indicates if a matching appointment was found.
	 */
	private boolean matched = false;

	public ConditionIgnoreOnCalendarEvent() {
		super(ConditionType.IGNORE_ON_CALENDAR_EVENT);
	}
	
	@Override
	public boolean isValid() {
		// Valid once either setter has run or a saved flag was loaded as 1.
		return hasEventIds || hasKeywords;
	}

	public boolean hasEventIdsSet() {
		return hasEventIds;
	}
	
	/**
	 * Marks IDs as present even for an empty string; getEventIds then substitutes an empty list.
	 */
	public void setEventIds( String eventIds ) {
		this.hasEventIds = true;
		this.eventIds = eventIds;
	}
	
	/**
	 * Keywords alone are enough to make the condition valid.
	 */
	public void setKeywords( String strKeywords ) {
		hasKeywords = true;
		keywords = strKeywords;
	}
	
	/**
	 * Gets the JSON-formatted event IDs string for this instance.
	 * If none is set, a JSON object holding an empty array under "key_ids"
	 * is stored and returned.
	 * 
	 * @return A JSON object holding an array of IDs.
	 */
	public String getEventIds() {
		// The default is {"key_ids":[]}. It is cached in eventIds, so a later toContentValues also
		// stores it.
		if( TextUtils.isEmpty( eventIds ) ) {
	        JSONObject jsonAllIds  = new JSONObject();
	        JSONArray jsArray = new JSONArray();
	        try {
				jsonAllIds.put("key_ids", jsArray);
			} catch (JSONException e) {
				e.printStackTrace();
			}
	        eventIds = jsonAllIds.toString();
		}
		
		return eventIds;
	}
	
	public String getKeywords() {
		return keywords;
	}
	
	public boolean hasKeywordsSet() {
		return hasKeywords;
	}

	@Override
	protected void readFromParcel(Parcel source) {
		// Order must match writeFieldsToParcel: ID flag, IDs, keyword flag, keywords.
		hasEventIds = (source.readInt() == 1);
		eventIds = source.readString();
		hasKeywords = (source.readInt() == 1);
		keywords = source.readString();
	}

	@Override
	protected void writeFieldsToParcel(Parcel dest, int flags) {
		dest.writeInt( hasEventIds ? 1:0);
		dest.writeString(this.eventIds);
		dest.writeInt( hasKeywords ? 1:0);
		dest.writeString( keywords );
	}


	@Override
	public String getTableName() {
		return null;
	}

	@Override
	public void saveValues(ContentValues values, SQLiteDatabase db) {
		// A flag is set only when its value is 1. A missing int column throws when unboxed.
		hasEventIds = ( values.getAsInteger("param_int_1") == 1 );
		eventIds = values.getAsString("param_str_1");
		hasKeywords = ( values.getAsInteger("param_int_2") == 1 );
		keywords = values.getAsString("param_str_2");
	}

	@Override
	public void initialize(Context context) {
		StringBuilder builder = new StringBuilder();
		builder.append( context.getString(
				StringResources.rule_ignored, App.getConfig().getDisplayName(context)) );

		if( UiUtils.notificationsEnabled ) {
			NotificationHelper.showSimpleNotification(context,
					builder.toString(),
					appointment.getDisplayText(),
					DrawableIds.stat_notify_alarm, null);
		}

		AlertDialogs.showAlert(
				builder.toString() + ": " + appointment.description,
				false );
	}

	@Override
	public void evaluate(final Refreshable refreshable, final org.joda.time.DateTime time) {

		// Look for matching calendar events only when this condition is valid
		if( isValid() ) {
			
			// The database and calendar lookups run off the calling thread. onComplete refreshes
			// whether or not a match was found.
			BackgroundTask task = new BackgroundTask( new TaskCallback() {
	
				@Override
				public void runInBackground() {
					// Only look up appointments for a saved rule whose first trigger is time based
					if( getRuleId() != null ) {
		
						SQLiteDatabase db = App.getDatabase().getReadableDatabase();
						ArrayList<Trigger> triggers = App.getDatabase().readTriggers( getRuleId(), db );
						if( triggers.size() > 0 ) {
							Trigger trigger = triggers.get(0);
							if( trigger != null && trigger instanceof TimeProperties ) {
								// The return value is unused; the result is left in matched and
								// appointment.
								findMatchingAppointment( time.withTimeAtStartOfDay() );
							}
						}
					}
				}
		
				@Override
				public void onComplete() {
					refreshable.refresh();
				}
			});
	
			App.executeTask( task, new Void[]{} );
		} else {
			refreshable.refresh();
		}
	}
	
	private boolean findMatchingAppointment( org.joda.time.DateTime onThisDate ) {
		CalendarSettings settings = new CalendarSettings( getEventIds() );

		// With no calendar IDs, the query is skipped and matched is left unchanged.
		if (settings.getCalendarIds().length > 0) {
			Cursor cursor = ActionCalendarEntries.queryInstances(
					App.getContext(),
					onThisDate.minusDays(1),
					2,
					settings.getCalendarIds(),
					settings.isIgnoreDeclinedEvents());

			if( cursor != null ) {
				long notifiedTime = 0L;
				matched = false;
				while( cursor.moveToNext() ) {
					// Column indexes follow the projection queryInstances returns. 0 is the title,
					// 7 the description, 8 the start, 9 the end, 10 the event ID and 11 the
					// notified time.
					long eventID = cursor.getLong(10);
					org.joda.time.DateTime start = new org.joda.time.DateTime( cursor.getLong(8) );
					// A null end column leaves end at 0.
					org.joda.time.DateTime end = new org.joda.time.DateTime(0L);
					if( !cursor.isNull(9) ) {
						end = new org.joda.time.DateTime( cursor.getLong(9) );
					}
					String eventTitle = cursor.getString( 0 );
					if( TextUtils.isEmpty( eventTitle ) ) {
						eventTitle = App.getContext().getString(StringResources.calendar_no_title);
					}
					String description = "";
					// The description is read only when the cursor has the full
					// PROJECTION_WITH_RRULE column set.
					if( ActionCalendarEntries.PROJECTION_WITH_RRULE.length == cursor.getColumnCount() ) {
						description = cursor.getString( 7 );
					}
					
					Appointment appointment = new Appointment( eventID, start, end, eventTitle,
							description,
							cursor.getString(3) );
					
					notifiedTime = cursor.getLong(11);
					appointment.notifiedTime = notifiedTime;
					
					// Stops at the first event whose start has the same z_() value as onThisDate.
					// When no row matches, matched stays false.
					if( onThisDate.toLocalDate().equals(appointment.start.toLocalDate()) ) {
						matched = true;
						this.appointment = appointment;
						break;
					}
				}
				if( cursor != null ) cursor.close();
			}
			else {
				// A null cursor clears any earlier match.
				matched = false;
			}
		}
		return matched;
	}

	@Override
	public boolean isMatching() {
		// It is matching when it is not valid or it is not match ( in short, ignore cases that are not valid )
		return !isValid() || !matched;
	}

	@Override
	public void toContentValues(ContentValues values) {
		values.put("param_int_1", hasEventIds ? 1 : 0);
		values.put("param_str_1", eventIds);
		values.put("param_int_2", hasKeywords ? 1 : 0);
		values.put("param_str_2", keywords );
	}

	public Appointment getAppointment() {
		return appointment;
	}
}
