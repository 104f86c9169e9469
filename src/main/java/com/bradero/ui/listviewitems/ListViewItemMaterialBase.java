/*
 * Base for card-style list items whose view has three parts: a content area filled by the
 * subclass's buildContent, an optional divider and a row of action buttons. createView2 inflates
 * the card or tile layout, finds those parts and then calls bindView to fill them. bindView can be
 * called again later to refresh the card in place. With caching on, the inflated root is kept and
 * handed out again after being detached from its old parent.
 */
package com.bradero.ui.listviewitems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bradero.main.LayoutIds;
import com.bradero.main.ResourceIds;
import com.bradero.ui.listviewitems.actionbuttons.ActionButton;
import com.bradero.utils.ViewFactory;

import java.util.List;

public abstract class ListViewItemMaterialBase extends
		ListViewItemWithActionButtons {

	/**
	 * The cached root; the three fields below always belong to the most recently inflated root.
	 */
	private ViewGroup rootView;
	private ViewGroup contentContainer;
	private ViewGroup buttonContainer;
	private LayoutInflater inflater;
	private View divider;
	private boolean cacheEnabled = false;
	protected boolean tileStyle = false;
	protected boolean dividerVisible = false;

	public ListViewItemMaterialBase(Context context, long id,
			List<ActionButton> actionButtons) {
		super(context, id, actionButtons);
	}

	@Override
	protected View createView2(LayoutInflater inflater, ViewGroup parent) {
		this.inflater = inflater;

		// canReuse returns true unless a subclass overrides it, so by default the cache flag and a
		// stored root decide on their own.
		if (cacheEnabled && rootView != null && canReuse(parent)) {
			// we have a stored view -> use it instead of inflating a new one
			if (rootView.getParent() != null) {
				((ViewGroup) rootView.getParent()).removeView(rootView);
			}
			return rootView;

		} else {
			// Inflated without a parent so the caller can attach it. It replaces any earlier root,
			// and the containers are looked up again from it.
			rootView = (ViewGroup) this.inflater.inflate(getLayoutResId(), null);
			contentContainer = (ViewGroup) rootView
					.findViewById(ResourceIds.content);
			buttonContainer = (ViewGroup) rootView
					.findViewById(ResourceIds.buttons);
			divider = rootView.findViewById(ResourceIds.divider);

			// The caller's inflater has just been stored, so bindView uses it.
			bindView(inflater);
		}

		return rootView;
	}

	/**
	 * setTileStyle only changes the layout if it is called before the view is inflated.
	 */
	protected int getLayoutResId() {
		return tileStyle ? LayoutIds.list_item_material_tile
				: LayoutIds.list_item_material_card;
	}

	protected boolean canReuse(View view) {
		return true;
	}

	protected void setCacheEnabled(boolean enabled) {
		cacheEnabled = enabled;
	}

	/**
	 * Only the next createView2 inflates afresh. Until then bindView still updates the containers
	 * of the old root.
	 */
	public void clearCache() {
		rootView = null;
	}

	public void setTileStyle() {
		this.tileStyle = true;
	}

	public void bindView(LayoutInflater inflater) {
		// The inflater is resolved once. Later calls keep the first one, and a null argument with
		// a known context falls back to LayoutInflater.from.
		if (this.inflater == null) {
			// bindView can also be called from outside, so we have to ensure
			// that there is an instance of inflater that we may access
			if (inflater == null && getContext() != null) {
				this.inflater = LayoutInflater.from(getContext());

			} else {
				this.inflater = inflater;
			}
		}

		// Before createView2 has run there are no containers, so a call made that early builds
		// nothing.
		if (contentContainer != null && this.inflater != null) {
			View content = buildContent(this.inflater, null, contentContainer);
			// A null from buildContent leaves the previous content in place.
			if (content != null) {
				contentContainer.removeAllViews();
				contentContainer.addView(content);
			}

			if (divider != null) {
				ViewFactory.setVisibilityState(divider, dividerVisible, true);
			}

			// Buttons are redrawn after buildContent because subclasses rebuild the button list
			// inside it.
			buttonContainer.removeAllViews();
			addActionButtons(buttonContainer);
		}
	}

	public abstract View buildContent(LayoutInflater inflater,
			View convertView, View activeView);

	/**
	 * Applied at once if the view exists; otherwise the next bind applies it.
	 */
	public void setDividerVisible(boolean set) {
		dividerVisible = set;

		if (rootView != null && divider != null) {
			ViewFactory.setVisibilityState(divider, dividerVisible, true);
		}
	}
}
