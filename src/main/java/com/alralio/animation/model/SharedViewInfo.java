/*
 * Parcelable holder for an x,y position and an optional string key, so these values can travel
 * inside an Intent or Bundle. writeToParcel and the Parcel constructor must use the same field
 * order: x, then y, then key.
 */
package com.alralio.animation.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SharedViewInfo implements Parcelable {

    int x, y;
    String key;

    /**
     * The key stays null with this constructor; writeString and readString carry that null through
     * the parcel.
     */
    public SharedViewInfo(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public SharedViewInfo(String key, int x, int y) {
        this(x, y);
        this.key = key;
    }

    public SharedViewInfo(Parcel in) {
        x = in.readInt();
        y = in.readInt();
        key = in.readString();
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public String getKey() {
        return key;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(x);
        parcel.writeInt(y);
        parcel.writeString(key);
    }

    public static final Creator<SharedViewInfo> CREATOR = new Creator<SharedViewInfo>() {

        @Override
        public SharedViewInfo createFromParcel(Parcel source) {
            return new SharedViewInfo(source);
        }

        @Override
        public SharedViewInfo[] newArray(int size) {
            return new SharedViewInfo[size];
        }

    };

}
