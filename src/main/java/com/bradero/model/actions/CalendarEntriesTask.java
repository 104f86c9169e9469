/*
 * Runs ActionCalendarEntries.buildText(context) on a background thread. Then, on the main thread,
 * it stores the two returned strings as the entries' text and shortText and hands the entries to
 * their callback.
 */
package com.bradero.model.actions;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.util.Pair;

class CalendarEntriesTask
	extends AsyncTask<Long, Void, Pair<String, String>> {

    final ActionCalendarEntries entries;
    private final Context context;

    public CalendarEntriesTask(ActionCalendarEntries entries, Context context) {
	super();
	this.entries = entries;
	this.context = context;
    }

    @Override
    protected Pair<String, String> doInBackground(Long... calendarId) {
	return entries.buildText(context);
    }

    @Override
    protected final void onPostExecute(Pair<String, String> entries) {
	onEntriesLoaded(entries);
    }

    /**
     * Subclasses can override this, since onPostExecute is final. first becomes text and second
     * becomes shortText before visit is called.
     */
    protected void onEntriesLoaded(Pair<String, String> entries) {
	this.entries.text = entries.first;
	this.entries.shortText = entries.second;
	this.entries.callback.visit(this.entries);
    }
}
