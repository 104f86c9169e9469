/*
 * Holds an album's media store id and name as read from an audio row; both are fixed once
 * constructed.
 */
package com.alralio.musicplayer.model;

/**
 * An album of the media store.
 */
public class Album {

    private final long id;
    private final String name;

    public Album(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
