/*
 * Turns a typed term into cursor rows for address autocompletion and resolves city names from
 * coordinates. search merges results from the platform Geocoder, a web geocoding request and an
 * optional PlaceSource. It then filters them by distance from a center, sorts them by distance
 * from an origin and writes them into a MatrixCursor. filterSuggestions caps suggestions at three
 * rows drawn from place types, saved places and search results, and falls back to the saved-place
 * list for an empty term. The setters change state that search reads, so they should be called
 * before queries run. City lookups combine resolveCoordinates, a preference cache and a lazily
 * built Retrofit service that answers through ResultCallback.
 */
package com.bradero.services.location;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FilterQueryProvider;

import com.alralio.maphandler.model.LocationCoordinates;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.bradero.db.PlacesDb;
import com.bradero.main.App;
import com.bradero.main.StringResources;
import com.bradero.model.PlaceType;
import com.bradero.services.location.model.AddressResponse;
import com.bradero.utils.AndroidUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;

public class AddressSearchHelper {
	/**
	 * Static, so every instance shares one Retrofit service; getGeocodeService creates it on first
	 * use and it is never reset.
	 */
	private static GeocodeService geocodeService;
	private final Geocoder geocoder;
	private int filterRadius;
	LocationCoordinates origin;
	private LocationCoordinates filterCenter;
	private PlaceSource placeSource;
	/**
	 * Place groups that filterSuggestions and getSavedAddresses consult; every PlaceGroup value by
	 * default.
	 */
	private PlaceGroup[] sourceTypes = PlaceGroup.values();

	public AddressSearchHelper(Context context) {
		geocoder = new Geocoder(context, App.getLocale());
	}

	public void setSourceTypes(PlaceGroup[] sourceTypes) {
		this.sourceTypes = sourceTypes;
	}

	/**
	 * Runs blocking geocoder and network calls, so it must be called off the main thread. It
	 * returns at least one row: when every source comes back empty, or every result falls outside
	 * the filter, the unavailable-location placeholder is used. Column order matters because
	 * filterSuggestions reads columns 0 to 3 by index.
	 */
	public Cursor search(String term) {
		// setup the matrix cursor that I will return
		MatrixCursor cursor = new MatrixCursor(new String[] { "_id", "address",
				"lat", "lon", "name", "place_type" });

		// Record the addresses that we find
		// We'll include both from the geocoder and google places
		List<Address> addresses = new ArrayList<Address>();

		try {
			// The platform geocoder is tried first for up to 5 matches. An IOException from it
			// switches to the web geocoder, and the check below also calls the web geocoder when
			// the platform geocoder found nothing.
			try {
				if (!TextUtils.isEmpty(term))
					addresses.addAll(geocoder.getFromLocationName(term, 5));
			} catch (IOException e) {
				addresses.addAll(geocodeAddress(term, 5));
			}
			// Return some suggestions
			if (addresses.size() == 0 && !TextUtils.isEmpty(term))
				addresses.addAll(geocodeAddress(term, 5));

		} catch (Exception e) {
			// Any other failure is only logged; whatever addresses were collected so far are still
			// used.
			e.printStackTrace();
		}

		// Each place becomes an Address whose only line is the vicinity. The name and first type
		// go into extras so that the row builder can fill the name and place_type columns.
		if (placeSource != null) {

			// include some suggestions from Google Places response
			List<org.gmarz.googleplaces.models.Place> places = placeSource.getPlaces(term);
			// load up the addresses from the places
			for (org.gmarz.googleplaces.models.Place place : places) {
				Address address = new Address(Locale.getDefault());
				address.setAddressLine(0, place.getVicinity());
				address.setLatitude(place.getLatitude());
				address.setLongitude(place.getLongitude());
				// Places without types get no extras, so their row falls back to an empty name and
				// the street-address type.
				if (place.getTypes().length > 0) {
					Bundle bundle = new Bundle();
					bundle.putString("place_name", place.getName());
					bundle.putString("place_type", place.getTypes()[0]);
					address.setExtras(bundle);
				}
				addresses.add(address);
			}
			addresses.addAll(placeSource.getAddresses(term));
		}

		// Filtering runs only with a center and a positive radius. It runs before the placeholder
		// is added, so the placeholder is never removed. The radius is compared with distanceTo in
		// whatever unit that method returns.
		if (filterCenter != null && filterRadius > 0) {
			Iterator<Address> i = addresses.iterator();
			while (i.hasNext()) {
				Address add = i.next();
				LocationCoordinates loc = new LocationCoordinates(
						add.getLatitude(), add.getLongitude());
				double dist = loc.distanceTo(filterCenter);
				if (dist > filterRadius) {
					i.remove();
				}
			}
		}

		// lets not return an empty list, if we couldn't find anything, use
		// the placeholder for an unavailable location
		if (addresses.size() == 0)
			addresses.add(LocationUtils.getUnavailableLocationAddress());

		// With an origin set, the nearest results come first: distances 5 and 2 give the order 2,
		// then 5. Equal distances compare as 0, and the stable sort keeps their merge order.
		if (origin != null)
			// sort addresses by distance from origin (closest first)
			Collections.sort(addresses, new Comparator<Address>() {
				public int compare(Address lhs, Address rhs) {
					double dl = new LocationCoordinates(lhs.getLatitude(),
							lhs.getLongitude()).distanceTo(origin);
					double dr = new LocationCoordinates(rhs.getLatitude(),
							rhs.getLongitude()).distanceTo(origin);
					if (dl < dr)
						return -1;
					if (dl > dr)
						return 1;
					return 0;
				}
			});

		for (Address address : addresses) {
			MatrixCursor.RowBuilder row = cursor.newRow();
			// the hash code is not idea, if the same address is returned, the
			// id should be the same, but it could be different for slightly
			// different addresses
			row.add(address.hashCode());
			// The address column joins the non-empty address lines, as built by formatAddress.
			row.add(formatAddress(address));
			row.add(address.getLatitude());
			row.add(address.getLongitude());
			if (address.getExtras() != null
					&& address.getExtras().containsKey("place_name"))
				row.add(address.getExtras().get("place_name"));
			else
				row.add("");
			if (address.getExtras() != null
					&& address.getExtras().containsKey("place_type"))
				row.add(address.getExtras().get("place_type"));
			else
				row.add(PlaceType.PLACE_TYPE_STREET_ADDRESS.getKey());
		}
		return cursor;
	}

	/**
	 * For a non-empty term, builds at most three rows in this order: place types whose title
	 * starts with the term, ignoring case in the app locale; saved places matching the term; then
	 * search results filling the remaining slots. An empty or null term returns the saved-place
	 * list instead.
	 */
	private Cursor filterSuggestions(String term) {
		Cursor cursor;
		int suggestCount = 0;
		List<String> addedSuggestions = new ArrayList<String>();
		List<PlaceGroup> sources = Arrays.asList(sourceTypes);

		if (TextUtils.isEmpty(term)) {
			cursor = getSavedAddresses();
		} else {
			// 3 address suggestions

			MatrixCursor suggestions = new MatrixCursor(new String[] { "_id", "key", "address",
					"lat", "lon", "place_group_id", "icon_id" });
			cursor = suggestions;

			if (sources.contains(PlaceGroup.PLACE_ADDRESS_TYPE)) {
				// include existing address type places

				for (PlaceType addressType : PlaceType.values()) {
					// Null, home and work types are skipped; home and work appear through the
					// saved-place list.
					if (addressType == PlaceType.PLACE_TYPE_NULL
							|| addressType == PlaceType.PLACE_TYPE_HOME_ADDRESS
							|| addressType == PlaceType.PLACE_TYPE_WORK_ADDRESS)
						continue;
					if (addressType
							.getTitle()
							.toLowerCase(App.getLocale())
							.startsWith(term.toLowerCase(App.getLocale()))) {
						// this is a match, lets include it
						addRow(suggestions, addressType.getId(),
								addressType.getKey(), addressType.getTitle(),
								0.0, 0.0, PlaceGroup.PLACE_ADDRESS_TYPE
										.getId());
						addedSuggestions.add(addressType.getTitle());
						if (++suggestCount >= 3)
							break;
					}
				}
			}

			if (sources.contains(PlaceGroup.PLACE_USER_SAVED_ADDRESS)) {
				// Include user defined places
				// 2 address suggestions
				PlacesDb db = new PlacesDb();
				List<Place> places = db.searchPlaces(term);
				for (Place place : places) {
					if (++suggestCount >= 3)
						break;

					addedSuggestions.add(place.getName());
					addRow(suggestions, place.getTime(), place.getPlaceType()
							.getKey(), place.getName(), 0.0, 0.0,
							PlaceGroup.PLACE_USER_SAVED_ADDRESS.getId());

				}
			}

			// The public search runs only if slots remain; for example, two type matches leave one
			// row for it.
			if (suggestCount < 3
					&& sources.contains(PlaceGroup.PLACE_PUBLIC_ADDRESS)) {
				// Now lets fill in the rest with public address suggestions
				Cursor searchResult = search(term);
				for (int i = 0; i < 3 - suggestCount; i++) {
					if (searchResult.getCount() > i) {
						searchResult.moveToPosition(i);
						// While nothing has been suggested yet, the first search row is taken as
						// it is, even the unavailable placeholder. Later rows are taken only if
						// their text is not the placeholder and was not already suggested.
						if (suggestCount == 0
								|| !searchResult.getString(1)
										.equals(App.getContext()
												.getString(
														StringResources.location_not_available))
								&& !addedSuggestions.contains(searchResult
										.getString(1))) {
							addedSuggestions.add(searchResult.getString(1));
							// The search row's hash-based id, address text and coordinates are
							// copied, and the type is fixed to street address.
							addRow(suggestions,
									searchResult.getInt(0),
									PlaceType.PLACE_TYPE_STREET_ADDRESS
											.getKey(), searchResult.getString(1),
									searchResult.getDouble(2),
									searchResult.getDouble(3),
									PlaceGroup.PLACE_PUBLIC_ADDRESS.getId());
						}
					}
				}
			}
		}
		return cursor;
	}

	// Saved places: home, work, user defined ones and an entry for adding places
	public Cursor getSavedAddresses() {
		// Row order is home, work, the other saved places, then an entry labeled with the
		// add-places string. Nothing is added unless the saved-address group is enabled.
		List<PlaceGroup> sources = Arrays.asList(sourceTypes);

		MatrixCursor cursor = new MatrixCursor(new String[] { "_id", "key", "address",
				"lat", "lon", "place_group_id", "icon_id" });

		// the first 2 are always the home and work
		if (sources.contains(PlaceGroup.PLACE_USER_SAVED_ADDRESS)) {
			PlacesDb db = new PlacesDb();
			Place home = db.getHomePlace(App.getDatabase()
					.getReadableDatabase());
			addRow(cursor, home.getTime(), PlaceType.PLACE_TYPE_HOME_ADDRESS
					.getKey(), home.getName(), 0.0, 0.0,
					PlaceGroup.PLACE_USER_SAVED_ADDRESS.getId());
			Place work = db.getWorkPlace(App.getDatabase()
					.getReadableDatabase());
			addRow(cursor, work.getTime(), PlaceType.PLACE_TYPE_WORK_ADDRESS
					.getKey(), work.getName(), 0.0, 0.0,
					PlaceGroup.PLACE_USER_SAVED_ADDRESS.getId());
			List<Place> places = db.getAllPlaces();
			for (Place place : places) {
				// Skipping these types keeps home and work from appearing a second time after
				// their own rows.
				if (place.getPlaceType() == PlaceType.PLACE_TYPE_NULL
						|| place.getPlaceType() == PlaceType.PLACE_TYPE_HOME_ADDRESS
						|| place.getPlaceType() == PlaceType.PLACE_TYPE_WORK_ADDRESS)
					continue;
				addRow(cursor, place.getTime(),
						PlaceType.PLACE_TYPE_USER_DEFINED.getKey(),
						place.getName(), 0.0, 0.0,
						PlaceGroup.PLACE_USER_SAVED_ADDRESS.getId());
			}
			// This entry always comes last and reuses the user-defined key.
			addRow(cursor, -10, PlaceType.PLACE_TYPE_USER_DEFINED.getKey(),
					App.getContext().getString(StringResources.add_places),
					0.0, 0.0, PlaceGroup.PLACE_USER_SAVED_ADDRESS.getId());
		}

		return cursor;
	}

	/**
	 * Writes one row in the seven-column suggestion layout; icon_id is always 0, and the values
	 * follow the cursor's column order.
	 */
	private void addRow(MatrixCursor cursor, long id, String type,
			String alias, double lat, double lon, int placeGroupId) {
		MatrixCursor.RowBuilder row = cursor.newRow();
		row.add(id);
		row.add(type);
		row.add(alias);
		row.add(lat);
		row.add(lon);
		row.add(placeGroupId);
		row.add(0);
	}

	/**
	 * The returned provider calls filterSuggestions, so each query runs the same blocking lookups.
	 */
	public FilterQueryProvider getSuggestionProvider() {
		return new FilterQueryProvider() {
			@Override
			public Cursor runQuery(CharSequence constraint) {
				return filterSuggestions(constraint.toString());
			}
		};
	}

	/**
	 * Unlike getSuggestionProvider, this queries only the saved places in PlacesDb, with no
	 * geocoding or type matching.
	 */
	public FilterQueryProvider getPlaceProvider() {
		return new FilterQueryProvider() {

			@Override
			public Cursor runQuery(CharSequence constraint) {
				PlacesDb db = new PlacesDb();
				return db.searchPlacesCursor(constraint.toString());
			}

		};
	}

	/**
	 * Joins the non-empty address lines with a comma and a space. For example, the lines "12 Main
	 * St", "" and "Springfield" give "12 Main St, Springfield"; an address with no lines yields an
	 * empty string.
	 */
	public String formatAddress(Address address) {
		address.toString();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
			if (!TextUtils.isEmpty(address.getAddressLine(i))) {
				if (sb.length() > 0)
					sb.append(", ");
				sb.append(address.getAddressLine(i));
			}
		}
		return sb.toString();
	}

	/**
	 * Web geocoding fallback that returns at most findAtMost addresses, and an empty list when the
	 * request or the parsing fails.
	 */
	public static List<Address> geocodeAddress(String addressString, int findAtMost) {
		return parseAddresses(buildAddressQuery(addressString), findAtMost);
	}

	private static JSONObject buildAddressQuery(String addressString) {
		// Newlines become spaces and each run of whitespace becomes one %20, e.g. "1 Main\nSt"
		// gives "1%20Main%20St". Other reserved characters are percent-encoded as well.
		return fetchGeocodeJson("address=" +
				Uri.encode(addressString
					.replaceAll("\n", " ")
					.replaceAll("\\s+", " ")) + "&ka&sensor=false");
	}

	/**
	 * Returns an empty JSONObject when the request fails or the body is not valid JSON, which
	 * makes parseAddresses yield no results.
	 */
	private static JSONObject fetchGeocodeJson(String query) {
		String result = null;
        JSONObject respObject = new JSONObject();
		
		try {
			Response response = null;
			OkHttpClient client = new OkHttpClient();
			Request request = new Request.Builder()
				.url(getGeocodeEndpoint() + "/json?" + query)
				.build();
			try {
				// execute blocks until the response arrives; a network failure returns the empty
				// object built above.
				response = client.newCall(request).execute();
			} catch (IOException e) {
				e.printStackTrace();
				return respObject;
			}
            result = response.body().string();	            	
	        respObject = new JSONObject(result);
	         
		} catch (JSONException | IOException e) {
			e.printStackTrace();
		}
		return respObject;
	}

	private static List<Address> parseAddresses(JSONObject addressData, int findAtMost) {
		List<Address> addresses = new ArrayList<Address>();
		Double lat = 0.0;
		Double lng = 0.0;
		try {
			// The loop bound is the smaller of findAtMost and the result count, so a limit of 5
			// with 3 results reads three entries. A missing results array or a malformed entry
			// throws JSONException, which ends the loop but keeps the addresses already parsed.
			for (int i = 0; i < Math.min(
					findAtMost, ((JSONArray) addressData.get("results")).length()); i++) {
				lat = ((JSONArray) addressData.get("results")).getJSONObject(i).getJSONObject("geometry").getJSONObject("location").getDouble("lat");
				lng = ((JSONArray) addressData.get("results")).getJSONObject(i).getJSONObject("geometry").getJSONObject("location").getDouble("lng");
				String addressName = ((JSONArray) addressData.get("results")).getJSONObject(i).getString("formatted_address");

				Address address = new Address(App.getLocale());
				address.setLatitude(lat);
				address.setLongitude(lng);
				address.setAddressLine(0, addressName);
				addresses.add(address);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return addresses;
	}

	/**
	 * Builds the shared service on first use against the configured endpoint; the interceptor adds
	 * a key query parameter to every request.
	 */
	public GeocodeService getGeocodeService() {
		if (geocodeService == null) {
			RestAdapter restAdapter =
					new RestAdapter.Builder().setEndpoint(getGeocodeEndpoint())
							.setClient(new OkClient()).setLogLevel(RestAdapter.LogLevel.BASIC)
							.setRequestInterceptor(new RequestInterceptor() {
								@Override
								public void intercept(RequestFacade request) {
									// mandatory key
									request.addQueryParam(
											"key",
											"YOUR_API_KEY");
								}
							}).build();
			geocodeService = restAdapter.create(GeocodeService.class);
		}
		return geocodeService;
	}

	/**
	 * Snaps a point to the cached city location when distanceTo gives 20 or less, so nearby points
	 * share one cache key. Otherwise the point becomes the new cached city location and is
	 * returned unchanged.
	 */
	public LocationCoordinates resolveCoordinates(LocationCoordinates place) {
		// reuse the cached city location if it is within 20
		LocationCoordinates cityLoc = LocationUtils
				.getCachedCityLocation(App.getPreferences());
		if (cityLoc.distanceTo(place) <= 20) {
			// name is close enough
			place = cityLoc;
		} else {
			// update city
			LocationUtils.saveCachedCityLocation(App.getPreferences(),
					place.toLocation());
		}
		return place;
	}

	public void lookupCityName(LocationCoordinates place,
							   final ResultCallback<String> resultCallback) {
		// The cache key comes from the resolved coordinates, while the request below uses the
		// original place.
		final String key = "city_" + resolveCoordinates(place).toString();

		// A cached name is returned synchronously; otherwise the callback fires later, from the
		// Retrofit response.
		if (App.getPreferences().contains(key)) {
			resultCallback.callback(AndroidUtils.getStringPref(key, ""));
		} else {
			getGeocodeService().reverseGeocode(
					place.latitude + "," + place.longitude,
					App.getSupportedLocale().getLanguage(), new Callback<AddressResponse>() {
						@Override
						public void success(AddressResponse addressResponse, retrofit.client.Response response) {
							// Only a 200 response with a body is stored. Every other outcome
							// reports an empty string and caches nothing.
							if (response.getStatus() == 200 && addressResponse != null) {
								String city = addressResponse.getCityName();
								AndroidUtils.putStringPref(key, city);
								resultCallback.callback(city);
							} else {
								resultCallback.callback("");
							}
						}

						@Override
						public void failure(RetrofitError error) {
							resultCallback.callback("");
						}
					});
		}
	}

	/**
	 * Base address of the geocoding web service, taken from the "geocode_endpoint" setting.
	 */
	static String getGeocodeEndpoint() {
		return App.getPreferences().getString("geocode_endpoint", "https://maps.googleapis.com/maps/api/geocode");
	}

	/**
	 * A null origin leaves search results in merge order.
	 */
	public void setOrigin(LocationCoordinates origin) {
		this.origin = origin;
	}

	/**
	 * A null center, or a radius of 0 or less, turns off the distance filter in search.
	 */
	public void setFilter(LocationCoordinates center, int radiusKm) {
		this.filterCenter = center;
		this.filterRadius = radiusKm;
	}
}
