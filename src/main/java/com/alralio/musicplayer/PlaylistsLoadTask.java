/*
 * Lists every playlist on the external and then the internal media volume, each sorted by name, in
 * the background, counts each playlist's members, and delivers the list on the main thread to a
 * callback. External playlists come first, and that position decides which volume each count query
 * uses. A failing volume is logged and skipped; a failing count gives 0. Without a host on the
 * fragment, an empty list is delivered without querying.
 */
package com.alralio.musicplayer;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.alralio.musicplayer.model.Playlist;
import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.services.location.ResultCallback;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
class PlaylistsLoadTask extends AsyncTask<Void, Void, List<Playlist>> {

    ResultCallback<List<Playlist>> callback;
    final PlaylistFragment fragment;

    //region Constructor
    public PlaylistsLoadTask(PlaylistFragment fragment, ResultCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }
    //endregion

    //region Overrided methods
    @Override
    protected List<Playlist> doInBackground(Void... params) {
        return loadPlaylists(params);
    }

    @Override
    protected void onPostExecute(List<Playlist> audioList) {
        deliver(audioList);
    }
    //endregion

    protected List<Playlist> loadPlaylists(Void... params) {
        List<Playlist> playlists = new ArrayList<Playlist>();
        // Checked once here; the count queries later read the host again.
        if (null == this.fragment.host) return playlists;

        ContentResolver contentResolver = this.fragment.host.getContentResolver();
        Uri contentUri = MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI;
        Uri internalUri = MediaStore.Audio.Playlists.INTERNAL_CONTENT_URI;
        String[] projection = new String[]{MediaStore.Audio.Playlists._ID, MediaStore.Audio.Playlists.NAME};
        Cursor cursor;
        List<Playlist> sourcePlaylists;
        try {
            cursor = contentResolver.query(contentUri, projection, null, null, MediaStore.Audio.Playlists.NAME);
            sourcePlaylists = readPlaylists(cursor);
            // A null cursor makes readPlaylists return empty and close throw, so the catch logs it
            // and this volume adds nothing.
            cursor.close();
            playlists.addAll(sourcePlaylists);
        } catch (Exception e) {
            App.log("PlaylistFragment - Could not get playlists: " + e.getMessage(), LogType.LOG_TYPE_E);
        }

        // Marks where external playlists end: with 3 external and 2 internal, indexes 0 to 2 count
        // on external and 3 to 4 on internal.
        int externalCount = playlists.size();
        try {
            cursor = contentResolver.query(internalUri, projection, null, null, MediaStore.Audio.Playlists.NAME);
            sourcePlaylists = readPlaylists(cursor);
            cursor.close();
            playlists.addAll(sourcePlaylists);
        } catch (Exception e) {
            App.log("PlaylistFragment - Could not get playlists: " + e.getMessage(), LogType.LOG_TYPE_E);

        }

        for (int i = 0; i < playlists.size(); i++) {
            Playlist playlist = playlists.get(i);
            // One count query per playlist, on the volume the playlist came from.
            playlist.setMinTrackCount(countSongs(playlist.getId(), i < externalCount ? "external" : "internal"));
        }
        return playlists;
    }

    private List<Playlist> readPlaylists(Cursor cursor) {
        List<Playlist> playlists = new ArrayList<Playlist>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Column 0 is the playlist id and column 1 its name, per the projection.
                playlists.add(new Playlist(cursor.getLong(0), cursor.getString(1)));
            }
        }
        return playlists;
    }

    /**
     * Counts the members of the playlist on the volume it came from. A failed query gives 0.
     */
    private int countSongs(long playlistId, String volume) {
        try {
            Cursor countCursor = this.fragment.host.getContentResolver().query(
                    MediaStore.Audio.Playlists.Members.getContentUri(volume, playlistId),
                    new String[]{"count(*) AS count"}, null, null, null);
            if (countCursor == null) return 0;
            try {
                // No row counts as 0; the finally closes the cursor on both paths.
                return countCursor.moveToNext() ? countCursor.getInt(0) : 0;
            } finally {
                countCursor.close();
            }
        } catch (Exception e) {
            App.log("PlaylistFragment - Could not get count for playlist id " + playlistId + ": " + e.getMessage(), LogType.LOG_TYPE_E);
            return 0;
        }
    }

    protected void deliver(List<Playlist> playlists) {
        // Called from onPostExecute, so the callback runs on the main thread.
        callback.callback(playlists);
    }

}
