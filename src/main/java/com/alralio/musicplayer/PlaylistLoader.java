/*
 * Shared, lazily created entry point for playlist loading; each call runs a new
 * PlaylistItemsLoadTask through the app's task executor with the id as its single argument.
 */
package com.alralio.musicplayer;

import android.content.Context;

import com.alralio.musicplayer.model.PlaylistItem;
import com.bradero.main.App;
import com.bradero.services.location.ResultCallback;

import java.util.List;

@SuppressWarnings("unchecked")
public class PlaylistLoader {

    //region Singleton Methods
    private static PlaylistLoader instance;

    public static PlaylistLoader getInstance() {
        if (instance == null) {
            instance = new PlaylistLoader();
        }
        return instance;
    }
    //endregion

    public void loadPlaylistItems(Long playlistId, Context context, ResultCallback<List<PlaylistItem>> callback) {
        App.executeTask(new PlaylistItemsLoadTask(this, context, callback), new Long[]{playlistId});
    }

}
