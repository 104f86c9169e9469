/*
 * Background job that stores a profile bitmap locally under the user's id, records its file name
 * in preferences, uploads it, and afterwards broadcasts the bitmap and hands it to the Picasso
 * target.
 */
package com.bradero.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.alralio.commons.task.TaskCallback;
import com.alralio.rule.BitmapItem;
import com.alralio.serverlib.model.User;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.bradero.main.App;

import de.greenrobot.event.EventBus;

final class PhotoSaveCallback implements TaskCallback{

    private final User user;
    private final String fileName;
    private final Context context;
    private final Bitmap bitmap;
    private final Target target;

    PhotoSaveCallback(User user, String url, Context context, Bitmap bitmap, Target target) {
        this.user = user;
        // The url argument is stored as the file name; saveProfilePhoto passes a name already
        // guessed from the URL.
        this.fileName = url;
        this.context = context;
        this.bitmap = bitmap;
        this.target = target;
    }

    @Override
    public void runInBackground() {
        // A failure in saving, the preference or the upload is only logged, and the steps after
        // the failing one are skipped.
        try{

            // E.g. object id abc with photo.jpg gives abc_photo.jpg; the preference keyed by
            // profilePhotoKey lets loadProfilePhoto find it later.
            String outputName = user.getObjectId() + "_" + fileName;

            ImageStore.saveBitmap(this.context, this.bitmap, outputName, false);

            AndroidUtils.putStringPref(SyncHelper.profilePhotoKey(user), outputName);

            App.getConfig().getServiceFactory().getAccountService().uploadProfilePhoto(user, bitmap, null);
        }catch (Exception e){
            App.logThrowable(e.getMessage(), e, false);
        }
    }

    @Override
    public void onComplete() {
        // It is posted sticky, so subscribers that register later still get the latest bitmap.
        EventBus.getDefault().postSticky(new BitmapItem(bitmap));

        if (target != null) {
            target.onBitmapLoaded(bitmap, Picasso.LoadedFrom.NETWORK);
        }
    }
}
