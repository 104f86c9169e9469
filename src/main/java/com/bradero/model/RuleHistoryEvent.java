package com.bradero.model;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.bradero.main.App;
import com.bradero.main.LogType;

import java.util.concurrent.RejectedExecutionException;

/**
 * Encapsulates information about a Rule event.
 */
public class RuleHistoryEvent {

	private final org.joda.time.DateTime date;
	private final int type;
	private final String reason;
	private final long ruleId;
	private final String description;

	/**
	 * Creates and saves a new entity with an empty reason.
	 *
	 * @param ruleId
	 *            The rule.
	 * @param type
	 *            The type of event.
	 * @param description
	 *            Description of the event.
	 * @param inBackground
	 *            If true, the entity is saved in a background task;
	 *            otherwise it is saved right away
	 */
	public static RuleHistoryEvent create(long ruleId, int type, String description, boolean inBackground) {
		return createWithReason(ruleId, type, "", description, inBackground);
	}

	/**
	 * Creates and saves a new entity giving insight to the reason for the
	 * error/event.
	 *
	 * @param ruleId
	 *            The rule.
	 * @param type
	 *            The type of event.
	 * @param reason
	 *            Reason for the event.
	 * @param description
	 *            Description of the event.
	 * @param inBackground
	 *            If true, the entity is saved in a background task;
	 *            otherwise it is saved right away
	 */
	public static RuleHistoryEvent createWithReason(long ruleId, int type, String reason, String description,
													   boolean inBackground) {
		// The event is logged right after saving starts, so with inBackground the log can come
		// before the row exists.
		RuleHistoryEvent entity = new RuleHistoryEvent(ruleId, org.joda.time.DateTime.now(), type, reason, description);
		entity.save(inBackground);
		App.log(entity.toString(), LogType.LOG_TYPE_D);
		return entity;
	}

	public org.joda.time.DateTime getDate() {
		return date;
	}

	@Override
	public String toString() {
		return "RuleHistoryEvent[" + "ruleId=" + ruleId + ", date=" + date.toString() + ", type=" + type + ", reason="
				+ reason + ", description=" + description + "]";
	}

	public RuleHistoryEvent(long ruleId, org.joda.time.DateTime dt, int type, String reason, String description) {
		this.ruleId = ruleId;
		this.date = dt;
		this.type = type;
		this.description = description;
		this.reason = reason;
	}

	/**
	 * Description is left out of both hashCode and equals, so events differing only in description
	 * are equal.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((date == null) ? 0 : date.hashCode());
		result = prime * result + ((reason == null) ? 0 : reason.hashCode());
		// Folds the long into an int; ruleId 4294967297 gives 4294967297 ^ 1 = 4294967296, which
		// casts to 0.
		result = prime * result + (int) (ruleId ^ (ruleId >>> 32));
		result = prime * result + type;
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
		RuleHistoryEvent other = (RuleHistoryEvent) obj;
		if (date == null) {
			if (other.date != null)
				return false;
		} else if (!date.equals(other.date))
			return false;
		if (reason == null) {
			if (other.reason != null)
				return false;
		} else if (!reason.equals(other.reason))
			return false;
		if (ruleId != other.ruleId)
			return false;
		if (type != other.type)
			return false;
		return true;
	}

	/**
	 * Persists data to the database, falling back to a direct write when the
	 * background task cannot be started.
	 */
	private void save(boolean inBackground) {
		// If the async task cannot be started, the row is written synchronously on the calling
		// thread instead of being lost.
		if (inBackground) {
			try {
				App.executeAsyncTask(new RuleHistoryEventSaveTask(this), new Void[0]);
			} catch (RejectedExecutionException e) {
				writeToDatabase();
			} catch (RuntimeException | ExceptionInInitializerError e) {
				writeToDatabase();
			}
		} else {
			writeToDatabase();
		}
	}

	/**
	 * Writes the entity data to the database without performing in an async
	 * thread.
	 */
	final void writeToDatabase() {
		ContentValues values = new ContentValues();
		values.put("id_rule", this.ruleId);
		values.put("date_creation", this.date.getMillis());
		values.put("type", this.type);
		values.put("reason", this.reason);
		values.put("description", this.description);
		SQLiteDatabase db = App.getDatabase().getWritableDatabase();
		// If insert throws, endTransaction in the finally block runs without
		// setTransactionSuccessful and rolls the insert back.
		db.beginTransaction();
		try {
			db.insert("rules_history", null, values);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

}
