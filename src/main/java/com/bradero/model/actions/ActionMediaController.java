/*
 * A media controller action that is enabled on creation and holds no state of its own, so its
 * parcel and ContentValues methods are empty. When details are written, it asks the media session
 * service for the active sessions and logs the metadata of each controller that has some. It then
 * visits the listener.
 */
package com.bradero.model.actions;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.os.Build;
import android.os.Parcel;

import com.bradero.main.App;
import com.bradero.model.Action;
import com.bradero.model.ActionCallback;
import com.bradero.model.ActionType;

import java.util.List;

/**
 * MediaSessionManager, MediaController and MediaMetadata need API level 21 (Lollipop).
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ActionMediaController extends Action {

    public ActionMediaController() {
        super(ActionType.MEDIA_CONTROLLER);
        setEnabled(true);
    }

    @Override
    public String getDefaultName() {
        return "";
    }

    @Override
    public void writeDetails(final ActionCallback listener) {

        MediaSessionManager m = (MediaSessionManager)App.getContext().getSystemService(Context.MEDIA_SESSION_SERVICE);
        List<MediaController> controllers = m.getActiveSessions(null);
        for (MediaController mediaController : controllers) {

            final MediaMetadata metadata = mediaController.getMetadata();

            if (metadata != null) {
                App.logDebug(metadata.toString());
            }
        }

        // The listener is visited after the loop whether or not any sessions were found.
        listener.visit(this);
    }

    @Override
    protected void readFromParcel(Parcel in) {

    }

    @Override
    protected void writeFieldsToParcel(Parcel dest, int flags) {

    }

    @Override
    public String getTableName() {
        return null;
    }

    @Override
    public void toContentValues(ContentValues values) {

    }

    @Override
    public void fromContentValues(ContentValues values) {

    }
}
