package com.alralio.musicplayer;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.alralio.musicplayer.model.PlaylistItem;

import java.util.ArrayList;
import java.util.List;

/**
 * This class executes all the required operations to
 * update the play order of the playlist songs.
 */
class PlaylistOrderUpdater extends AsyncTask<Void,Void,Void> {

    final PlaylistSongsFragment fragment;
    final ContentResolver resolver;
    final List<PlaylistItem> items = new ArrayList<PlaylistItem>();

    PlaylistOrderUpdater(PlaylistSongsFragment fragment){
        this.fragment = fragment;
        // Taken while the fragment is attached: the host is cleared on detach.
        this.resolver = fragment.host.getContentResolver();
        // The order is copied here, on the main thread, since the list may change while the task runs.
        for (int i = 0; i < fragment.songsAdapter.getCount(); i++) {
            items.add(fragment.songsAdapter.getItem(i));
        }
    }

    @Override
    protected Void doInBackground(Void... params) {

        Uri externalUri = MediaStore.Audio.Playlists.Members.getContentUri("external", fragment.playlistId);

        // Orders are 1-based in adapter order, so a list of three rows gets 1, 2 and 3.
        int order = 1;
        for (int i = 0; i < items.size(); i++) {

            PlaylistItem item = items.get(i);

            ContentValues values = new ContentValues(1);
            values.put(MediaStore.Audio.Playlists.Members.PLAY_ORDER, order);

            // Rows are matched by audio ID within this playlist. If the same audio appears twice,
            // both member rows end up with the later row's order.
            resolver.update(externalUri, values, MediaStore.Audio.Playlists.Members.AUDIO_ID + "=" + item.getAudioId(), null);

            order++;
        }

        return null;
    }
}
