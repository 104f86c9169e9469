/*
 * List-backed adapter whose mutators change the list and then call notifyDataSetChanged. That call
 * also refreshes a dependent adapter when one is set. Positions double as item ids, and insertion
 * and swapping are offered through the Insertable and Swappable contracts.
 */
package com.nhaarman.listviewanimations;

import android.widget.BaseAdapter;

import com.nhaarman.listviewanimations.util.Insertable;
import com.nhaarman.listviewanimations.util.Swappable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class ArrayAdapter<T> extends BaseAdapter implements Insertable<T>, Swappable {

    private final List<T> items;

    private BaseAdapter dependentAdapter;

    protected ArrayAdapter() {
        this(null);
    }

    protected ArrayAdapter(final List<T> items) {
        // A null argument becomes an empty list, so items is never null. A given list is used
        // directly, so outside changes show through.
        this.items = items != null ? items : new ArrayList<T>();
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(final int position) {
        // Ids follow positions, so an item's id changes whenever items before it are added or
        // removed.
        return position;
    }

    @Override
    public T getItem(final int position) {
        // Out-of-range positions throw IndexOutOfBoundsException from the list.
        return items.get(position);
    }

    public List<T> getItems() {
        return items;
    }


    @Override
    public void add(final int position, final T object) {
        items.add(position, object);
        notifyDataSetChanged();
    }

    /**
     * Notifies even when addAll reports no change.
     */
    public boolean addAll(final Collection<? extends T> newItems) {
        boolean result = items.addAll(newItems);
        notifyDataSetChanged();
        return result;
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public boolean remove(final Object object) {
        boolean result = items.remove(object);
        notifyDataSetChanged();
        return result;
    }

    /**
     * For an Integer element type, remove(5) binds to this overload, not to remove(Object).
     */
    public T remove(final int position) {
        T result = items.remove(position);
        notifyDataSetChanged();
        return result;
    }

    // Swaps the items at the two positions
    @Override
    public void swapItems(final int positionOne, final int positionTwo) {
        // set returns the replaced element, which holds the first item until it is written to
        // positionTwo.
        T firstObject = items.set(positionOne, getItem(positionTwo));
        notifyDataSetChanged();
        items.set(positionTwo, firstObject);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (dependentAdapter != null) {
            dependentAdapter.notifyDataSetChanged();
        }
    }
}
