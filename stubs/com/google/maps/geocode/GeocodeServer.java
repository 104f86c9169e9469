// Stand-in for the Google Geocoding web service (maps.googleapis.com/maps/api/geocode), which can't be had
// here: a small HTTP server on 127.0.0.1 that answers the requests the app makes - address search
// ("json?address=...") and reverse lookup ("json?latlng=lat,lng") - in the service's JSON form, from the
// place list it is given. The app reaches it through the "geocode_endpoint" setting (default shared
// preferences), set to getEndpoint(); nothing goes outside this machine.
package com.google.maps.geocode;

import android.location.Location;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class GeocodeServer {

    /** One known place: its full address, its town and where it is. */
    public static class Place {
        final String formattedAddress;
        final String locality;
        final double lat;
        final double lng;

        public Place(String formattedAddress, String locality, double lat, double lng) {
            this.formattedAddress = formattedAddress;
            this.locality = locality;
            this.lat = lat;
            this.lng = lng;
        }
    }

    private final List<Place> places;
    private HttpServer server;

    public GeocodeServer(List<Place> places) {
        this.places = places;
    }

    /** Starts listening on a free port of 127.0.0.1 and returns the endpoint. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/maps/api/geocode/json", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body;
                try {
                    body = answer(parseQuery(exchange.getRequestURI().getRawQuery())).toString().getBytes("UTF-8");
                } catch (JSONException e) {
                    throw new IOException(e);
                }
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        return getEndpoint();
    }

    /** The base address to put in the "geocode_endpoint" setting. */
    public String getEndpoint() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/maps/api/geocode";
    }

    public void stop() {
        server.stop(0);
    }

    private static Map<String, String> parseQuery(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<String, String>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return query;
    }

    /**
     * "address": the places whose address holds every word of the search; "latlng": all places,
     * nearest first.
     */
    JSONObject answer(Map<String, String> query) throws JSONException {
        List<Place> found = new ArrayList<Place>();
        if (query.containsKey("address")) {
            String[] words = query.get("address").toLowerCase(Locale.ROOT).trim().split("\\s+");
            for (Place place : places) {
                boolean all = true;
                for (String word : words) {
                    all &= place.formattedAddress.toLowerCase(Locale.ROOT).contains(word);
                }
                if (all) {
                    found.add(place);
                }
            }
        } else if (query.containsKey("latlng")) {
            String[] latlng = query.get("latlng").split(",");
            final double lat = Double.parseDouble(latlng[0]);
            final double lng = Double.parseDouble(latlng[1]);
            found.addAll(places);
            Collections.sort(found, new Comparator<Place>() {
                @Override
                public int compare(Place a, Place b) {
                    return Float.compare(distance(a, lat, lng), distance(b, lat, lng));
                }
            });
        } else {
            return new JSONObject().put("status", "INVALID_REQUEST").put("results", new JSONArray());
        }
        JSONArray results = new JSONArray();
        for (Place place : found) {
            JSONArray types = new JSONArray().put("locality").put("political");
            JSONObject locality = new JSONObject().put("long_name", place.locality)
                    .put("short_name", place.locality).put("types", types);
            results.put(new JSONObject()
                    .put("formatted_address", place.formattedAddress)
                    .put("address_components", new JSONArray().put(locality))
                    .put("geometry", new JSONObject().put("location",
                            new JSONObject().put("lat", place.lat).put("lng", place.lng)))
                    .put("types", new JSONArray().put("street_address")));
        }
        return new JSONObject().put("status", results.length() > 0 ? "OK" : "ZERO_RESULTS").put("results", results);
    }

    private static float distance(Place place, double lat, double lng) {
        float[] result = new float[1];
        Location.distanceBetween(lat, lng, place.lat, place.lng, result);
        return result[0];
    }
}
