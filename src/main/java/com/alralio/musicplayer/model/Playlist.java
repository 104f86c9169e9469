package com.alralio.musicplayer.model;

import com.bradero.model.NamedItem;

import java.util.ArrayList;
import java.util.List;

/**
 * This model represents a Playlist object which will
 * contain the playlist info.
 */
public class Playlist extends NamedItem {

    int minTrackCount = 0;
    List<PlaylistItem> items = new ArrayList<>();

    public Playlist(long id, String name) {
        super(id, name);
    }

    public void setMinTrackCount(int count){
        minTrackCount = count;
    }

    /**
     * Reports at least minTrackCount even before items are filled. For example, 0 items with a
     * minimum of 12 gives 12, and 15 items gives 15.
     */
    public int getTrackCount(){
        return Math.max(items.size(), minTrackCount);
    }
}
