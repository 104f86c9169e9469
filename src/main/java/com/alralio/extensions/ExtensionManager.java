/*
 * Keeps one process-wide instance built on the application context. The constructor loads the
 * chosen components from the "extensions" preferences, stored as a comma-joined list of flattened
 * names, and setComponents replaces and saves that list. Installed extensions are not cached:
 * getExtensions queries the PackageManager on each call, and getComponentName,
 * isDashClockExtension and getEntry scan its result. updateExtensionData keeps published data only
 * in memory. Both updateExtensionData and setComponents notify every registered listener.
 */
package com.alralio.extensions;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.apps.dashclock.api.DashClockExtension;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Finds the installed extension services (the app's own and DashClock's) through the
 * PackageManager, keeps the ones the user chose, in order, and the latest data each published.
 */
public class ExtensionManager {

	/** Action of the app's own extension services. */
	public static final String ACTION_EXTENSION = "com.alralio.extensions.Extension";

	/**
	 * Created on the first getInstance call and kept for the life of the process.
	 */
	private static ExtensionManager instance;

	private final Context context;
	private final SharedPreferences preferences;
	/**
	 * Held in the user's order and handed out only as copies.
	 */
	private final List<ComponentName> components = new ArrayList<ComponentName>();
	/**
	 * Kept in memory only, so published data is lost when the process ends.
	 */
	private final Map<ComponentName, ExtensionData> extensionData = new HashMap<ComponentName, ExtensionData>();
	private final List<ExtensionChangeListener> listeners = new ArrayList<ExtensionChangeListener>();

	private ExtensionManager(Context context) {
		// The application context avoids keeping an activity alive through the static instance.
		this.context = context.getApplicationContext();
		preferences = this.context.getSharedPreferences("extensions", Context.MODE_PRIVATE);
		// TextUtils.split gives an empty array for an empty string, so nothing saved means nothing
		// chosen; a saved "a/.X,b/.Y" gives two components.
		for (String name : TextUtils.split(preferences.getString("chosen_extensions", ""), ",")) {
			components.add(ComponentName.unflattenFromString(name));
		}
	}

	/**
	 * synchronized so that concurrent first calls create a single instance; the context passed in
	 * later calls is ignored.
	 */
	public static synchronized ExtensionManager getInstance(Context context) {
		if (instance == null) {
			instance = new ExtensionManager(context);
		}
		return instance;
	}

	/**
	 * Every installed extension; source 1 for the app's own, 2 for DashClock's.
	 */
	public List<ExtensionInfo> getExtensions() {
		List<ExtensionInfo> extensions = new ArrayList<ExtensionInfo>();
		// The app's own extensions come before DashClock ones, which sets the order of the
		// available list in ConfigureExtensionsFragment.
		addExtensions(extensions, ACTION_EXTENSION, 1);
		addExtensions(extensions, DashClockExtension.ACTION_EXTENSION, 2);
		return extensions;
	}

	private void addExtensions(List<ExtensionInfo> extensions, String action, int source) {
		PackageManager pm = context.getPackageManager();
		for (ResolveInfo resolveInfo : pm.queryIntentServices(new Intent(action), PackageManager.GET_META_DATA)) {
			ExtensionInfo info = new ExtensionInfo();
			info.component = new ComponentName(resolveInfo.serviceInfo.packageName, resolveInfo.serviceInfo.name);
			info.title = String.valueOf(resolveInfo.loadLabel(pm));
			info.icon = resolveInfo.loadIcon(pm);
			info.source = source;
			// Every discovered extension is marked enabled.
			info.enabled = true;
			Bundle metaData = resolveInfo.serviceInfo.metaData;
			if (metaData != null) {
				info.summary = metaData.getString("description");
				String settingsActivity = metaData.getString("settingsActivity");
				// The settings activity is joined to the package as package/name, so a relative
				// name such as ".Settings" is resolved against that package by
				// unflattenFromString.
				if (!TextUtils.isEmpty(settingsActivity)) {
					info.settingsComponent = ComponentName.unflattenFromString(
							resolveInfo.serviceInfo.packageName + "/" + settingsActivity);
				}
			}
			extensions.add(info);
		}
	}

	/**
	 * The chosen extensions, in their order.
	 */
	public List<ComponentName> getComponents() {
		// Returns a copy, so callers such as addExtension can edit it and pass it back to
		// setComponents.
		return new ArrayList<ComponentName>(components);
	}

	public List<ComponentName> getExtensionComponents() {
		return getComponents();
	}

	public void setComponents(List<ComponentName> chosen) {
		// The list is cleared first, so the list passed in replaces the old one entirely,
		// duplicates included.
		components.clear();
		components.addAll(chosen);
		List<String> names = new ArrayList<String>();
		for (ComponentName component : components) {
			names.add(component.flattenToString());
		}
		// apply writes to disk asynchronously; the in-memory list is already updated.
		preferences.edit().putString("chosen_extensions", TextUtils.join(",", names)).apply();
		// null tells listeners that the chosen list changed rather than one extension's data.
		notifyChanged(null);
	}

	/**
	 * The installed extension whose component has this hash code (the id of its wizard choice).
	 */
	public ComponentName getComponentName(int componentHash) {
		for (ExtensionInfo info : getExtensions()) {
			// Returns the first installed extension with a matching hash code, or null when none
			// matches.
			if (info.component.hashCode() == componentHash) {
				return info.component;
			}
		}
		return null;
	}

	public ComponentName findComponent(int componentHash) {
		return getComponentName(componentHash);
	}

	public boolean isDashClockExtension(ComponentName component) {
		for (ExtensionInfo info : getExtensions()) {
			if (info.component.equals(component)) {
				// Any source other than 1 counts as DashClock, and an uninstalled component counts
				// as not DashClock.
				return info.source != 1;
			}
		}
		return false;
	}

	/**
	 * The extension with the data it last published; null while it has published none.
	 */
	public ExtensionEntry getEntry(ComponentName component) {
		ExtensionData data = extensionData.get(component);
		if (data == null) {
			return null;
		}
		ExtensionEntry entry = new ExtensionEntry();
		entry.data = data;
		// info stays null when the component is no longer installed.
		for (ExtensionInfo info : getExtensions()) {
			if (info.component.equals(component)) {
				entry.info = info;
			}
		}
		return entry;
	}

	public void updateExtensionData(ComponentName component, ExtensionData data) {
		// Replaces any earlier data for the component.
		extensionData.put(component, data);
		notifyChanged(component);
	}

	public void addChangeListener(ExtensionChangeListener listener) {
		listeners.add(listener);
	}

	public void removeChangeListener(ExtensionChangeListener listener) {
		listeners.remove(listener);
	}

	private void notifyChanged(ComponentName component) {
		// Iterates over a copy, so a listener may add or remove listeners while it is being
		// notified.
		for (ExtensionChangeListener listener : new ArrayList<ExtensionChangeListener>(listeners)) {
			listener.onExtensionChanged(component);
		}
	}
}
