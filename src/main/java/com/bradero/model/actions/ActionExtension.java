/*
 * An action backed by an installed extension, identified by its component name and an extension
 * id. Only those two values are saved to ContentValues. The label, icon data, description, remote
 * views, intent and locale are refreshed in writeDetails from the entry that ExtensionManager
 * holds for the component, and then travel with the object through parcels. writeDetails must run
 * before the display getters return filled values. It also sets the enabled and active state and
 * queues speech when the extension supplies it.
 */
package com.bradero.model.actions;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.alralio.extensions.ExtensionData;
import com.alralio.extensions.ExtensionEntry;
import com.alralio.extensions.ExtensionManager;
import com.bradero.main.App;
import com.bradero.model.Action;
import com.bradero.model.ActionCallback;
import com.bradero.model.ActionType;
import com.bradero.model.TtsTextToSpeak;
import com.bradero.ui.fragments.AbstractActionFragment;
import com.bradero.ui.fragments.messages.ActionExtensionMessageFragment;
import com.bradero.utils.AndroidUtils;
import com.bradero.utils.ImageStore;
import com.bradero.utils.ServiceLauncher;

import java.util.Locale;

public class ActionExtension extends Action {

	private String extensionId;
	private ComponentName component;
	private int iconResId;
	private String iconUri;
	/**
	 * Size value passed to ImageStore when loading the extension bitmap; filled from the extension
	 * data in writeDetails.
	 */
	private int bitmapSize;
	private String label4;
	private String description;
	/**
	 * Starts as the app's supported locale and is replaced only when the extension provides speech
	 * text together with a locale.
	 */
	private Locale locale = App.getSupportedLocale();
	private RemoteViews remoteViews;
	private Intent intent;

	public ActionExtension() {
		super(ActionType.EXTENSION);
	}

	public ActionExtension(ComponentName component, String id) {
		// Chains to the no-arg constructor so the action type is EXTENSION before the component
		// and id are set.
		this();
		this.component = component;
		this.extensionId = id;
	}

	/**
	 * Order must mirror writeFieldsToParcel exactly. The locale travels as two strings, language then
	 * country, so any variant is dropped.
	 */
	@Override
	protected void readFromParcel(Parcel in) {

		extensionId = in.readString();
		component = in.readParcelable(ComponentName.class.getClassLoader());
		label4 = in.readString();
		locale = new Locale(in.readString(), in.readString());
		remoteViews = in.readParcelable(RemoteViews.class.getClassLoader());
		iconResId = in.readInt();
		iconUri = in.readString();
		bitmapSize = in.readInt();
		description = in.readString();
		intent = in.readParcelable(Intent.class.getClassLoader());

	}

	@Override
	protected void writeFieldsToParcel(Parcel dest, int flags) {

		dest.writeString(extensionId);
		dest.writeParcelable(component, flags);
		dest.writeString(label4);
		dest.writeString(locale.getLanguage());
		dest.writeString(locale.getCountry());
		dest.writeParcelable(remoteViews, flags);
		dest.writeInt(iconResId);
		dest.writeString(iconUri);
		dest.writeInt(bitmapSize);
		dest.writeString(description);
		dest.writeParcelable(intent, flags);

	}

	@Override
	public String getTableName() {
		return extensionId;
	}

	@Override
	public void toContentValues(ContentValues values) {

		// flattenToString keeps the full package/class form, so unflattenFromString in
		// fromContentValues rebuilds the same component.
		values.put("param_str_1", component.flattenToString());
		values.put("param_str_2", extensionId);

	}

	@Override
	public void fromContentValues(ContentValues values) {

		component = ComponentName.unflattenFromString(values.getAsString("param_str_1"));
		extensionId = values.getAsString("param_str_2");

	}

	@Override
	public String getDefaultName() {
		return "";
	}

	@Override
	public String getDisplayName() {
		return label4;
	}

	@Override
	public Bitmap getBitmap() {

		// An empty or null iconUri is passed as a null Uri rather than parsed.
		return AndroidUtils.loadActivityIcon(App.getContext(), component, iconResId, TextUtils.isEmpty(iconUri) ? null : Uri.parse(iconUri), -1);

	}

	public Bitmap loadBitmap(Activity activity) {

		Bitmap bitmap = null;

		// Both exceptions and OutOfMemoryError are logged and swallowed, so this returns null when
		// the bitmap cannot be loaded and callers must handle that.
		try {
			bitmap = ImageStore.getExtensionBitmap(App.getContext(), component, bitmapSize, AndroidUtils.getBitmapWidth(activity), AndroidUtils.getBitmapHeight(activity));
		} catch (Exception ex) {
			App.logThrowable("ActionExtension - Error getting extension bitmap: " + ex.getMessage(), ex, false);
		} catch (OutOfMemoryError ex) {
			App.logThrowable("ActionExtension - Error getting extension bitmap: " + ex.getMessage(), ex, false);
		}

		return bitmap;
	}

	@Override
	public void writeDetails(ActionCallback listener) {

		// When the manager has no entry for the component, the cached fields keep their previous
		// values and the listener is still visited.
		ExtensionEntry entry = ExtensionManager.getInstance(App.getContext()).getEntry(component);

		if (entry != null) {

			ExtensionData extensionData = entry.data;

			iconResId = extensionData.getIconResId();
			// A null icon URI or description becomes an empty string, which getBitmap then treats
			// as having no URI.
			iconUri = extensionData.getIconUri() == null ? "" : extensionData.getIconUri().toString();
			bitmapSize = extensionData.getBitmapSize();
			description = extensionData.getDescription() == null ? "" : extensionData.getDescription().toString();
			label4 = extensionData.getLabel();

			remoteViews = extensionData.getRemoteViews();
			intent = extensionData.getIntent();

			// Remote views can only turn the action on here; a null value leaves the enabled flag
			// as it was.
			if (remoteViews != null) {
				setEnabled(true);
			}

			// Active state tracks whether the extension reported a non-empty label.
			setActive(!TextUtils.isEmpty(label4));

			// Speech is queued only when both text and locale are present; otherwise the locale
			// field keeps its value.
			if (!TextUtils.isEmpty(extensionData.getSpeechText()) && extensionData.getLocale() != null) {

				locale = extensionData.getLocale();
				addSpeech(new TtsTextToSpeak(extensionData.getSpeechText(), locale));

			}

		}

		listener.visit(this);

		// The extension update is requested through ServiceLauncher, with argument 2, only after
		// the listener has run.
		ServiceLauncher.updateExtensions(App.getContext(), 2);

	}

	@Override
	public String getUniqueKey() {
		// Appending the short component name keeps keys apart between extensions; for example,
		// component com.x/com.x.Ext adds ":com.x/.Ext".
		return super.getUniqueKey() + ":" + component.flattenToShortString();
	}

	@Override
	public AbstractActionFragment createFragment(String triggerKey) {
		return ActionExtensionMessageFragment.newInstance(getUniqueKey(), triggerKey, ActionExtensionMessageFragment.class);
	}

	@Override
	public Locale getLocale() {
		// Falls back to the base class locale if the field is null.
		return locale == null ? super.getLocale() : locale;
	}

	public RemoteViews getRemoteViews() {
		return remoteViews;
	}

	public ComponentName getComponentName() {
		return component;
	}

	public Intent getIntent() {
		return intent;
	}

	public String getExtensionId() {
		return extensionId;
	}
}
