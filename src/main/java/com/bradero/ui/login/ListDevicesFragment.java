/*
 * Shows the stored devices as a list whose rows offer rename (action 1) and delete (action 2) from
 * an overflow menu, and marks the row of the device this app runs on. createItems rebuilds the
 * rows from the database and keeps the raw choices in a field that the rename check reads. Each
 * successful edit reloads the list and sets a flag. The edits are not synced as they happen: when
 * the fragment is destroyed, a set flag triggers one sync request that covers devices only.
 */
package com.bradero.ui.login;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.alralio.commons.UiHelper;
import com.alralio.commons.model.Choice;
import com.bradero.main.App;
import com.bradero.main.AlertDialogs;
import com.bradero.main.StringListener;
import com.bradero.main.StringResources;
import com.bradero.model.NamedItem;
import com.bradero.ui.fragments.ListItemsFragment;
import com.bradero.ui.listviewitems.ListItem;
import com.bradero.ui.listviewitems.OverflowButtonListItem;
import com.bradero.ui.listviewitems.OverflowClickListener;
import com.bradero.utils.SyncHelper;

import java.util.ArrayList;
import java.util.List;

public class ListDevicesFragment extends ListItemsFragment
{
	List<Choice> devices;
	boolean devicesChanged = false;
	
	@Override
	protected List<ListItem> createItems(Bundle args)
	{
		// Kept in a field so the rename dialog can check a new name for duplicates against the
		// same choices the rows were built from; each reload through loadData refreshes it.
		this.devices = App.getDatabase().getDevices();
		List<ListItem> items = new ArrayList<ListItem>();
		for (Choice choice : this.devices)
		{
			NamedItem namedItem = new NamedItem(choice.getId(), choice.getTitle());
			OverflowButtonListItem item = new OverflowButtonListItem(getActivity(), actionButtons, namedItem);
			item.setClickListener(deviceActionListener);
			// A row is the current device when its "id_device" extra equals the current device's
			// id. The delete handler later tells the current device apart by reading this
			// description back.
			if(
					choice.getExtras().getString("id_device").equals(App.getInstance().getServiceFactory().getDeviceService(getActivity()).getCurrentDevice().getId())
					)
				namedItem.setDescription(getString(StringResources.current_device));
			items.add(item);
		}
		
		// With no devices or no signed-in account there is nothing to manage, so the back press is
		// posted to the UI thread and the screen closes; the (possibly empty) rows are still
		// returned.
		if(
				items.size() == 0 ||
				!App.getInstance().getServiceFactory().getAccountService().isLoggedIn() // not logged in
				)
		{
			// Nothing to manage: leave the screen
			getActivity().runOnUiThread(new Runnable()
			{
				@Override public void run()
				{
					getActivity().onBackPressed();
				}
			});
		}
		return items;
	}

	OverflowClickListener deviceActionListener = new OverflowClickListener()
	{
		@Override
		public void onOverflowClick(int clickedActionId, final NamedItem item)
		{
			if(clickedActionId == 1)
			{
				AlertDialogs.showInputDialog(getString(StringResources.change_device_name), "", item.getName(), getActivity(),
					new StringListener()
						{ @Override public void onValue(String rawName)
							{
								String name = rawName.trim();
								// Names are trimmed first, so "  " becomes "" and the dialog is
								// dropped without any message.
								if(TextUtils.isEmpty(name)) return;
								
								// Check that no other device has the same name
								boolean nameExists = false;
								// The match is exact and case-sensitive, and it includes the
								// device being renamed, so keeping the same name is reported as
								// already taken.
								for (Choice choice : devices)
									if(name.equals(choice.getTitle()))
										{ nameExists = true; break; }
								
								if(nameExists)
								{
									UiHelper.showLongToast(getString(StringResources.device_name_already_exists), getActivity());
									return;
								}
								
								// Now perform update
								App.getDatabase().updateDeviceNameById(item.getId(), name);
								// Reloading runs createItems again, which also refreshes the
								// devices field used by the duplicate check.
								ListDevicesFragment.super.loadData(null);
								devicesChanged = true;
							} });
			}
			else if(clickedActionId == 2)
			{
				final String message;
				final boolean isCurrentDevice;
				// The current device is recognised only by its description matching the localized
				// "current device" label set in createItems.
				if(getString(StringResources.current_device)
						.equals(item.getDescription()))
				{
					isCurrentDevice = true;
					message = getString(StringResources.delete_current_device_message);
				}
				else
				{
					isCurrentDevice = false;
					message = getString(StringResources.delete_device_message);
				}
				
				AlertDialogs.showConfirmDialog(getString(StringResources.confirm_delete), message, getActivity(),
					new DialogInterface.OnClickListener()
						{
							@Override public void onClick(DialogInterface dialog, int which)
							{
								switch (which)
									{
									case DialogInterface.BUTTON_POSITIVE:
										App.getDatabase().removeDeviceById(item.getId());
										ListDevicesFragment.super.loadData(null);
										devicesChanged = true;
										// Deleting the device this app runs on also signs out,
										// after the row is removed and the list reloaded.
										if(isCurrentDevice) SyncHelper.signOut(getActivity());
										break;
									default: break; } }
						});
			}
		}};

	@Override public void onDestroy()
	{
		super.onDestroy();

		// Set by either a rename or a delete; the request turns data sync off and device sync on.
		if(devicesChanged)
		{
			Bundle extras = SyncHelper.syncExtras(true);
			extras.putBoolean("com.alralio.extra.synchronize_data", false);
			extras.putBoolean("com.alralio.extra.synchronize_devices", true);
			SyncHelper.requestSync(extras);
		}
	}
}
