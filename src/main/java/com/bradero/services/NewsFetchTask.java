/*
 * A DataFetcherService starts the task with the feed URL as its first parameter. doInBackground
 * downloads, parses and stores the feed on a worker thread, and onPostExecute reports the boolean
 * outcome back to that service on the main thread. parse is static and uses no task state.
 */
package com.bradero.services;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Xml;

import com.bradero.db.NewsDb;
import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.model.ConfigEntry;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.joda.time.DateTime;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads an RSS feed, keeps its items in NewsDb and ends DataFetcherService with
 * com.bradero.ACTION_DATA_INSERTED, or with com.bradero.ACTION_DATA_INSERTED_FAILED when the feed
 * can't be read or holds no item.
 */
class NewsFetchTask extends AsyncTask<String, Void, Boolean> {

    /**
     * Kept for onPostExecute, which ends the service's run on both the success and the failure
     * path.
     */
    final DataFetcherService service;

    NewsFetchTask(DataFetcherService service) {
        this.service = service;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        String feedUri = params[0];
        try {
            Response response = new OkHttpClient().newCall(new Request.Builder().url(feedUri).build()).execute();
            try {
                // A non-2xx status counts as failure; the finally below still closes the body on
                // this early return.
                if (!response.isSuccessful()) {
                    App.log("NewsFetchTask - Feed answered " + response.code(), LogType.LOG_TYPE_W);
                    return false;
                }
                List<ConfigEntry> items = parse(response.body().byteStream(), DateTime.now());
                if (items.isEmpty()) {
                    App.log("NewsFetchTask - No items in feed " + feedUri, LogType.LOG_TYPE_W);
                    return false;
                }
                // Items are stored under the feed URL, and only when at least one item was found.
                new NewsDb().saveItems(feedUri, items);
                return true;
            } finally {
                // Runs on every exit from the inner try, including both early returns, so the
                // response body is always closed.
                response.body().close();
            }
        } catch (Exception e) {
            // Network, parse and database errors all end here as a plain false, so the caller only
            // sees success or failure.
            App.log("NewsFetchTask - Could not get feed " + feedUri + ": " + e.getMessage(), LogType.LOG_TYPE_E);
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean inserted) {
        // Runs on the main thread after doInBackground; false stands for every failure path alike.
        if (inserted) {
            service.onDone(true);
        } else {
            service.sendBroadcast(new Intent("com.bradero.ACTION_DATA_INSERTED_FAILED"));
            service.stopService();
        }
    }

    /**
     * Title and link of every RSS item, in feed order.
     */
    static List<ConfigEntry> parse(InputStream in, DateTime fetchTime) throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, null);

        List<ConfigEntry> items = new ArrayList<ConfigEntry>();
        String title = null;
        String link = null;
        // Title and link are only taken while inside an item, so the channel's own title and link
        // are ignored; both are reset at each item start.
        boolean inItem = false;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                if ("item".equals(parser.getName())) {
                    inItem = true;
                    title = null;
                    link = null;
                } else if (inItem && "title".equals(parser.getName())) {
                    title = parser.nextText().trim();
                } else if (inItem && "link".equals(parser.getName())) {
                    link = parser.nextText().trim();
                }
            } else if (event == XmlPullParser.END_TAG && "item".equals(parser.getName())) {
                inItem = false;
                // An item without a title is dropped, while a missing link stays null; e.g. an
                // item holding only <title> News </title> yields the entry ("News", null,
                // fetchTime).
                if (title != null) {
                    items.add(new ConfigEntry(title, link, fetchTime));
                }
            }
        }
        return items;
    }
}
