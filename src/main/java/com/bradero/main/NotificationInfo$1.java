/*
 * Parcelable creator for NotificationInfo. The untyped methods delegate to typed helpers that
 * rebuild one instance from a parcel or allocate an empty array.
 */
package com.bradero.main;

import android.os.Parcel;
import android.os.Parcelable;

final class NotificationInfo$1 implements Parcelable.Creator {
  @Override
  public Object createFromParcel(Parcel source) {
    return createInfo(source);
  }

  @Override
  public Object[] newArray(int size) {
    return createInfoArray(size);
  }

  public NotificationInfo createInfo(Parcel source) {
    return new NotificationInfo(source);
  }

  public NotificationInfo[] createInfoArray(int size) {
    // Returns an array of nulls of the requested size, as the Parcelable contract expects.
    return new NotificationInfo[size];
  }
}
