/*
 * Acts as a Picasso target for one image URL. It passes the loaded Bitmap and its Photo to a
 * success callback, or signals a failure callback. Either listener may be absent, in which case
 * the event is only logged. Equality and hashing use the URL alone, so two holders for the same
 * address count as one in sets or maps.
 */
package com.alralio.thirdparty.flickr.model;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.alralio.thirdparty.flickr.PhotoFetchCallback;
import com.squareup.picasso.Picasso.LoadedFrom;
import com.squareup.picasso.Target;
import com.bradero.main.App;
import com.bradero.main.LogType;

/**
 * Picasso target that holds the photo and its loaded Bitmap.
 *
 */
public class PhotoHolder implements Target {

    private final String mBitmapUrl;
    Bitmap mBitmap;
    private Photo mPhoto;
    private PhotoFetchCallback mListener;
    private OnPhotoFailed mFailureListener;

    public PhotoHolder(String bitmapUrl) {
        mBitmapUrl = bitmapUrl;
    }

    public PhotoHolder(Photo photo, PhotoFetchCallback callback) {
        // The URL is computed once here from the photo's current fields and then kept as a final
        // string.
        mBitmapUrl = photo.getFlickrPhotoUrl().getOriginalUrl();
        mPhoto = photo;
        mListener = callback;
    }

    public void setOnSuccessListener(PhotoFetchCallback listener) {
        mListener = listener;
    }

    public void setOnFailureListener(OnPhotoFailed listener) {
        mFailureListener = listener;
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        App.log("onBitmapFailed", LogType.LOG_TYPE_W);
        if (mFailureListener != null) {
            mFailureListener.onPhotoFailed();
        }
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, LoadedFrom from) {
        App.log("onBitmapLoaded", LogType.LOG_TYPE_I);
        // The bitmap is kept before notifying; with the URL-only constructor, mPhoto stays null
        // and is passed as null.
        mBitmap = bitmap;
        if (mListener != null)
            mListener.onPhotoReady(mBitmap, mPhoto);
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }

    @Override
    public int hashCode() {
        final int PRIME = 31;
        int result = 1;
        // Matches equals, which also uses only the URL; a null URL hashes to 31.
        result = PRIME * result + ((mBitmapUrl == null) ? 0 : mBitmapUrl.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        // Requires the exact same class, so a subclass instance never equals a PhotoHolder.
        if (getClass() != obj.getClass()) return false;
        final PhotoHolder other = (PhotoHolder) obj;
        if (mBitmapUrl == null) {
            if (other.mBitmapUrl != null) return false;
        } else if (!mBitmapUrl.equals(other.mBitmapUrl)) return false;
        return true;
    }

    public interface OnPhotoFailed {

        public void onPhotoFailed();

    }
}
