package com.nhaarman.listviewanimations;

import android.widget.BaseAdapter;

import com.nhaarman.listviewanimations.util.Insertable;
import com.nhaarman.listviewanimations.util.Swappable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class a_2<T> extends BaseAdapter implements Insertable<T>, Swappable {

    private final List<T> a;

    private BaseAdapter b;

    protected a_2() {
        this(null);
    }

    protected a_2(final List<T> items) {
        // A null argument becomes an empty list, so a is never null. A given list is used
        // directly, so outside changes show through.
        this.a = items != null ? items : new ArrayList<T>();
    }


    @Override
    public int getCount() {
        return a.size();
    }

    @Override
    public long getItemId(final int position) {
        // Ids equal positions, so an item's id changes when it moves.
        return position;
    }

    @Override
    public T getItem(final int position) {
        return a.get(position);
    }

    /**
     * Returns the live list, and changing it does not notify the adapter.
     */
    public List<T> getItems() {
        return a;
    }


    @Override
    public void add(final int position, final T object) {
        a.add(position, object);
        notifyDataSetChanged();
    }

    public boolean addAll(final Collection<? extends T> newItems) {
        boolean result = a.addAll(newItems);
        notifyDataSetChanged();
        return result;
    }

    public void clear() {
        a.clear();
        notifyDataSetChanged();
    }

    /**
     * Removes only the first equal element.
     */
    public boolean remove(final Object object) {
        boolean result = a.remove(object);
        notifyDataSetChanged();
        return result;
    }

    public T remove(final int position) {
        T result = a.remove(position);
        notifyDataSetChanged();
        return result;
    }

    // Swaps the items at the two positions
    @Override
    public void swapItems(final int positionOne, final int positionTwo) {
        // Position one takes the item from position two, then position two takes the old item.
        T firstObject = a.set(positionOne, getItem(positionTwo));
        notifyDataSetChanged();
        a.set(positionTwo, firstObject);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (b != null) {
            b.notifyDataSetChanged();
        }
    }
}
