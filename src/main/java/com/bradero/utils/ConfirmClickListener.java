/*
 * Handles the picker's OK button: releases the preview player, reports the chosen position and its
 * name to the callback, and closes the dialog.
 */
package com.bradero.utils;

import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.widget.ArrayAdapter;

import com.bradero.main.IndexedStringListener;

class ConfirmClickListener implements DialogInterface.OnClickListener {

    private final MediaPlayer player;
    private final IndexedStringListener callback;
    private final ArrayAdapter adapter;
    
    private final RingtoneHelper owner;

    ConfirmClickListener(RingtoneHelper owner, MediaPlayer player, IndexedStringListener callback, ArrayAdapter adapter) {

        this.owner = owner;
        this.player = player;
        this.callback = callback;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {

        // While selectedIndex is negative, OK does nothing and the dialog stays open with the
        // player still alive.
        if (owner.selectedIndex >= 0) {

            player.stop();
            player.release();

            if (callback != null){
                // Adapter rows follow soundNames order, so the same index gives the matching name.
                final String value = (String) adapter.getItem(owner.selectedIndex);
                callback.onIndexedValue(owner.selectedIndex, value);
            }

            dialog.dismiss();
        }
    }
}
