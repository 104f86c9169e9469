/*
 * Outcome of a photo fetch: a loaded bitmap with its Photo, or a failure with no details.
 */
package com.alralio.thirdparty.flickr;

import android.graphics.Bitmap;

import com.alralio.thirdparty.flickr.model.Photo;

public interface PhotoFetchCallback {
    void onPhotoReady(Bitmap image, Photo photo);
    void onFailure();
}
