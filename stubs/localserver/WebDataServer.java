// Stand-in for the outside web servers the data loaders read, which can't be had here: the forecast.io
// forecast API (api.forecast.io/forecast/<key>/<lat>,<lon>), the Flickr REST API
// (api.flickr.com/services/rest, flickr.photos.search), the Flickr photo hosts
// (farm<n>.staticflickr.com) and RSS news feeds. A small HTTP server on 127.0.0.1 that answers those
// requests from the data it is given: a forecast document per position, a photo-search reply, and
// files (photo images, feed documents) by path. The app reaches it through the settings
// "forecast_endpoint", "flickr_endpoint" and "flickr_photo_url" (default shared preferences), set to
// getForecastEndpoint(), getFlickrEndpoint() and getFlickrPhotoUrl(); feeds are named by their full
// address in the rule, so a feed address is getBase() + its path. It serves at most MAX_REQUESTS
// requests and stops itself after the given lifetime; nothing goes outside this machine.
package localserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WebDataServer extends LocalHttpServer {

    public static final int MAX_REQUESTS = 200;

    private final long lifetimeMillis;
    private final Map<String, String> forecasts = new ConcurrentHashMap<String, String>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();
    private final Map<String, String> fileTypes = new ConcurrentHashMap<String, String>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private volatile String photoSearch = "{\"photos\":{\"page\":1,\"pages\":\"0\",\"perpage\":200,\"total\":\"0\",\"photo\":[]},\"stat\":\"ok\"}";

    public WebDataServer(int lifetimeSeconds) {
        this.lifetimeMillis = lifetimeSeconds * 1000L;
    }

    /** The forecast.io document served for requests about this position (to 4 decimals). */
    public WebDataServer addForecast(double latitude, double longitude, String json) {
        forecasts.put(positionKey(latitude, longitude), json);
        return this;
    }

    /** The reply to every flickr.photos.search request (a Flickr "photos" JSON document). */
    public WebDataServer setPhotoSearch(String json) {
        photoSearch = json;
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
            if (query != null && query.contains("method=flickr.photos.search")) {
                body = photoSearch.getBytes(StandardCharsets.UTF_8);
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
