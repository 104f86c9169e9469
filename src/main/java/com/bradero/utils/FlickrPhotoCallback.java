/*
 * Receives a profile photo fetched from its URL and hands it to SyncHelper.saveProfilePhoto under
 * a file name guessed from that URL, so it is stored locally and uploaded.
 */
package com.bradero.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.URLUtil;

import com.alralio.serverlib.model.User;
import com.alralio.thirdparty.flickr.PhotoFetchCallback;
import com.alralio.thirdparty.flickr.model.Photo;
import com.alralio.thirdparty.flickr.model.PhotoHolder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

final class FlickrPhotoCallback implements PhotoFetchCallback{

    private final Context context;
    private final PhotoHolder photoHolder;
    private final String profilePhotoUrl;
    private final User user;
    private final Target target;

    FlickrPhotoCallback(Context context, PhotoHolder photoHolder, String profilePhotoUrl, User user, Target target) {
        this.context = context;
        this.photoHolder = photoHolder;
        this.profilePhotoUrl = profilePhotoUrl;
        this.user = user;
        this.target = target;
    }

    @Override
    public void onPhotoReady(Bitmap bitmap, Photo photo) {
        Picasso.with(context).cancelRequest(photoHolder); // stop it from trying to load

        // The guessed name becomes the part after the user id in the stored file name built by
        // PhotoSaveCallback.
        final String fileName = URLUtil.guessFileName(profilePhotoUrl, null, null);

        SyncHelper.saveProfilePhoto(context, this.user, fileName, bitmap, target);
    }

    /**
     * On failure nothing is saved and the target is never called.
     */
    @Override
    public void onFailure() {
    }
}
