package com.bradero.model.contacts;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Told when ContactsAsyncHelper has loaded a contact photo.
 */
public interface ImageLoadListener {
    void onImageLoadComplete(int token, Drawable photo, Bitmap photoIcon, Object cookie);
}
