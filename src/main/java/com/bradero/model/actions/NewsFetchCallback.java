/*
 * Decides whether a stored news entry is fresh enough to pass to ActionNews, or whether a new RSS
 * fetch must be started.
 */
package com.bradero.model.actions;

import android.content.Intent;
import android.content.IntentFilter;

import com.commonsware.cwac.wakeful.WakefulService;
import com.alralio.maphandler.ResultCallback;
import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.model.ConfigEntry;
import com.bradero.services.DataFetcherService;

class NewsFetchCallback implements ResultCallback {

    final ActionNews news;

    NewsFetchCallback(ActionNews news) {
        this.news = news;
    }

    @Override
    public void onResult(Object v) {

        if (v != null) {
            ConfigEntry entry = (ConfigEntry) v;

            // An entry counts as stale when its time plus 4 hours is already past. For example, an
            // entry stamped 5 hours ago is fetched again, while one stamped 3 hours ago is used.
            boolean olderThanMaxDays = entry.getDateTime().plusHours(4).isBeforeNow();

            if (olderThanMaxDays) {
                App.log("Latest news too old, requesting new ones", LogType.LOG_TYPE_W);

                requestNewsFetch();
            } else {
                App.log("Recent news found: " + entry.getKey() +
                                " (" + entry.getDateTime().toString() + ")",
                        LogType.LOG_TYPE_V);

                news.onFeedItem(entry);
            }

        } else {
            App.log("No feed items found.", LogType.LOG_TYPE_W);
            requestNewsFetch();
        }
    }

    private void requestNewsFetch() {
        final IntentFilter successFilter = new IntentFilter("com.bradero.ACTION_DATA_INSERTED");
        successFilter.addAction("com.bradero.ACTION_DATA_INSERTED_FAILED");
        // One receiver is registered for both the success and the failure broadcast before the
        // service starts, so a quick reply is not lost.
        App.getContext().registerReceiver(news.feedBroadcastReceiver,
                successFilter);

        final Intent request = new Intent(App.getContext(), DataFetcherService.class);
        request.setAction("com.bradero.ACTION_FETCH_RSS_NEWS");
        request.putExtra("extra_rss_uri", news.itemLink);

        // startWakeful holds a wake lock while DataFetcherService fetches the feed at
        // news.itemLink.
        WakefulService.startWakeful(App.getContext(), request);
    }
}
