/*
 * Sends one Parse push carrying the action and every extra to the current user's other
 * installations, and clears SyncHelper's pending flag so later pushes can be scheduled.
 */
package com.bradero.utils;

import android.os.Bundle;

import com.parse.ParseInstallation;
import com.parse.ParsePush;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import org.json.JSONException;
import org.json.JSONObject;

final class SyncPushRunnable implements Runnable {

    private final String action;
    private final Bundle data;

    SyncPushRunnable(String action, Bundle extras) {
        this.action = action;
        this.data = extras;
    }

    @Override
    public void run() {
        // Cleared first, so a new push can be queued even if building this one fails.
        SyncHelper.pending.set(false);

        ParsePush push = new ParsePush();

        JSONObject json = new JSONObject();

        try {
            json.put("action", action);

            for (String k : data.keySet()) {
                // Extras are copied after the action, so an extra named action overwrites it.
                json.put(k, data.get(k));
            }

            push.setData(json);

            ParseQuery<ParseInstallation> query = ParseInstallation.getQuery();

            query.whereEqualTo("associatedUser", ParseUser.getCurrentUser());
            // Matches this user's installations except the current one, so the sender never
            // notifies itself.
            query.whereNotEqualTo("installationId", ParseInstallation.getCurrentInstallation().getInstallationId());

            push.setQuery(query);
            push.setExpirationTimeInterval(5);

            push.sendInBackground();
        } catch (JSONException e) {
            // do nothing
        }
    }
}
