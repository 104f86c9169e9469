package com.bradero.model;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One step of a flow: the intent of the service that runs the step. Parcelable so a flow can
 * travel in intent extras.
 */
public class FlowItem implements Parcelable {

	private final Intent intent;

	public FlowItem(Intent intent) {
		this.intent = intent;
	}

	public Intent getIntent() {
		return intent;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(intent, flags);
	}

	public static final Creator<FlowItem> CREATOR = new Creator<FlowItem>() {
		public FlowItem createFromParcel(Parcel source) {
			return new FlowItem((Intent) source.readParcelable(Intent.class.getClassLoader()));
		}

		public FlowItem[] newArray(int size) {
			return new FlowItem[size];
		}
	};
}
