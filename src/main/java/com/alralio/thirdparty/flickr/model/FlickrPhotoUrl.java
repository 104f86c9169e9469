/*
 * Copies the identifiers of a Photo when it is built and turns them into two addresses. One is a
 * short page link whose path is the numeric photo id written in base 58. The other is an
 * original-image link filled in from a format pattern.
 */
package com.alralio.thirdparty.flickr.model;

import com.bradero.main.App;

/**
 * Builds the URLs of a Flickr photo.
 *
 */
public class FlickrPhotoUrl {

    protected static String alphabetString = "123456789abcdefghijkmnopqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ";
    protected static char[] alphabet = alphabetString.toCharArray();
    protected static int base_count = alphabet.length;
    private long farmId;
    private String serverId;
    private String userId;
    private String id;
    private String secret;
    private String originalSecret;
    private String originalFormat;

    public FlickrPhotoUrl(Photo photo) {
        super();
        this.farmId = photo.getFarm();
        this.serverId = photo.getServer();
        this.userId = photo.getOwner();
        this.id = photo.getId();
        this.secret = photo.getSecret();
        this.originalSecret = photo.getOriginalSecret();
        this.originalFormat = photo.getOriginalFormat();
    }

    public String getWebpageShortUrl() {
        // Long.parseLong throws NumberFormatException when id is not a plain decimal number.
        return String.format("https://flic.kr/p/%s", encode(Long.parseLong(id)));
    }

    public String getOriginalUrl() {
        // The address pattern comes from the "flickr_photo_url" setting.
        return String.format(App.getPreferences().getString("flickr_photo_url", "https://farm%s.staticflickr.com/%s/%s_%s_o.%s"), String.valueOf(farmId), serverId, id,
            originalSecret, originalFormat);
    }

    // Base58 encoding used by Flickr short URLs
    private static String encode(long num) {
        String encoded = "";
        // Remainders come out least significant first and are prepended, so 58 gives mod 0, then
        // num 1, producing "21".
        while (num >= base_count) {
            long div = num / base_count;
            int mod = (int) (num - (base_count * div));
            encoded = alphabet[mod] + encoded;
            num = div;
        }
        if (num > 0) {
            encoded = alphabet[(int) num] + encoded;
        }
        return encoded;
    }
}
