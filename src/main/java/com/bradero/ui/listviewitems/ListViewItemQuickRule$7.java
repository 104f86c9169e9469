/*
 * Parcelable creator for quick-rule items. Each item is rebuilt through the Parcel constructor,
 * which reads the fields in the order writeToParcel wrote them. Arrays are returned null-filled at
 * the requested size.
 */
package com.bradero.ui.listviewitems;

import android.os.Parcel;
import android.os.Parcelable;

final class ListViewItemQuickRule$7 implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        return createRule(in);
    }

    @Override
    public Object[] newArray(int size) {
        return createRuleArray(size);
    }

    public ListViewItemQuickRule createRule(Parcel in) {
        return new ListViewItemQuickRule(in);
    }

    public ListViewItemQuickRule[] createRuleArray(int size) {
        return new ListViewItemQuickRule[size];
    }
}
