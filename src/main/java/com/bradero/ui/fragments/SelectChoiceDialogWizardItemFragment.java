/*
 * Shows a wizard step that holds one saved choice as a single row and lets the user replace it
 * through a list dialog. onCreateView builds either a placeholder or the step template. If the
 * item is still loading, it passes this fragment to attach and onLoaded builds the row later;
 * otherwise the row is built at once. Tapping the row lists every choice title in alphabetical
 * order. The picked title is looked up on the item, saved, redrawn into the same row and handed to
 * the onChoiceSelected hook.
 */
package com.bradero.ui.fragments;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.alralio.commons.compat.DeviceUtils;
import com.alralio.commons.model.Choice;
import com.bradero.main.AlertDialogs;
import com.bradero.main.IndexedStringListener;
import com.bradero.main.ResourceIds;
import com.bradero.main.StringResources;
import com.bradero.ui.RowViews;
import com.bradero.utils.UiUtils;
import com.bradero.utils.ViewFactory;
import com.bradero.wizards.items.ChoiceListener;
import com.bradero.wizards.items.SelectChoiceDialogItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectChoiceDialogWizardItemFragment extends AbstractWizardItemFragment implements ChoiceListener {
	private ViewGroup customContainer;
	RowViews choiceView;
	SelectChoiceDialogItem wizardItem;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The inherited item must be a SelectChoiceDialogItem, or this cast throws
		// ClassCastException.
		wizardItem = (SelectChoiceDialogItem)item;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = null;
		if (!isReady()) {
			v = ViewFactory.createPlaceholderLayout(inflater, container);
		} else {
			v = ViewFactory.createWizardTemplateItem(getActivity(), inflater, container, 0, item.getLabel(), item.getPosition());
			customContainer = (ViewGroup) v.findViewById(ResourceIds.custom_fragment);
			// While the item is loading, no row is built yet; this fragment is handed to attach as
			// the ChoiceListener, and onLoaded builds the row instead.
			if (wizardItem.isLoading()) {
				wizardItem.attach(getActivity(), this);
			} else {
				buildChoiceView();
			}
		}
		return v;
	}
	
	@Override
	public void onLoaded() {
		buildChoiceView();
	}
	
	protected ViewGroup getCustomContainer() {
		return customContainer;
	}
	
	protected RowViews getChoiceView() {
		return choiceView;
	}
	
	protected SelectChoiceDialogItem getWizardItem() {
		return wizardItem;
	}
	
	protected void buildChoiceView() {
		// A detached fragment has no activity for the inflater or the dp conversion, so nothing is
		// built.
		if (getActivity() == null)
			return;
		
		Choice choice = wizardItem.getSavedChoice();
		
		// Inflate and configure choice view	
        LayoutInflater li = LayoutInflater.from(getActivity());
        // The row icon is driven by the choice's position and flags; bindChoiceView uses the same
        // two values to redraw the icon and its oval background after a new pick.
        choiceView = ViewFactory.inflatePreferenceItemWithIcon(li, customContainer, new Pair<Integer, Integer>(choice.getPosition(), choice.getFlags()), choice.getTitle(), choice.getSubtitle(), true, createClickListener());
        choiceView.container.setMinimumHeight(0);
        int v8dp = DeviceUtils.dpToPx(8F, getActivity());
        choiceView.container.findViewById(ResourceIds.relative_layout).setPadding(0, v8dp, 0, v8dp);
        customContainer.addView(choiceView.container);
	}
	
	protected void bindChoiceView(RowViews choiceView, Choice choice) {
		choiceView.title.setText(choice.getTitle());
		
		choiceView.icon.setImageDrawable(ViewFactory.loadTintedIcon(getActivity(), choice.getPosition()));
		UiUtils.setViewBackground(choiceView.icon, ViewFactory.createOvalDrawable(choice.getFlags()));
	}
	
	protected View.OnClickListener createClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getActivity() == null)
					return;
				
				List<String> choiceList = new ArrayList<String>();
				for (Choice c : wizardItem.getChoices()) {
					choiceList.add(c.getTitle());
				}
				// After sorting, a dialog index no longer matches the order of getChoices, so the
				// listener resolves the pick by its title through findChoice rather than by index.
				Collections.sort(choiceList);

				AlertDialogs.showListDialog(getActivity(), getString(StringResources.select_profile), new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, choiceList), new IndexedStringListener() {
                    @Override
                    public void onIndexedValue(int index, String value) {
						// A negative index means nothing was picked, and the saved choice and row
						// stay as they were.
						if (index >= 0) {
							Choice choice = wizardItem.findChoice(value);
							if (choice != null) {
								wizardItem.saveChoice(choice);
								bindChoiceView(choiceView, choice);
								onChoiceSelected(choice);
							}
						}
					}
				});
			}
		};		
	}
	
	/**
	 * Empty hook for subclasses, called only after the new choice is saved and the row rebound.
	 */
	protected void onChoiceSelected(Choice choice) { }
}
