/*
 * Builds a dialog listing the extensions in the parent ConfigureExtensionsFragment's
 * availableExtensions, each row showing a title and a summary. A tap hands the chosen extension's
 * component back to that parent through addExtension. The dialog has to be shown as a child of a
 * ConfigureExtensionsFragment, because the parent is cast to that type.
 */
package com.alralio.extensions;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bradero.main.StringResources;

/**
 * Lists the installed extensions not chosen yet; picking one adds it to the chosen ones of the
 * ConfigureExtensionsFragment that opened this dialog.
 */
public class ListExtensionsFragment extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// getParentFragment is cast without a check, so showing this dialog from a parent of
		// another type throws ClassCastException.
		final ConfigureExtensionsFragment configureFragment = (ConfigureExtensionsFragment) getParentFragment();
		// simple_list_item_2 has two text views. The adapter fills text1 on its own, and getView
		// then overwrites both views with the row's title and summary.
		final ArrayAdapter<ExtensionRow> rows = new ArrayAdapter<ExtensionRow>(getActivity(),
				android.R.layout.simple_list_item_2, android.R.id.text1) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				ExtensionRow row = getItem(position);
				((TextView) view.findViewById(android.R.id.text1)).setText(row.title);
				((TextView) view.findViewById(android.R.id.text2)).setText(row.summary);
				return view;
			}
		};
		// Rows keep the order of availableExtensions. Each component travels as its flattened
		// string key and is rebuilt when clicked.
		for (ExtensionInfo info : configureFragment.availableExtensions) {
			rows.add(new ExtensionRow(this, info.title, info.summary, info.component.flattenToString()));
		}
		return new AlertDialog.Builder(getActivity())
				.setTitle(StringResources.add_extension)
				.setAdapter(rows, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// which is the tapped row's position, so it indexes the rows in the order
						// they were added.
						configureFragment.addExtension(ComponentName.unflattenFromString(rows.getItem(which).key));
					}
				})
				.create();
	}
}
