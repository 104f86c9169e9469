/*
 * Loads every member of one playlist from the external and then the internal media volume in the
 * background, and delivers them on the main thread to a callback. Each volume is queried sorted by
 * play order, and every row becomes a PlaylistItem wrapping an Audio with optional artist and
 * album. The two lists are concatenated, external first, so play orders can repeat across volumes.
 * A failure on one volume leaves out only that volume's items.
 */
package com.alralio.musicplayer;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.alralio.musicplayer.model.Album;
import com.alralio.musicplayer.model.Artist;
import com.alralio.musicplayer.model.Audio;
import com.alralio.musicplayer.model.PlaylistItem;
import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.services.location.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("unchecked")
class PlaylistItemsLoadTask extends AsyncTask<Long, Void, List<PlaylistItem>> {

    private ResultCallback<List<PlaylistItem>> callback;
    private Context context;
    final PlaylistLoader owner;

    //region Constructor
    public PlaylistItemsLoadTask(PlaylistLoader owner, Context context, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
        this.context = context;
    }
    //endregion

    //region Overrided methods
    @Override
    protected List<PlaylistItem> doInBackground(Long... params) {
        return loadItems(params);
    }

    @Override
    protected void onPostExecute(List<PlaylistItem> audioList) {
        deliver(audioList);
    }
    //endregion

    protected List<PlaylistItem> loadItems(Long... params) {
        // Only the first id is used; extra arguments are ignored.
        long playlistId = params[0];
        List<PlaylistItem> items = new ArrayList<PlaylistItem>();
        items.addAll(queryMembers(playlistId));
        return items;
    }

    private List<PlaylistItem> queryMembers(long playlistId) {
        String[] projection = new String[]{
                MediaStore.Audio.Playlists.Members._ID,
                MediaStore.Audio.Playlists.Members.TITLE,
                MediaStore.Audio.Playlists.Members.ARTIST,
                MediaStore.Audio.Playlists.Members.ARTIST_ID,
                MediaStore.Audio.Playlists.Members.AUDIO_ID,
                MediaStore.Audio.Playlists.Members.PLAY_ORDER,
                MediaStore.Audio.Playlists.Members.ALBUM,
                MediaStore.Audio.Playlists.Members.ALBUM_ID
        };

        List<PlaylistItem> itemList = new ArrayList<PlaylistItem>();
        // A negative id, such as the -1 used when a playlist URI cannot be parsed, skips both
        // queries and yields an empty list.
        if (playlistId >= 0) {
            try {
                Uri playlistReference = MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId);
                Cursor cursor = context.getContentResolver().query(playlistReference, projection, null, null, MediaStore.Audio.Playlists.Members.PLAY_ORDER);
                List<PlaylistItem> externalItems = readItems(cursor, playlistId);
                // A null cursor gives an empty list from readItems and then an exception here,
                // caught below, so this volume adds nothing.
                cursor.close();

                itemList.addAll(externalItems);
            } catch (Exception e) {
                // External failures go to the app's error reporting with the exception attached;
                // internal failures below are only logged.
                App.reportThrowableWithData("PlaylistFragment - Could not get audio for playlist id " + playlistId + ": " + e.getMessage(), new HashMap<String, String>(), e);
            }

            try {
                Uri playlistReference = MediaStore.Audio.Playlists.Members.getContentUri("internal", playlistId);
                Cursor cursor = context.getContentResolver().query(playlistReference, projection, null, null, MediaStore.Audio.Playlists.Members.PLAY_ORDER);
                List<PlaylistItem> internalItems = readItems(cursor, playlistId);
                cursor.close();

                itemList.addAll(internalItems);
            } catch (Exception e) {
                App.log("PlaylistFragment - Could not get audio for playlist id " + playlistId + ": " + e.getMessage(), LogType.LOG_TYPE_E);
            }
        }
        return itemList;
    }

    private List<PlaylistItem> readItems(Cursor cursor, long playlistId) {
        List<PlaylistItem> items = new ArrayList<PlaylistItem>();

        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Column indexes follow the projection order: 0 member row id, 1 title, 2 artist,
                // 3 artist id, 4 audio id, 5 play order, 6 album, 7 album id.
                Audio audio = new Audio(cursor.getLong(4), cursor.getString(1));
                // Artist and album are set only when their id column is non-null, so either may
                // stay unset on the Audio.
                if (!cursor.isNull(3)) {
                    audio.setArtist(new Artist(cursor.getLong(3), cursor.getString(2)));
                }
                if (!cursor.isNull(7)) {
                    audio.setAlbum(new Album(cursor.getLong(7), cursor.getString(6)));
                }
                // The PlaylistItem keeps the member row id, which differs from the audio id stored
                // in the Audio.
                PlaylistItem playlistItem = new PlaylistItem(cursor.getLong(0), playlistId, audio, cursor.getInt(5));
                items.add(playlistItem);
            }
        }
        return items;
    }

    protected void deliver(List<PlaylistItem> audioList) {
        // Runs on the main thread, as it is reached from onPostExecute.
        callback.callback(audioList);
    }

}
