/*
 * Plays a looping alarm-stream preview of the sound tapped in the picker and records its position
 * on the shared RingtoneHelper, which ConfirmClickListener later reads.
 */
package com.bradero.utils;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import com.bradero.main.App;
import com.bradero.main.AppDefaults;

import java.io.IOException;

class ChoiceClickListener implements DialogInterface.OnClickListener {

    private final MediaPlayer player;
    private final RingtoneHelper owner;

    ChoiceClickListener(RingtoneHelper owner, MediaPlayer player) {
        this.owner = owner;
        this.player = player;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Recorded before playback, so OK confirms this row even if playback setup throws.
        owner.selectedIndex = which;

        final int resId = AppDefaults.soundResources.get(AppDefaults.soundNames.keyAt(which));
        final Uri uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + App.getContext().getPackageName() + "/" + resId);

        // The same player is reused for every tap, so it must be reset to idle before a new data
        // source is accepted.
        player.reset();
        try {
            player.setDataSource(owner.context, uri);
            player.setLooping(true);
            // The stream type must be set before prepare to take effect.
            player.setAudioStreamType(AudioManager.STREAM_ALARM);
            player.prepare();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        player.start();
    }
}
