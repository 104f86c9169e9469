package com.alralio.extensions;

import android.content.ComponentName;
import android.graphics.drawable.Drawable;

/**
 * Display and settings data for one extension. source defaults to 1, the MindMe value.
 */
public class ExtensionInfo {
	/**
	 * Component name of the extension
	 */
	public ComponentName component;
	public boolean enabled;
	public String title;
	public String summary;
	public Drawable icon;
	public int order;
	/**
	 * Source MindMe or DashClock
	 */
	public int source = 1;
	/**
	 * Null hides the Settings menu item.
	 */
	public ComponentName settingsComponent;

}
