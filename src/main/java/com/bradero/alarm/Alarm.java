/*
 * Carries a rule id plus the hour and minutes its alarm should ring at, and can be passed through
 * a Parcel. AlarmScheduler reads these fields to set the rule's next run.
 */
package com.bradero.alarm;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An alarm at hour:minutes for the rule with the same id.
 */
public class Alarm implements Parcelable {

    public long id;
    public int hour;
    public int minutes;

    public Alarm(long id, int hour, int minutes) {
        this.id = id;
        this.hour = hour;
        this.minutes = minutes;
    }

    /**
     * Reads in the same order writeToParcel writes: id, then hour, then minutes. Changing one side
     * without the other mixes up the fields.
     */
    Alarm(Parcel in) {
        id = in.readLong();
        hour = in.readInt();
        minutes = in.readInt();
    }

    public static final Parcelable.Creator<Alarm> CREATOR = new Parcelable.Creator<Alarm>() {
        public Alarm createFromParcel(Parcel in) {
            return new Alarm(in);
        }

        public Alarm[] newArray(int size) {
            return new Alarm[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(hour);
        dest.writeInt(minutes);
    }
}
