/*
 * Holds one Flickr photo's fields and derives three things from them: the date taken as a
 * LocalDateTime, a size score, and whether an original-size URL can be built. serialize writes
 * every field into a JSONObject under its own field name, and deserialize reads the same keys
 * back. The two methods must therefore change together when a field is added.
 */
package com.alralio.thirdparty.flickr.model;

import android.text.TextUtils;

import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One photo of a flickr.photos.search reply, read by Gson with the extras original_format,
 * date_taken, o_dims and owner_name. serialize/deserialize keep it in a preference as JSON.
 */
@SuppressWarnings("unused")
public class Photo {

    private String id;
    private String owner;
    private String secret;
    private String server;
    private long farm;
    private String title;
    private String originalsecret;
    private String originalformat;
    private String datetaken;
    private String ownername;
    private int o_width;
    private int o_height;

    public String getId() {
        return id;
    }

    public String getOwner() {
        return owner;
    }

    public String getSecret() {
        return secret;
    }

    public String getServer() {
        return server;
    }

    public long getFarm() {
        return farm;
    }

    public String getOriginalSecret() {
        return originalsecret;
    }

    public String getOriginalFormat() {
        return originalformat;
    }

    public String getDateTaken() {
        return datetaken;
    }

    public String getOwnername() {
        return ownername;
    }

    public int getWidth() {
        return o_width;
    }

    public int getHeight() {
        return o_height;
    }

    /**
     * Flickr gives the date taken as "yyyy-MM-dd HH:mm:ss"; null when absent or unreadable.
     */
    public LocalDateTime getDateTakenToLocalDateTime() {
        if (TextUtils.isEmpty(datetaken)) {
            return null;
        }
        try {
            // A value laid out as the pattern parses with no time zone applied. Any other layout
            // throws IllegalArgumentException, which is caught and turned into null.
            return LocalDateTime.parse(datetaken, DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Size of the original in megapixels: larger originals make better backgrounds.
     */
    public int getScore() {
        // Widening to long before multiplying keeps width times height from overflowing int.
        // Integer division floors, so 4000 x 3000 scores 12 and any original under one million
        // pixels scores 0.
        return (int) ((long) o_width * o_height / 1000000L);
    }

    /**
     * The original-size URL needs the server, the id, the original secret and format.
     */
    public boolean hasValidUrl() {
        // Farm, owner and the image size are not checked, so a photo can have a valid URL and
        // still score 0.
        return !TextUtils.isEmpty(id) && !TextUtils.isEmpty(server)
                && !TextUtils.isEmpty(originalsecret) && !TextUtils.isEmpty(originalformat);
    }

    public FlickrPhotoUrl getFlickrPhotoUrl() {
        return new FlickrPhotoUrl(this);
    }

    public JSONObject serialize() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", id);
        json.put("owner", owner);
        json.put("secret", secret);
        json.put("server", server);
        json.put("farm", farm);
        json.put("title", title);
        json.put("originalsecret", originalsecret);
        json.put("originalformat", originalformat);
        json.put("datetaken", datetaken);
        json.put("ownername", ownername);
        json.put("o_width", o_width);
        json.put("o_height", o_height);
        return json;
    }

    public void deserialize(JSONObject json) throws JSONException {
        // JSONObject.put with a null value removes the key, so serialize leaves null fields out.
        // optString with a null fallback turns those absent keys back into null, which the
        // TextUtils.isEmpty checks treat as missing.
        id = json.optString("id", null);
        owner = json.optString("owner", null);
        secret = json.optString("secret", null);
        server = json.optString("server", null);
        // optLong and optInt give 0 for absent keys, so a missing farm reads as 0 and a missing
        // size scores 0.
        farm = json.optLong("farm");
        title = json.optString("title", null);
        originalsecret = json.optString("originalsecret", null);
        originalformat = json.optString("originalformat", null);
        datetaken = json.optString("datetaken", null);
        ownername = json.optString("ownername", null);
        o_width = json.optInt("o_width");
        o_height = json.optInt("o_height");
    }
}
