/*
 * Supplies list rows for a wizard review screen by reading the review fragment's items list
 * directly. Each position maps to a ReviewItem whose title and display value fill the two text
 * views of a freshly inflated row. The adapter keeps no copy of the list, so count, item and id
 * lookups all follow whatever the fragment's list holds at call time.
 */
package com.alralio.commons.ui.fragments.wizards;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alralio.commons.LayoutIds;
import com.alralio.commons.ui.base.ReviewItem;

/**
 * Adapter for reviewing fragment choices.
 */
class ReviewAdapter extends BaseAdapter {

  final ReviewFragment reviewFragment;

  ReviewAdapter(ReviewFragment reviewFragment) {
    this.reviewFragment = reviewFragment;
  }

  @Override
  public boolean hasStableIds() {
    return true;
  }

  @Override
  public int getItemViewType(int position) {
    return 0;
  }

  @Override
  public int getViewTypeCount() {
    return 1;
  }

  @Override
  public boolean areAllItemsEnabled() {
    return true;
  }

  @Override
  public Object getItem(int position) {
    return reviewFragment.items.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The id is the item's hashCode, so with stable ids reported as true, items that hash alike
    // share an id.
    return reviewFragment.items.get(position).hashCode();
  }

  @Override
  public View getView(final int position, final View convertView, final ViewGroup parent) {
    // Each call inflates a new row, and convertView is not used.
    View reviewItemView = LayoutInflater.from(reviewFragment.getActivity())
        .inflate(LayoutIds.list_item_review, parent, false);
    final ReviewItem item = reviewFragment.items.get(position);
    final String displayValue = item.getDisplayValue();
    // A null or empty display value shows as "(None)", so the second line is never left blank.
    final String value = TextUtils.isEmpty(displayValue)
        ? "(None)"
        : displayValue;
    ((TextView) reviewItemView.findViewById(android.R.id.text1))
        .setText(item.getTitle());
    ((TextView) reviewItemView.findViewById(android.R.id.text2))
        .setText(value);
    return reviewItemView;
  }

  @Override
  public int getCount() {
    return reviewFragment.items.size();
  }
}
