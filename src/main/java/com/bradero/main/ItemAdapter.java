/*
 * An ArrayAdapter that copies every add, insert and removal made through its own methods into a
 * separate list. An optional decorator can adjust each row view after the base adapter builds it.
 */
package com.bradero.main;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class ItemAdapter<T> extends ArrayAdapter<T> {

  ViewDecorator decorator;
  /**
   * Parallel copy of the adapter's contents. ArrayAdapter methods not overridden here, such as
   * insert, clear and sort, change only the adapter side.
   */
  List<T> items;

  public ItemAdapter(Activity activity, int resId, int textViewResId) {
    super(activity, resId, textViewResId);
    items = new ArrayList<T>();
  }

  public void setDecorator(ViewDecorator decorator) {
    this.decorator = decorator;
  }

  @Override
  public void add(T object) {
    super.add(object);
    items.add(object);
  }

  public void insertItem(T object, int position) {
    super.insert(object,position);
    items.add(position, object);
  }

  @TargetApi(11)
  @Override
  public void addAll(Collection<? extends T> collection) {
    // Before API 11, ArrayAdapter has no addAll, so the elements are added one at a time in the
    // same order.
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      super.addAll(collection);
    } else {
      for(T t : collection) {
        super.add(t);
      }
    }
    items.addAll(collection);
  }

  @TargetApi(11)
  @Override
  public void addAll(T ... items) {
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      super.addAll(items);
    } else {
      for(T t : items) {
        super.add(t);
      }
    }
    // The parameter shadows the field, hence this.items. Arrays.asList wraps the array so it can
    // be passed to addAll.
    this.items.addAll(Arrays.asList(items));
  }

  @Override
  public void remove(T object) {
    super.remove(object);
    items.remove(object);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View v = super.getView(position, convertView, parent);
    if (decorator != null) {
      v = decorator.decorate(v, position, convertView, parent);
    }
    return v;
  }
}
