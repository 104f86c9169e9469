/*
 * Builds a shuffled, one-pass queue of a playlist's songs and hands out their media content URIs.
 * loadPlaylist parses the playlist id from a URI, loads the items asynchronously, shuffles them,
 * fills the queue and gives the first song's URI to the callback; next then polls the rest one at
 * a time, and hasNext reports whether any remain. fixAuthority separately rewrites a URI whose
 * authority belongs to a related package to use this app's own package name.
 */
package com.alralio.musicplayer;

import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import com.alralio.musicplayer.model.Audio;
import com.alralio.musicplayer.model.PlaylistItem;
import com.bradero.main.AppDefaults;
import com.bradero.services.location.ResultCallback;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class PlaybackQueue {

    /**
     * Null until the first load completes, so hasNext is false before then; each load replaces it.
     */
    Queue<Audio> queue;

    public void loadPlaylist(final Uri uri, Context context, final ResultCallback<Uri> callback) {
        Long playlistId;
        try {
            playlistId = ContentUris.parseId(uri);
        } catch (NumberFormatException nfe) {
            callback.callback(null);
            playlistId = -1l;
        }

        PlaylistLoader.getInstance().loadPlaylistItems(playlistId, context, new ResultCallback<List<PlaylistItem>>() {
            @Override
            public void callback(List<PlaylistItem> playlistItems) {
                Collections.shuffle(playlistItems);
                queue = new LinkedList<Audio>();
                for (PlaylistItem item : playlistItems) {
                    queue.add(item.getAudio());
                }
                Audio audio = queue.poll();
                // An empty playlist yields a null URI rather than an exception.
                Uri next = null == audio ? null :ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, audio.getId());
                callback.callback(next);
            }
        });
    }

    public boolean hasNext() {
        return queue != null && queue.size() > 0;
    }

    public Uri next() {
        return ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, queue.poll().getId());
    }

    public static Uri fixAuthority(Context context, Uri uri) {
        String authority = uri.getAuthority();
        if (AppDefaults.RELATED_PACKAGES.contains(authority) && !context.getPackageName().equals(authority)) {
            Uri.Builder builder = uri.buildUpon();
            builder.authority(context.getPackageName());
            uri = builder.build();
        }
        return uri;
    }
}
