/*
 * Handles the remove and settings actions of an extension row's overflow popup menu. Each listener
 * holds the adapter and the row position fixed when the menu was built. It reaches the fragment's
 * extension list, info map and settings launcher through that adapter. Remove passes the position
 * to the extension list. Settings starts the extension's settings activity with an extra chosen by
 * the info's source, and turns a launch failure into a logged error and a toast.
 */
package com.alralio.extensions;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.alralio.commons.UiHelper;
import com.bradero.main.App;
import com.bradero.main.ResourceIds;
import com.bradero.main.StringResources;

class ExtensionMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

	final ExtensionsListAdapter adapter;
	private int position;

	public ExtensionMenuItemClickListener(final ExtensionsListAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		// Rejects a position left stale by a list that shrank while the menu was open. The
		// adapter's last row is the footer, so only positions below the extension count are valid.
		if (position>=adapter.fragment.extensionComponents.size()) return false;

		int id = item.getItemId();

		if (id == ResourceIds.action_remove) {
			adapter.fragment.extensionList.removeExtension(position);
			return true;
		}
		else if (id == ResourceIds.action_settings) {
			ComponentName component = (ComponentName) adapter.getItem(position);

			ExtensionInfo info = adapter.fragment.extensionInfos.get(component);
			if (info == null) return false;

			// Source 1 selects the MindMe extra; any other source value gets the DashClock extra.
			String extra = info.source == 1
					? "com.alralio.extensions.extra.FROM_MINDME_SETTINGS"
							: "com.google.android.apps.dashclock.extra.FROM_DASHCLOCK_SETTINGS"; 
			try {
				adapter.fragment.startExtensionSettings(new Intent()
						.setComponent(info.settingsComponent)
						.putExtra(extra, true));
			} catch (ActivityNotFoundException e) {
				showSettingsError(info, e);
			} catch (SecurityException e) {
				showSettingsError(info, e);
			}
			// Returns true even when the launch failed, since the error has already been reported
			// to the user.
			return true;
		}
		return false;
	}
	
	/**
	 * Logs the exception with its message and shows the could-not-start-settings toast on the
	 * fragment's host activity.
	 */
	private void showSettingsError(ExtensionInfo info, Exception e) {
		App.logError("ConfigureExtensionsFragment - Error starting extension settings: " +
				e.getMessage(), e);
		UiHelper.showLongToast(
				adapter.fragment.getString(StringResources.alert_could_not_start_settings),
				adapter.fragment.getHostActivity());
	}

}
