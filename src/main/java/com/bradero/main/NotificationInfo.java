/*
 * Immutable value holding a notification's title, text and two pending intents, passed between
 * components as a Parcelable. The parcel constructor and writeToParcel must keep the same field
 * order: title, text, content intent, delete intent.
 */
package com.bradero.main;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public class NotificationInfo
  implements Parcelable
{
  /**
   * Android finds this creator by its field name when it unparcels this class.
   */
  public static final Parcelable.Creator<NotificationInfo> CREATOR = new NotificationInfo$1();
  private final PendingIntent contentIntent;
  private final PendingIntent deleteIntent;
  private final String text;
  private final String title;
  
  public NotificationInfo(Parcel source)
  {
    // Read order must match writeToParcel exactly; swapping any two reads would assign the wrong
    // fields.
    title = source.readString();
    text = source.readString();
    // The PendingIntent class loader is used to rebuild each intent. A null written by
    // writeParcelable comes back as null.
    contentIntent = ((PendingIntent)source.readParcelable(PendingIntent.class.getClassLoader()));
    deleteIntent = ((PendingIntent)source.readParcelable(PendingIntent.class.getClassLoader()));
  }
  
  @Override
  public int describeContents()
  {
    // No file descriptors are contained, so no flags are reported.
    return 0;
  }
  
  public PendingIntent getContentIntent()
  {
    return contentIntent;
  }
  
  public PendingIntent getDeleteIntent()
  {
    return deleteIntent;
  }
  
  public String getText()
  {
    return text;
  }
  
  public String getTitle()
  {
    return title;
  }
  
  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeString(title);
    dest.writeString(text);
    // The caller's flags are forwarded so each pending intent is written in the same mode.
    dest.writeParcelable(contentIntent, flags);
    dest.writeParcelable(deleteIntent, flags);
  }
}
