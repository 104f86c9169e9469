// Stand-in for the outside web servers the data loaders read, which can't be had here: the forecast.io
// forecast API (api.forecast.io/forecast/<key>/<lat>,<lon>), the Flickr REST API
// (api.flickr.com/services/rest, flickr.photos.search), the Flickr photo hosts
// (farm<n>.staticflickr.com) and RSS news feeds. A small HTTP server on 127.0.0.1 that answers those
// requests from the data it is given: a forecast document per position, the photos a search can find
// (flickr.photos.search answers with those matching the request's group, text and position, or with an
// empty list), and files (photo images, feed documents) by path. The app reaches it through the settings
// "forecast_endpoint", "flickr_endpoint" and "flickr_photo_url" (default shared preferences), set to
// getForecastEndpoint(), getFlickrEndpoint() and getFlickrPhotoUrl(); feeds are named by their full
// address in the rule, so a feed address is getBase() + its path. It serves at most MAX_REQUESTS
// requests and stops itself after the given lifetime; nothing goes outside this machine.
package localserver;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WebDataServer extends LocalHttpServer {

    public static final int MAX_REQUESTS = 200;

    private final long lifetimeMillis;
    private final Map<String, String> forecasts = new ConcurrentHashMap<String, String>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();
    private final Map<String, String> fileTypes = new ConcurrentHashMap<String, String>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final List<Object[]> photos = Collections.synchronizedList(new ArrayList<Object[]>());

    public WebDataServer(int lifetimeSeconds) {
        this.lifetimeMillis = lifetimeSeconds * 1000L;
    }

    /** The forecast.io document served for requests about this position (to 4 decimals). */
    public WebDataServer addForecast(double latitude, double longitude, String json) {
        forecasts.put(positionKey(latitude, longitude), json);
        return this;
    }

    /**
     * A photo of this Flickr group that flickr.photos.search can find: a Flickr "photo" object (id, secret,
     * server, farm, title, originalsecret, originalformat, ...) with its "tags" (space-separated) and, when it
     * has a place, its "latitude" and "longitude".
     */
    public WebDataServer addPhoto(String groupId, String photoJson) {
        try {
            photos.add(new Object[]{groupId, new JSONObject(photoJson)});
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    /** A file served at this path, such as a photo image or an RSS feed. */
    public WebDataServer addFile(String path, String contentType, byte[] body) {
        files.put(path, body);
        fileTypes.put(path, contentType);
        return this;
    }

    /** Starts listening on a free port of 127.0.0.1 and returns getBase(). */
    public String start() throws IOException {
        listen(0, lifetimeMillis);
        return getBase();
    }

    public String getBase() {
        return "http://127.0.0.1:" + getPort();
    }

    /** Value for the "forecast_endpoint" setting (the key part of the path is not checked). */
    public String getForecastEndpoint() {
        return getBase() + "/forecast/KEY/";
    }

    /** Value for the "flickr_endpoint" setting. */
    public String getFlickrEndpoint() {
        return getBase() + "/services/rest";
    }

    /** Value for the "flickr_photo_url" setting; photo images go at /photos/farm/server/id_secret_o.format. */
    public String getFlickrPhotoUrl() {
        return getBase() + "/photos/%s/%s/%s_%s_o.%s";
    }

    /** Path and query of every request served so far, in order. */
    public List<String> getRequests() {
        synchronized (requests) {
            return new ArrayList<String>(requests);
        }
    }

    @Override
    void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        requests.add(query == null ? path : path + "?" + query);
        if (requests.size() >= MAX_REQUESTS) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    stop();
                }
            }).start();
        }

        int status = 404;
        String type = "application/json; charset=UTF-8";
        byte[] body = "{\"code\":404,\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8);
        if (path.startsWith("/forecast/")) {
            String json = forecastFor(path.substring(path.lastIndexOf('/') + 1));
            if (json != null) {
                status = 200;
                body = json.getBytes(StandardCharsets.UTF_8);
            }
        } else if (path.startsWith("/services/rest")) {
            status = 200;
            Map<String, String> params = params(query);
            if ("flickr.photos.search".equals(params.get("method"))) {
                body = photoSearch(params).getBytes(StandardCharsets.UTF_8);
            } else {
                body = "{\"stat\":\"fail\",\"code\":112,\"message\":\"Method not found\"}".getBytes(StandardCharsets.UTF_8);
            }
        } else if (files.containsKey(path)) {
            status = 200;
            type = fileTypes.get(path);
            body = files.get(path);
        }

        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** The "photos" reply: page 1 of the photos matching the search, per_page (default 100) a page. */
    private String photoSearch(Map<String, String> params) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        synchronized (photos) {
            for (Object[] photo : photos) {
                if (matches((String) photo[0], (JSONObject) photo[1], params)) {
                    found.add((JSONObject) photo[1]);
                }
            }
        }
        int perPage = params.containsKey("per_page") ? Integer.parseInt(params.get("per_page").trim()) : 100;
        try {
            return new JSONObject().put("photos", new JSONObject().put("page", 1)
                    .put("pages", String.valueOf((found.size() + perPage - 1) / perPage)).put("perpage", perPage)
                    .put("total", String.valueOf(found.size()))
                    .put("photo", new JSONArray(found.subList(0, Math.min(perPage, found.size())))))
                    .put("stat", "ok").toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * In the group_id asked for; every word of the text in the title or tags; with has_geo=1 a place; with
     * lat/lon a place within 5 km of it (Flickr's default radius).
     */
    private static boolean matches(String group, JSONObject photo, Map<String, String> params) {
        if (params.containsKey("group_id") && !params.get("group_id").equals(group)) {
            return false;
        }
        String words = (photo.optString("title") + " " + photo.optString("tags")).toLowerCase(Locale.ROOT);
        for (String word : params.containsKey("text") ? params.get("text").toLowerCase(Locale.ROOT).trim().split("\\s+") : new String[0]) {
            if (!words.contains(word)) {
                return false;
            }
        }
        boolean placed = photo.has("latitude") && photo.has("longitude");
        if ("1".equals(params.get("has_geo")) && !placed) {
            return false;
        }
        if (params.containsKey("lat") && params.containsKey("lon")) {
            double lat1 = Math.toRadians(Double.parseDouble(params.get("lat")));
            double lat2 = Math.toRadians(photo.optDouble("latitude"));
            double dLon = Math.toRadians(photo.optDouble("longitude") - Double.parseDouble(params.get("lon")));
            double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
            return placed && 2 * 6371 * Math.asin(Math.sqrt(a)) <= 5;
        }
        return true;
    }

    /** "lat,lon" as the forecast API takes it. */
    private String forecastFor(String position) {
        String[] parts = position.split(",");
        try {
            return forecasts.get(positionKey(Double.parseDouble(parts[0]), Double.parseDouble(parts[1])));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String positionKey(double latitude, double longitude) {
        return Math.round(latitude * 10000) + "," + Math.round(longitude * 10000);
    }
}
