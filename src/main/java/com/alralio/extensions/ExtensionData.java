package com.alralio.extensions;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;

import java.util.Locale;

/**
 * What an extension last published: its label and description, the text to speak (in a language),
 * an icon, a picture for the message screen, remote views and the intent a tap opens.
 */
public class ExtensionData {

	private String label;
	private String description;
	private String speechText;
	private Locale locale;
	private int iconResId;
	private Uri iconUri;
	private Bitmap bitmap;
	private int bitmapSize;
	private RemoteViews remoteViews;
	private Intent intent;

	/**
	 * Reads the data from the bundle an extension replies with.
	 */
	public static ExtensionData fromBundle(Bundle bundle) {
		ExtensionData data = new ExtensionData();
		data.label = bundle.getString("label");
		data.description = bundle.getString("description");
		data.speechText = bundle.getString("speech_text");
		String language = bundle.getString("locale");
		data.locale = TextUtils.isEmpty(language) ? null : Locale.forLanguageTag(language);
		data.iconResId = bundle.getInt("icon_res_id");
		String icon = bundle.getString("icon_uri");
		data.iconUri = TextUtils.isEmpty(icon) ? null : Uri.parse(icon);
		data.bitmap = bundle.getParcelable("bitmap");
		data.bitmapSize = data.bitmap != null ? data.bitmap.getByteCount() : 0;
		data.remoteViews = bundle.getParcelable("remote_views");
		data.intent = bundle.getParcelable("intent");
		return data;
	}

	public String getLabel() {
		return label;
	}

	public String getDescription() {
		return description;
	}

	public String getSpeechText() {
		return speechText;
	}

	public Locale getLocale() {
		return locale;
	}

	public int getIconResId() {
		return iconResId;
	}

	public Uri getIconUri() {
		return iconUri;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public int getBitmapSize() {
		return bitmapSize;
	}

	public RemoteViews getRemoteViews() {
		return remoteViews;
	}

	public Intent getIntent() {
		return intent;
	}
}
