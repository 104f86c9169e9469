/*
 * A news action that speaks the latest item of a feed. writeDetails keeps the listener and asks
 * NewsDb for the latest item by itemLink, with feedLoader as the callback. onFeedItem then builds
 * the spoken text, stores the item's link and visits the kept listener. A broadcast receiver
 * offers a second route that loads through feedReceiver after one broadcast. Feed index, name and
 * link are saved to ContentValues; the spoken text goes through parcels only.
 */
package com.bradero.model.actions;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;

import com.bradero.db.NewsDb;
import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.model.Action;
import com.bradero.model.ActionCallback;
import com.bradero.model.ActionType;
import com.bradero.model.ConfigEntry;

import java.util.Locale;

public class ActionNews extends Action {

	/**
	 * Holds -1 until setFeed or a stored row supplies an index.
	 */
	private int feedIndex = -1;
	private String feedName = "";
	String spokenText = "";
	String itemLink = "";

	private final NewsFetchCallback feedLoader = new NewsFetchCallback(this);
	protected BroadcastReceiver feedBroadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			// Only listens for a single broadcast
			App.log("Getting items from feed to speak", LogType.LOG_TYPE_V);
			context.unregisterReceiver(feedBroadcastReceiver);
			// Loads with the current itemLink, reporting to feedReceiver rather than feedLoader.
			new NewsDb().loadLatest(itemLink, feedReceiver);

		}
	};
	/**
	 * Set by writeDetails and read by onFeedItem.
	 */
	ActionCallback callback;
	private final NewsLoadCallback feedReceiver = new NewsLoadCallback(this);

	public ActionNews() {
		super(ActionType.NEWS);
	}

	@Override
	protected void readFromParcel(Parcel in) {

		feedIndex = in.readInt();
		feedName = in.readString();
		spokenText = in.readString();
		itemLink = in.readString();

	}

	@Override
	protected void writeFieldsToParcel(Parcel dest, int flags) {

		dest.writeInt(feedIndex);
		dest.writeString(feedName);
		dest.writeString(spokenText);
		dest.writeString(itemLink);

	}

	@Override
	public String getTableName() {
		return null;
	}

	@Override
	public void toContentValues(ContentValues values) {

		values.put("param_int_1", feedIndex);
		values.put("param_str_1", feedName);
		values.put("param_str_2", itemLink);

	}

	@Override
	public void fromContentValues(ContentValues values) {

		// The row must contain param_int_1, because the Integer is unboxed into an int.
		feedIndex = values.getAsInteger("param_int_1");
		feedName = values.getAsString("param_str_1");
		itemLink = values.getAsString("param_str_2");

	}

	@Override
	public String getDefaultName() {
		return spokenText;
	}

	public void setFeed(int index, String name, String link) {

		feedIndex = index;
		feedName = name;
		itemLink = link;

	}

	public String getFeedName() {
		return feedName;
	}

	@Override
	public String getLegacyText() {
		return itemLink;
	}

	@Override
	public void writeDetails(ActionCallback listener) {

		callback = listener;
		new NewsDb().loadLatest(itemLink, feedLoader);
	}

	void onFeedItem(ConfigEntry entry) {

		// With feed "World" and an entry key "Headline", spokenText becomes "News from World:
		// Headline".
		spokenText = "News from " + feedName + ": ";
		spokenText += entry.getKey();
		itemLink = entry.getValue();
		// Requires writeDetails to have set the callback first. It is visited with this action.
		callback.visit(this);
	}

	@Override
	public Locale getLocale() {
		return Locale.ENGLISH;
	}

}
