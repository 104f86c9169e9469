/*
 * Appends songs to a playlist on the external media volume in one bulk insert, off the main
 * thread, then reloads the playlist's items into the stored callback. Play order starts after the
 * fragment adapter's count, so that adapter must match the playlist when the task runs.
 */
package com.alralio.musicplayer;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.alralio.musicplayer.model.Audio;
import com.alralio.musicplayer.model.PlaylistItem;
import com.bradero.services.location.ResultCallback;

import java.util.List;

@SuppressWarnings("unchecked")
class AddSongsTask extends AsyncTask<Audio, Void, Void> {

    /**
     * Supplies the playlist id, the current adapter size and the host whose content resolver does
     * the insert.
     */
    final PlaylistSongsFragment fragment;
    ResultCallback<List<PlaylistItem>> callback;

    //region Constructor
    public AddSongsTask(PlaylistSongsFragment fragment, ResultCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }
    //endregion

    //region Overrided methods
    @Override
    protected Void doInBackground(Audio... params) {
        return insertAudio(params);
    }
    //endregion

    protected Void insertAudio(Audio... params) {
        // Empty input does nothing: no insert and no reload, so the callback is never called.
        if (0 == params.length) return null;

        int playOrder;
        int counter;
        int counterMax = params.length;

        playOrder = fragment.songsAdapter.getCount() + 1;
        Uri reference = MediaStore.Audio.Playlists.Members.getContentUri("external", fragment.playlistId);
        ContentValues[] values = new ContentValues[counterMax];
        ContentValues valuesEntry;
        ContentResolver contentResolver = fragment.host.getContentResolver();

        for (counter = 0; counter < counterMax; counter++) {
            valuesEntry = new ContentValues(2);
            // Play order is one-based past the current items: with 3 listed, three new songs get
            // 4, 5 and 6 in argument order.
            valuesEntry.put(MediaStore.Audio.Playlists.Members.PLAY_ORDER, playOrder + counter);
            valuesEntry.put(MediaStore.Audio.Playlists.Members.AUDIO_ID, params[counter].getId());
            values[counter] = valuesEntry;
        }
        contentResolver.bulkInsert(reference, values);
        PlaylistLoader.getInstance().loadPlaylistItems(fragment.playlistId, fragment.host, callback);

        return null;
    }
}
