/*
 * Handles the sound picker's Cancel button: stops and frees the shared preview player, then closes
 * the dialog.
 */
package com.bradero.utils;

import android.content.DialogInterface;
import android.media.MediaPlayer;

class CancelClickListener implements DialogInterface.OnClickListener {

    private final MediaPlayer player;
    private final RingtoneHelper owner;

    CancelClickListener(RingtoneHelper owner, MediaPlayer player) {
        this.owner = owner;
        this.player = player;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        player.stop();
        // Release comes after stop, and the player can't be used again afterwards.
        player.release();

        dialog.dismiss();
    }
}
