/*
 * Turns coordinates into an Address. It first asks the platform Geocoder, then falls back to an
 * HTTP geocoding service when that returns nothing or throws IOException. The fallback sends a
 * latlng query with the default locale's language and reads the whole JSON reply into a string. It
 * then copies the latitude, longitude and formatted_address of the leading results into Address
 * objects. Network and parse failures are printed, not thrown; they end as an empty JSONObject and
 * an empty list, so getAddress returns null when neither source finds anything.
 */
package com.alralio.maphandler;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.alralio.maphandler.model.LatLng;
import com.alralio.maphandler.model.LocationCoordinates;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReverseGeocoder {
    private final Geocoder geocoder;
    /**
     * Base address of the geocoding web service, from the "geocode_endpoint" setting.
     */
    private final String endpoint;

    /**
     * The endpoint preference is read only once, so a later change to geocode_endpoint takes
     * effect only in a new instance.
     */
    public ReverseGeocoder(final Context context) {
        geocoder = new Geocoder(context, Locale.getDefault());
        endpoint = PreferenceManager.getDefaultSharedPreferences(context).getString("geocode_endpoint", "https://maps.google.com/maps/api/geocode");
    }

    /**
     * Blocks the calling thread, because both sources do I/O there; getAddressAsync is the
     * non-blocking form. Each source is asked for a single result, and a null list from Geocoder
     * is treated as empty.
     */
    public Address getAddress(final LocationCoordinates coordinates) {
        List<Address> addresses;
        try {
            addresses = geocoder.getFromLocation(coordinates.latitude, coordinates.longitude, 1);
            if (addresses == null || addresses.size() == 0) {
                addresses = fetchGoogleAddresses(new LatLng(coordinates.latitude, coordinates.longitude), 1);
            }

        } catch (final IOException e) {
            // A Geocoder IOException takes the same fallback path as an empty result.
            addresses = fetchGoogleAddresses(new LatLng(coordinates.latitude, coordinates.longitude), 1);
        }

        return addresses.size() > 0 ? addresses.get(0) : null;
    }

    /**
     * Starts a new thread on every call, with no pool and no cancellation. The callback runs on
     * that worker thread, so any UI work inside it has to be posted back to the main thread.
     */
    public void getAddressAsync(final LocationCoordinates coordinates, final ResultCallback<Address> callback) {
        new Thread(new Runnable() {
            @Override public void run() {
                callback.onResult(getAddress(coordinates));
            }
        }).start();
    }

    /**
     * Returns at most maxResults addresses. A maxResults of zero or less, or any network or JSON
     * failure, gives an empty list, never null.
     */
    public List<Address> fetchGoogleAddresses(final LatLng position, final int maxResults) {
        final JSONObject queryResult = buildGeocodeQuery(position);
        return parseAddresses(queryResult, maxResults);
    }

    private JSONObject buildGeocodeQuery(final LatLng position) {
        // An empty language code drops the &language part. For example, 48.85, 2.35 in a French
        // locale gives the query latlng=48.85,2.35&language=fr.
        final String language = Locale.getDefault().getLanguage();
        return fetchJson(
                "latlng=" + Double.toString(position.latitude) + "," + Double.toString(position.longitude)
                        + (!TextUtils.isEmpty(language) ? "&language=" + language : ""));
    }

    private JSONObject fetchJson(final String query) {
        // Query values are added without URL encoding. This holds only because Double.toString and
        // language codes produce plain letters, digits, signs, dots and commas.
        final String url = endpoint + "/json?" + query;
        HttpURLConnection urlConnection = null;
        final StringBuilder stringBuilder = new StringBuilder();

        try {
            final URL urlObj = new URL(url);
            urlConnection = (HttpURLConnection)urlObj.openConnection();
            final BufferedInputStream inputStream = new BufferedInputStream(urlConnection.getInputStream());
            final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

            String dataString = null;
            while ((dataString = bufferedReader.readLine()) != null) {
                stringBuilder.append(dataString);
            }

        } catch (final IOException e) {
            // A failed connect or read leaves stringBuilder empty or cut short; the parse below
            // then fails, and an empty object is returned.
            e.printStackTrace();
        }

        if (urlConnection != null) {
            urlConnection.disconnect();
        }

        // Starting from an empty object means callers always receive a non-null JSONObject. A
        // missing "results" key then surfaces as a JSONException inside parseAddresses.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject = new JSONObject(stringBuilder.toString());

        } catch (final JSONException e) {
            Log.e("GeocoderInfo", "GeocoderInfo - Error getting url " + url);
            e.printStackTrace();
        }

        return jsonObject;
    }

    private static List<Address> parseAddresses(final JSONObject queryResult, final int maxResults) {
        final List<Address> addresses = new ArrayList<Address>();
        try {
            // For example, maxResults 1 with 5 results reads only index 0, and with no results the
            // loop never runs.
            final int limit = Math.min(maxResults, ((JSONArray)queryResult.get("results")).length());
            for (int i = 0; i < limit; i++) {
                // If a result lacks geometry.location.lat, lng or formatted_address, a
                // JSONException ends the loop; the addresses already collected are still returned.
                final Double lat = ((JSONArray)queryResult.get("results")).getJSONObject(i)
                        .getJSONObject("geometry")
                        .getJSONObject("location")
                        .getDouble("lat");
                final Double lon = ((JSONArray)queryResult.get("results")).getJSONObject(i)
                        .getJSONObject("geometry")
                        .getJSONObject("location")
                        .getDouble("lng");
                final String formattedAddress = ((JSONArray)queryResult.get("results")).getJSONObject(i)
                        .getString("formatted_address");

                final Address addr = new Address(Locale.getDefault());
                addr.setLatitude(lat);
                addr.setLongitude(lon);
                addr.setAddressLine(0, formattedAddress);
                addresses.add(addr);
            }
        } catch (final JSONException e) {
            e.printStackTrace();
        }

        return addresses;
    }
}
