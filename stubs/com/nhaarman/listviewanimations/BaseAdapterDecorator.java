// Stand-in for ListViewAnimations' BaseAdapterDecorator (com.nhaarman.listviewanimations, not served as a
// jar): an adapter that shows a decorated BaseAdapter's data and observers, and knows the list it serves.
package com.nhaarman.listviewanimations;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

/**
 * Forwards each adapter call, data-change notices and observer registration included, to the
 * wrapped adapter, so observers registered here hear that adapter's own changes; setAbsListView
 * hands the list down through every nested decorator in a chain.
 */
public abstract class BaseAdapterDecorator extends BaseAdapter {

    private final BaseAdapter decoratedBaseAdapter;
    private AbsListView absListView;

    protected BaseAdapterDecorator(BaseAdapter baseAdapter) {
        decoratedBaseAdapter = baseAdapter;
    }

    public BaseAdapter getDecoratedBaseAdapter() {
        return decoratedBaseAdapter;
    }

    public void setAbsListView(AbsListView listView) {
        absListView = listView;
        if (decoratedBaseAdapter instanceof BaseAdapterDecorator) {
            ((BaseAdapterDecorator) decoratedBaseAdapter).setAbsListView(listView);
        }
    }

    public AbsListView getAbsListView() {
        return absListView;
    }

    @Override
    public int getCount() {
        return decoratedBaseAdapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return decoratedBaseAdapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return decoratedBaseAdapter.getItemId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return decoratedBaseAdapter.getView(position, convertView, parent);
    }

    @Override
    public boolean hasStableIds() {
        return decoratedBaseAdapter.hasStableIds();
    }

    @Override
    public int getItemViewType(int position) {
        return decoratedBaseAdapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return decoratedBaseAdapter.getViewTypeCount();
    }

    @Override
    public boolean isEnabled(int position) {
        return decoratedBaseAdapter.isEnabled(position);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return decoratedBaseAdapter.areAllItemsEnabled();
    }

    @Override
    public void notifyDataSetChanged() {
        decoratedBaseAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetInvalidated() {
        decoratedBaseAdapter.notifyDataSetInvalidated();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        decoratedBaseAdapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        decoratedBaseAdapter.unregisterDataSetObserver(observer);
    }
}
