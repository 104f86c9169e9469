package com.bradero.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.alralio.maphandler.ResultCallback;
import com.bradero.main.App;
import com.bradero.model.ConfigEntry;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the items of the last fetch of each news feed, keyed by the feed's address, in feed
 * order. Each item is a ConfigEntry: headline as key, link as value, fetch time as date.
 */
public class NewsDb {

    private SharedPreferences getStore() {
        return App.getContext().getSharedPreferences("news_feeds", Context.MODE_PRIVATE);
    }

    /**
     * Replaces the stored items of the feed.
     */
    public void saveItems(String feedUri, List<ConfigEntry> items) throws JSONException {
        JSONArray array = new JSONArray();
        for (ConfigEntry item : items) {
            array.put(new JSONObject().put("title", item.getKey()).put("link", item.getValue())
                    .put("time", item.getDateTime().getMillis()));
        }
        getStore().edit().putString(feedUri, array.toString()).commit();
    }

    /**
     * The stored items of the feed in feed order; empty when the feed was never fetched.
     */
    public List<ConfigEntry> getItems(String feedUri) throws JSONException {
        List<ConfigEntry> items = new ArrayList<ConfigEntry>();
        JSONArray array = new JSONArray(getStore().getString(feedUri, "[]"));
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            items.add(new ConfigEntry(item.getString("title"), item.optString("link"), new DateTime(item.getLong("time"))));
        }
        return items;
    }

    /**
     * Hands the feed's first (newest) item, or null when there is none, to the callback.
     */
    public void loadLatest(String feedUri, ResultCallback callback) {
        ConfigEntry latest = null;
        try {
            List<ConfigEntry> items = getItems(feedUri);
            if (items.size() > 0) {
                latest = items.get(0);
            }
        } catch (JSONException e) {
            App.logThrowable(e.getMessage(), e, false);
        }
        callback.onResult(latest);
    }
}
