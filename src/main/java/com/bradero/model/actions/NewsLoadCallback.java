/*
 * Hands a loaded news entry to ActionNews, clearing its spoken text first.
 */
package com.bradero.model.actions;

import com.alralio.maphandler.ResultCallback;
import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.model.ConfigEntry;

class NewsLoadCallback implements ResultCallback {

    final ActionNews news;

    NewsLoadCallback(ActionNews news) {
        this.news = news;
    }

    @Override
    public void onResult(Object v) {

        this.news.spokenText = "";
        if (v != null) {
            ConfigEntry entry = (ConfigEntry) v;
            news.onFeedItem(entry);
        } else {
            // With no entry, the news action goes straight to its callback with empty spoken text,
            // and no fetch is requested.
            App.log("ActionNews - No news items found", LogType.LOG_TYPE_E);
            news.callback.visit(news);
        }
    }
}
