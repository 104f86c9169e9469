/*
 * Models a place with a group, a place type, a name, a time and a list of identifiers; the first
 * identifier supplies the main address. Places move between components as Parcelables. They are
 * stored in generic param_* columns through writeToContentValues and fromContentValues, which must
 * agree on what each column holds. Groups other than user-saved keep their coordinates, address
 * JSON and name in the row. A user-saved place keeps only a number in param_int_3, which is used
 * to reload it through PlacesDb.
 */
package com.bradero.services.location;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.os.Parcelable;

import com.alralio.maphandler.model.LocationCoordinates;
import com.bradero.db.PlacesDb;
import com.bradero.main.App;
import com.bradero.main.StringResources;
import com.bradero.model.Address;
import com.bradero.model.PlaceType;
import com.bradero.model.places.IdentifierType;
import com.bradero.model.places.PlaceIdentifier;
import com.bradero.model.places.PlaceIdentifierFactory;
import com.bradero.utils.GeneralUtils;
import com.bradero.utils.TextFormatUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Place implements Parcelable
{
	/**
	 * getAddress, getCoordinates and setName treat the first identifier as the place's main
	 * address.
	 */
	private final List<PlaceIdentifier> identifiers;
	private String name;
	private final PlaceType placeType;
	private final PlaceGroup locationType;
	private long time;

	public static final Parcelable.Creator<Place> CREATOR = new Parcelable.Creator<Place>()
	{
		public Place createFromParcel(Parcel src)
		{
			return new Place(src);
		}

		public Place[] newArray(int size)
		{
			return new Place[size];
		}
	};
	
	/**
	 * Wraps one address as a public street-address place with a single ADDRESS identifier, named
	 * after its formatted address.
	 */
	public static Place create(Address address)
	{
		List<PlaceIdentifier> addresses = new ArrayList<PlaceIdentifier>();
		PlaceIdentifier identifier = new PlaceIdentifier(IdentifierType.ADDRESS);
		identifier.setAddress(address);
		addresses.add(identifier);
		return new Place(address.getFormattedAddress(), PlaceType.PLACE_TYPE_STREET_ADDRESS,PlaceGroup.PLACE_PUBLIC_ADDRESS, addresses);
	}

	public Place(String name, PlaceType placeType, PlaceGroup locationType, List<PlaceIdentifier> addresses)
	{
		this.locationType = locationType;
		this.placeType = placeType;
		this.identifiers = addresses;
		setName(name);
	}

	public Place(Parcel in)
	{
		// The read order must mirror writeToParcel exactly: group id, type id, identifier list,
		// name, time.
		locationType = PlaceGroup.fromId(in.readInt());
		placeType = PlaceType.fromId(in.readInt());
		identifiers = GeneralUtils.castAll(PlaceIdentifier.class, in.readArrayList(PlaceIdentifier.class.getClassLoader()));
		name = in.readString();
		time = in.readLong();
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(locationType.getId());
		dest.writeInt(placeType.getId());
		dest.writeList(identifiers);
		dest.writeString(name);
		dest.writeLong(time);
	}

	public PlaceType getPlaceType()
	{
		return placeType;
	}

	public PlaceGroup getLocationType()
	{
		return locationType;
	}

	/**
	 * For groups not listed in the switch, name is left unset.
	 */
	private void setName(String name)
	{
		switch (locationType)
		{
		case PLACE_ADDRESS_TYPE:
			this.name = placeType.getTitle();
		case PLACE_PUBLIC_ADDRESS:
			this.name = identifiers.size() > 0 ? identifiers.get(0).getAddress().getFormattedAddress() : this.name;
		case PLACE_USER_SAVED_ADDRESS:
			this.name = name;
			break;
		default:
			break;
		}
	}

	public String getName()
	{
		return name;
	}

	public boolean isNullPlace()
	{
		return placeType == PlaceType.PLACE_TYPE_NULL;
	}

	public String getDescription()
	{
		String description;
		// The null place type gets an empty description.
		if(placeType == PlaceType.PLACE_TYPE_NULL)
		{
			description = "";
		}
		else
		{
			StringBuilder descriptionBuilder = new StringBuilder();
			
			if(locationType == PlaceGroup.PLACE_ADDRESS_TYPE)
			{
				descriptionBuilder.append(TextFormatUtils.capitalizeWord(App.getContext().getString(StringResources.near)));
				// The article depends only on the first letter of the type title. A title such as
				// "Airport" gives the capitalized near string, then " an ", then "airport" in
				// lowercase.
				if(GeneralUtils.isVowel(placeType.getTitle().charAt(0)))
				{
					descriptionBuilder.append(" an ");
				}
				else
				{
					descriptionBuilder.append(" a ");
				}
				descriptionBuilder.append(placeType.getTitle().toLowerCase(App.getLocale()));
			}
			else
			{
				// User-saved places are described by their own name, and other groups by the main
				// address's formatted text, inserted into the at_location string.
				String place = locationType == PlaceGroup.PLACE_USER_SAVED_ADDRESS ? name : getAddress().getFormattedAddress();
				descriptionBuilder.append(TextFormatUtils.capitalizeWord(App.getContext().getString(StringResources.at_location, place)));
			}
			description = descriptionBuilder.toString();
		}
		return description;
		
	}

	public List<PlaceIdentifier> getIdentifiers()
	{
		return identifiers;
	}
	
	public List<Address> getAddresses()
	{
		List<Address> addresses = new ArrayList<Address>();
		for(PlaceIdentifier identifier: identifiers)
		{
			// Only ADDRESS identifiers whose coordinates differ from LocationUtils.emptyLocation()
			// are returned, so placeholder addresses are left out.
			if(identifier.getType() == IdentifierType.ADDRESS && !identifier.getAddress().getCoordinates().equals(LocationUtils.emptyLocation()))
			{
				addresses.add(identifier.getAddress());
			}
		}
		return addresses;
	}

	public LocationCoordinates getCoordinates()
	{
		return getAddress().getCoordinates();
	}

	public Address getAddress()
	{
		// Falls back to the default address when there are no identifiers or the first one has no
		// address, so getCoordinates does not dereference a missing first address.
		return identifiers.size() > 0 ? identifiers.get(0).getAddress() != null ? identifiers.get(0).getAddress() : LocationUtils.getDefaultAddress() : LocationUtils.getDefaultAddress();
	}

	public Long getTime()
	{
		return time;
	}

	public void setTime(long time)
	{
		this.time = time;
	}
	
	public static Place fromContentValues(ContentValues cv, SQLiteDatabase db)
	{
		// param_int_2 holds the group id, which decides how the rest of the row is read.
		final int placeGroupType = cv.getAsInteger("param_int_2");
		PlaceGroup placeGroup = PlaceGroup.fromId(placeGroupType);
		Place place;
		if(placeGroup != PlaceGroup.PLACE_USER_SAVED_ADDRESS)
		{
			// Double.valueOf accepts the hexadecimal strings written by Double.toHexString, so
			// coordinates round-trip without decimal rounding.
			Double latitude = Double.valueOf(cv.getAsString("param_str_1"));
			Double longitude = Double.valueOf(cv.getAsString("param_str_2"));
			LocationCoordinates coordinates = new LocationCoordinates(latitude, longitude);
			int placeTypeInt = cv.getAsInteger("param_int_1");
			PlaceType placeType = PlaceType.fromId(placeTypeInt);
			String name = cv.getAsString("param_str_4");
			String address = cv.getAsString("param_str_3");
			try
			{
				// When the JSON parses, the parsed address becomes the identifier and the separate
				// coordinate columns go unused.
				Address addressObject = Address.fromJson(new JSONObject(address));
				place = new Place(name, placeType, placeGroup, PlaceIdentifierFactory.ofAddress(addressObject));
					
			}
			catch(Exception e)
			{
				//stored value is not an address in JSON form, use it as a named location
				place = new Place(name, placeType, placeGroup, PlaceIdentifierFactory.ofNamedLocation(address, coordinates));
			}
		}
		else
		{
			// A user-saved row with the null place type maps to the default place without a
			// database lookup.
			if(PlaceType.fromId(cv.getAsInteger("param_int_1")) == PlaceType.PLACE_TYPE_NULL)
			{
				place = LocationUtils.getDefaultPlace();
			}
			else
			{
				// param_int_3 holds the value that writeToContentValues stored from time; it is
				// passed to PlacesDb.getPlace using the same database handle.
				long placeInt = cv.getAsLong("param_int_3");
				place = new PlacesDb().getPlace(placeInt, db);
			}
		}
		return place;
	}
	
	public void writeToContentValues(ContentValues cv)
    {
		if(locationType != PlaceGroup.PLACE_USER_SAVED_ADDRESS)
		{
			// Coordinates are written as hex strings so the exact double values survive.
			cv.put("param_str_1", Double.toHexString(getCoordinates().latitude));
			cv.put("param_str_2", Double.toHexString(getCoordinates().longitude));
			cv.put("param_str_3", getAddress().toJson().toString());
			cv.put("param_str_4", name);	
		}
		else
		{
			// A user-saved place stores only its time value here, and fromContentValues reloads
			// the place from PlacesDb by that number.
			cv.put("param_int_3", time);
		}
		// Type and group ids are written for every group; fromContentValues reads param_int_2
		// first to choose the layout.
		cv.put("param_int_1", placeType.getId());
		cv.put("param_int_2", locationType.getId());
    }
}
