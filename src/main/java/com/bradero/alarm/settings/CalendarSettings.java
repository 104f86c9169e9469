/*
 * Holds which calendars an alarm reads events from, plus three display flags, stored as one JSON
 * object. The constructor takes the JSON string, or reads the pref_calendar_ids_key preference
 * when that string is empty. It marks the settings configured whenever it ends up with a non-empty
 * string. applyJson and toJson use the same key names, so a string written by toJson loads back
 * into the same values.
 */
package com.bradero.alarm.settings;

import android.text.TextUtils;

import com.bradero.utils.AndroidUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CalendarSettings extends JsonSettings {

        private long[] calendarIds = new long[0];
        private boolean configured = false;

        private boolean ignoreDeclinedEvents = true;
        private boolean highlightNextEvent = false;
        private boolean showTotalAppointments = true;


        public CalendarSettings(String value){

            if(TextUtils.isEmpty(value))
                value = AndroidUtils.getStringPref("pref_calendar_ids_key", "");

            if(!TextUtils.isEmpty(value)) {
                // Set before parsing, so text that fails to parse still counts as configured while
                // the fields keep their defaults.
                configured = true;
                loadFromString(value);
            }

        }

        public boolean isConfigured(){
            return configured;
        }

        @Override
        protected void applyJson(JSONObject json) throws JSONException {

            // Each flag keeps its default when its key is absent.
            if(json.has("key_ignore_declined_events"))
                ignoreDeclinedEvents = json.getBoolean("key_ignore_declined_events");

            if(json.has("key_highlight_next_event"))
                highlightNextEvent = json.getBoolean("key_highlight_next_event");

            if(json.has("key_show_total_number_appointments"))
                showTotalAppointments = json.getBoolean("key_show_total_number_appointments");

            // key_ids is required: getJSONArray throws when it is missing. Because the flags were
            // applied first, they keep their new values while calendarIds stays as it was.
            JSONArray ids = json.getJSONArray("key_ids");
            // The array is replaced before the loop, so an entry that getLong cannot read stops
            // the copy and leaves the remaining slots at 0.
            calendarIds = new long[ids.length()];
            for(int i = 0; i < ids.length(); i++)
                calendarIds[i] = ids.getLong(i);

        }

        public JSONObject toJson() throws JSONException {

            JSONObject json = new JSONObject();

            JSONArray ids = new JSONArray();
            for(long id : calendarIds)
                ids.put(id);

            json.put("key_ids", ids);
            json.put("key_ignore_declined_events", ignoreDeclinedEvents);
            json.put("key_highlight_next_event", highlightNextEvent);
            json.put("key_show_total_number_appointments", showTotalAppointments);

            return json;

        }

        public void setCalendarIds(long[] calendarIds) {
            // Stores the given array itself, so later changes to it show through getCalendarIds
            // and toJson.
            this.calendarIds = calendarIds;
        }

        public long[] getCalendarIds() {
            return calendarIds;
        }

        public boolean isIgnoreDeclinedEvents() {
            return ignoreDeclinedEvents;
        }

        public void setIgnoreDeclinedEvents(boolean ignoreDeclinedEvents) {
            this.ignoreDeclinedEvents = ignoreDeclinedEvents;
        }

        public boolean isHighlightNextEvent() {
            return highlightNextEvent;
        }

        public void setHighlightNextEvent(boolean highlightNextEvent) {
            this.highlightNextEvent = highlightNextEvent;
        }

        public boolean isShowTotalAppointments() {
            return showTotalAppointments;
        }

        public void setShowTotalAppointments(boolean showTotalAppointments) {
            this.showTotalAppointments = showTotalAppointments;
        }

}
