package com.bradero.model.contacts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

/**
 * One photo load request and its result, passed between ContactsAsyncHelper and PhotoHandler.
 */
class WorkerArgs {
    Context context;
    Uri uri;
    Drawable photo;
    Bitmap photoIcon;
    Object cookie;
    ImageLoadListener listener;
}
