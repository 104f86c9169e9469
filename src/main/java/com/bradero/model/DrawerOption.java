/*
 * Holds one navigation drawer entry: the id and name from NamedItem plus a fixed type, a sort
 * order, visibility, a badge count and whether it can be selected. Instances are built directly or
 * rebuilt from a Parcel written by writeToParcel.
 */
package com.bradero.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Navigation drawer element.
 */
public class DrawerOption extends NamedItem implements Parcelable {
	
	public static final Parcelable.Creator<DrawerOption> CREATOR = new Parcelable.Creator<DrawerOption>() {
		public DrawerOption createFromParcel(Parcel in) {
			return new DrawerOption(in);
		}

		public DrawerOption[] newArray(int size) {
			return new DrawerOption[size];
		}
	};
	
	/**
	 * New entries default to order 0, hidden and selectable.
	 */
	private int order = 0;
	private final int type;
	private boolean visible = false;
	private int badgeCount;
	private boolean selectable = true;

	public DrawerOption(long id, String name, int type) {
		super(id, name);
		this.type = type;
	}
	
	/**
	 * The reads must follow the write order in writeToParcel: id, name, type, visible, badge
	 * count, selectable, order.
	 */
	public DrawerOption(Parcel data) {
		super(data.readLong(), data.readString());
		this.type = data.readInt();
		// Booleans travel as ints; only 1 reads as true, so any other value becomes false.
		this.visible = data.readInt() == 1;
		this.badgeCount = data.readInt();
		this.selectable = data.readInt() == 1;
		this.order = data.readInt();
	}
	
	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}
	
	public boolean isSelectable() {
		return selectable;
	}
	
	public int getType() {
		return type;
	}
	
	public void setOrder(int order) {
		this.order = order;
	}
	
	public int getOrder() {
		return order;
	}
	
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	
	public boolean isVisible() {
		return visible;
	}
	
	public void setBadgeCount(int badgeCount) {
		this.badgeCount = badgeCount;
	}
	
	public int getBadgeCount() {
		return badgeCount;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order of these writes is the format the Parcel constructor reads back; changing one
		// side alone breaks the other.
		dest.writeLong(id);
		dest.writeString(name);
		dest.writeInt(type);
		dest.writeInt(visible ? 1 : 0);
		dest.writeInt(badgeCount);
		dest.writeInt(selectable ? 1 : 0);
		dest.writeInt(order);
	}
	
}
