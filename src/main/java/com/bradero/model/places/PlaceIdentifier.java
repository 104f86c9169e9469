/*
 * Parcelable place identifier made of a fixed IdentifierType plus an optional address, name and
 * note. writeToParcel and the Parcel constructor share one layout, and CREATOR rebuilds instances
 * through that constructor. Equality and hashing compare all four fields.
 */
package com.bradero.model.places;

import android.os.Parcel;
import android.os.Parcelable;

import com.bradero.model.Address;

public class PlaceIdentifier implements Parcelable {

    /**
     * Fixed at construction; isAddress and the parcel layout depend on it.
     */
    private final IdentifierType type;

    private Address address;

    private String name;

    private String note;

    public PlaceIdentifier(IdentifierType type) {
        this.type = type;
    }

    /**
     * Reads the layout written by writeToParcel: type id, address flag byte, the address only when
     * the flag is set, then name and note.
     */
    public PlaceIdentifier(Parcel in) {
        this.type = IdentifierType.fromId(in.readInt());
        boolean isAddress = in.readByte() != 0x00;
        if (isAddress) {
            this.address = (Address) in.readParcelable(Address.class.getClassLoader());
        }
        this.name = in.readString();
        this.note = in.readString();
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public Address getAddress() {
        return this.address;
    }

    public IdentifierType getType() {
        return this.type;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNote() {
        return this.note;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public boolean isAddress() {
        return this.type == IdentifierType.ADDRESS;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The address is written only for ADDRESS identifiers, so an address set on another type is
     * lost across a parcel. For a WIFI identifier the parcel holds 3, then 0x00, then name and
     * note.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type.getId());
        dest.writeByte((byte) (isAddress() ? 0x01 : 0x00));
        if (isAddress()) {
            dest.writeParcelable(this.address, flags);
        }
        dest.writeString(this.name);
        dest.writeString(this.note);
    }

    /**
     * Combines the same four fields equals compares, so equal identifiers hash alike; each null
     * field adds 0.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((address == null) ? 0 : address.hashCode());
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        result = prime * result + ((type == null) ? 0 : type.hashCode());
        result = prime * result + ((note == null) ? 0 : note.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        // Exact class match rather than instanceof, so a subclass instance never equals a plain
        // PlaceIdentifier.
        if (getClass() != obj.getClass()) return false;
        PlaceIdentifier other = (PlaceIdentifier) obj;
        if (address == null) {
            if (other.address != null) return false;
        } else if (!address.equals(other.address)) return false;
        if (name == null) {
            if (other.name != null) return false;
        } else if (!name.equals(other.name)) return false;
        if (type != other.type) return false;
        if (note == null) {
            if (other.note != null) return false;
        } else if (!note.equals(other.note)) return false;
        return true;
    }

    /**
     * Delegates to fromParcel and createArray, which call the Parcel constructor and allocate an
     * array of the given size.
     */
    public static final Creator<PlaceIdentifier> CREATOR = new Creator<PlaceIdentifier>() {

        @Override
        public PlaceIdentifier[] newArray(int size) {
            return createArray(size);
        }

        @Override
        public PlaceIdentifier createFromParcel(Parcel in) {
            return fromParcel(in);
        }
    };

    private static PlaceIdentifier fromParcel(Parcel in) {
        return new PlaceIdentifier(in);
    }

    private static PlaceIdentifier[] createArray(int size) {
        return new PlaceIdentifier[size];
    }
}
