/*
 * Review page listing a summary of every wizard step, kept current by listening to the shared
 * wizard model. onAttach takes the model from the host, registers as its listener and builds the
 * list once. Each later model event rebuilds the list from all steps and refreshes the adapter,
 * and clicking a row reports that row's key to the host.
 */
package com.alralio.commons.ui.fragments.wizards;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bradero.main.ColorResources;
import com.alralio.commons.LayoutIds;
import com.alralio.commons.StringResourceIds;
import com.alralio.commons.ui2.WizardListener;
import com.alralio.commons.ui2.WizardModel;
import com.alralio.commons.ui.base.ReviewItem;
import com.alralio.commons.ui.base.WizardStep;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Fragment of the wizard that allows the user to review the choices they've
 * made.
 */
public class ReviewFragment extends CustomListFragment  implements
WizardListener {

	private ChoiceCallbacks callbacks;
	/**
	 * Replaced by a new sorted list on each model event; click positions index into it.
	 */
	List<ReviewItem> items;
	private ReviewAdapter adapter;
	private WizardModel store;

	// Creates the adapter for the review list.
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		adapter = new ReviewAdapter(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(LayoutIds.fragment_page,
				container, false);
		TextView pageTitle = (TextView) rootView
				.findViewById(android.R.id.title);
		pageTitle.setText(StringResourceIds.review);
		pageTitle.setTextColor(getResources().getColor(
				ColorResources.review_green));

		final ListView listView = (ListView) rootView
				.findViewById(android.R.id.list);
		setListAdapter(adapter);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		return rootView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		if (!(activity instanceof ChoiceCallbacks)) {
			throw new ClassCastException(
					"Activity must implement fragment's callbacks");
		}

		callbacks = (ChoiceCallbacks) activity;
		this.store = callbacks.getStore();
		store.addListener(this);
		// Runs before onCreate has made the adapter, so onStepChanged only fills items here.
		this.onUpdate();
	}

	// Drops the activity reference and stops listening to the store.
	@Override
	public void onDetach() {
		super.onDetach();
		this.callbacks = null;
		this.store.removeListener(this);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		callbacks.onItemChosen(items.get(position).getKey());
	}

	@Override
	public void onReset() {
	}

	@Override
	public void onUpdate() {
		// A full rebuild needs no particular step, so null is passed.
		onStepChanged((WizardStep) null);
	}

	@Override
	public void onStepChanged(WizardStep step) {
		// The step argument is ignored; every step adds its rows, so the list reflects the whole
		// model.
		ArrayList<ReviewItem> items = new ArrayList<ReviewItem>();

		for (WizardStep page : this.store.getSteps()) {
			page.addSummary(items);
		}

		// Orders rows by ascending position, e.g. 3, 1, 2 become 1, 2, 3; Collections.sort is
		// stable, so rows with equal positions keep the order the steps added them.
		Collections.sort(items, new Comparator<ReviewItem>() {
			@Override
			public int compare(ReviewItem g1, ReviewItem g2) {
				return g1.getPosition() > g2.getPosition() ? 1 : (g1
						.getPosition() < g2.getPosition() ? -1 : 0);
			}

		});

		this.items = items;
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

}
