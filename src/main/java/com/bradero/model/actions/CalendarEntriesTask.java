package com.bradero.model.actions;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.d.m;

/**
 * buildText runs on a background thread. Storing results and calling the visitor happen in
 * onPostExecute. The calendarId arguments are ignored.
 */
class CalendarEntriesTask
	extends AsyncTask<Long, Void, m<String, String>> {

    final ActionCalendarEntries entries;
    private final Context context;

    public CalendarEntriesTask(ActionCalendarEntries entries, Context context) {
	super();
	this.entries = entries;
	this.context = context;
    }

    @Override
    protected m<String, String> doInBackground(Long... calendarId) {
	return entries.buildText(context);
    }

    @Override
    protected final void onPostExecute(m<String, String> entries) {
	onEntriesLoaded(entries);
    }

    protected void onEntriesLoaded(m<String, String> entries) {
	// entries.callback must be set before the task runs.
	this.entries.text = entries.a;
	this.entries.shortText = entries.b;
	this.entries.callback.visit(this.entries);
    }
}
