/*
 * Mirrors ExtensionManager's chosen list and its installed extensions into fields that
 * ExtensionsListAdapter reads. onActivityCreated registers as a change listener and calls reload,
 * and every change the manager reports triggers another reload. Edits go through the manager:
 * addExtension appends, and ExtensionList.removeExtension removes by position and hands the
 * removed component to PopupController. PopupController restores that component at the same
 * position when the undo button is pressed. onDestroyView drops any pending undo without restoring
 * it and unregisters the listener.
 */
package com.alralio.extensions;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bradero.main.LayoutIds;
import com.bradero.main.ResourceIds;
import com.bradero.main.StringResources;
import com.bradero.utils.ServiceLauncher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The chosen extensions in their order, each with settings and remove in its overflow menu, and a
 * last row that adds one of the installed extensions not chosen yet. A removal can be undone from
 * the bar shown at the bottom until another popup opens.
 */
public class ConfigureExtensionsFragment extends ListFragment implements ExtensionChangeListener {

	/**
	 * A snapshot of the chosen components that each reload reassigns; editing it does not change
	 * the manager.
	 */
	List<ComponentName> extensionComponents = new ArrayList<ComponentName>();
	/**
	 * Every installed extension keyed by component, used to look up titles; a chosen component
	 * that is no longer installed has no entry.
	 */
	final Map<ComponentName, ExtensionInfo> extensionInfos = new HashMap<ComponentName, ExtensionInfo>();
	/**
	 * Installed extensions not yet chosen, in the order getExtensions returns them.
	 */
	final List<ExtensionInfo> availableExtensions = new ArrayList<ExtensionInfo>();
	final ExtensionList extensionList = new ExtensionList();
	final PopupController popupController = new PopupController();

	private ExtensionManager extensionManager;
	private ExtensionsListAdapter adapter;
	private View undoBar;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(LayoutIds.fragment_configure_extensions, container, false);
		undoBar = view.findViewById(ResourceIds.undobar);
		view.findViewById(ResourceIds.undobar_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Restores the removed extension and fades the bar out.
				popupController.dismiss(true, true);
			}
		});
		view.findViewById(ResourceIds.empty_add_extension_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showAvailableExtensions();
			}
		});
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The manager must exist before the adapter is built and reload runs, since reload reads
		// from it.
		extensionManager = ExtensionManager.getInstance(getActivity());
		extensionManager.addChangeListener(this);
		adapter = new ExtensionsListAdapter(this);
		setListAdapter(adapter);
		// reload ends with adapter.notifyDataSetChanged, so the adapter has to be set first.
		reload();
	}

	@Override
	public void onDestroyView() {
		// Hides the bar and forgets the removal without restoring it, so a pending undo is lost
		// when the view goes away.
		popupController.dismiss(false, false);
		// The manager is a single shared instance that outlives this fragment, so the listener
		// must be removed here or reloads would keep arriving.
		extensionManager.removeChangeListener(this);
		super.onDestroyView();
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// Only rows of view type 1 open the add dialog; clicks on other rows do nothing here.
		if (adapter.getItemViewType(position) == 1) {
			showAvailableExtensions();
		}
	}

	@Override
	public void onExtensionChanged(ComponentName component) {
		// component is null for a change to the chosen list, or names one extension whose data
		// changed; both cases reload everything.
		reload();
	}

	private void reload() {
		extensionComponents = extensionManager.getComponents();
		extensionInfos.clear();
		availableExtensions.clear();
		for (ExtensionInfo info : extensionManager.getExtensions()) {
			extensionInfos.put(info.component, info);
			// Uses ComponentName equality; for example, with A and B installed and A chosen, only
			// B is available.
			if (!extensionComponents.contains(info.component)) {
				availableExtensions.add(info);
			}
		}
		adapter.notifyDataSetChanged();
	}

	private void showAvailableExtensions() {
		// Drops any pending undo without restoring it before the dialog opens.
		popupController.dismiss(false, false);
		new ListExtensionsFragment().show(getChildFragmentManager(), "list_extensions");
	}

	void addExtension(ComponentName component) {
		// Works on a fresh copy from the manager rather than on extensionComponents; setComponents
		// saves the list and leads to a reload through onExtensionChanged.
		List<ComponentName> chosen = extensionManager.getComponents();
		chosen.add(component);
		extensionManager.setComponents(chosen);
		ServiceLauncher.updateExtensions(getActivity(), 1);
	}

	Activity getHostActivity() {
		return getActivity();
	}

	void startExtensionSettings(Intent intent) {
		startActivity(intent);
	}

	/**
	 * The chosen list as the rows' menu changes it.
	 */
	class ExtensionList {

		/**
		 * position must index the manager's chosen list, or remove throws
		 * IndexOutOfBoundsException.
		 */
		void removeExtension(int position) {
			// The controller keeps only one removal, so any earlier pending one is settled first
			// without restoring it.
			popupController.dismiss(false, false);
			List<ComponentName> chosen = extensionManager.getComponents();
			ComponentName removed = chosen.remove(position);
			extensionManager.setComponents(chosen);
			// setComponents above has already notified listeners, so the list reloads before the
			// bar appears.
			popupController.showUndo(removed, position);
		}
	}

	/**
	 * The undo bar after a removal: undoing puts the extension back at its place.
	 */
	class PopupController {

		/**
		 * Non-null only while an undo is pending; dismiss checks it so that a second call does
		 * nothing.
		 */
		private ComponentName removed;
		private int removedPosition;

		void showUndo(ComponentName component, int position) {
			removed = component;
			removedPosition = position;
			// Falls back to the flattened component name when the extension is not installed, for
			// example after an uninstall since the last reload.
			ExtensionInfo info = extensionInfos.get(component);
			((TextView) undoBar.findViewById(ResourceIds.undobar_message)).setText(getString(
					StringResources.extension_removed_template, info != null ? info.title : component.flattenToShortString()));
			// Alpha is reset because an animated dismiss leaves it at 0.
			undoBar.setAlpha(1);
			undoBar.setVisibility(View.VISIBLE);
		}

		void dismiss(boolean animate, boolean undo) {
			if (removed == null) {
				return;
			}
			if (undo) {
				List<ComponentName> chosen = extensionManager.getComponents();
				// The index is clamped to the current size: if the list has shrunk to 2 items
				// since position 3 was removed, the component goes back at index 2, the end.
				chosen.add(Math.min(removedPosition, chosen.size()), removed);
				extensionManager.setComponents(chosen);
			}
			// Cleared before the bar hides, so a later dismiss, such as the one from
			// onDestroyView, returns early.
			removed = null;
			if (animate) {
				// The bar stays visible while it fades and becomes GONE only when the fade ends.
				undoBar.animate().alpha(0).withEndAction(new Runnable() {
					@Override
					public void run() {
						undoBar.setVisibility(View.GONE);
					}
				});
			} else {
				undoBar.setVisibility(View.GONE);
			}
		}
	}
}
