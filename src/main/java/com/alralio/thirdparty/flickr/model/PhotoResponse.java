/*
 * Parsed search reply: the page of photos plus the inherited stat, both shown by toString.
 */
package com.alralio.thirdparty.flickr.model;

public class PhotoResponse extends FlickrRestResponse {
    private Photos photos;

    public Photos getPhotos() {
        return photos;
    }

    @Override
    public String toString() {
        return "PhotoResponse{" +
            "photos=" + photos +
            "stats=" + stat +
            '}';
    }
}
