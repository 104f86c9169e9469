/*
 * Holds one song's entry in a playlist (its own id, the playlist id, its position and the Audio it
 * wraps) and lets it travel through a Parcel, with the Audio written as a nested Parcelable. The
 * accessors read through to the wrapped Audio.
 */
package com.alralio.musicplayer.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The playlist item implementation.
 */
public class PlaylistItem implements Parcelable {

    private long id;
    private long playlistId;
    private int playOrder;
    private Audio audio;

    public PlaylistItem(long id, long playlistId, Audio audio, int playOrder){

        this.id = id;
        this.playlistId = playlistId;
        this.audio = audio;
        this.playOrder = playOrder;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them (long, long, int, then the
     * Audio); changing one order without the other misreads every later field.
     */
    public PlaylistItem(Parcel input){

        this.id = input.readLong();
        this.playlistId = input.readLong();
        this.playOrder = input.readInt();
        this.audio = input.readParcelable(Audio.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeLong(this.id);
        dest.writeLong(this.playlistId);
        dest.writeInt(this.playOrder);
        dest.writeParcelable(this.audio, flags);
    }

    /**
     * Parcel readers call createFromParcel to rebuild an item through the Parcel constructor, and
     * newArray to allocate typed arrays.
     */
    public static final Parcelable.Creator<PlaylistItem> CREATOR
            = new Parcelable.Creator<PlaylistItem>(){

        @Override
        public PlaylistItem createFromParcel(Parcel source) {
            return parseItem(source);
        }

        @Override
        public PlaylistItem[] newArray(int size) {
            return newItemArray(size);
        }

        public PlaylistItem parseItem(Parcel input){
            return new PlaylistItem(input);
        }

        public PlaylistItem[] newItemArray(int size){
            return new PlaylistItem[size];
        }
    };

    public long getAudioId(){
        return audio.getId();
    }

    public String getTitle() {
        return audio.getTitle();
    }

    /**
     * An Audio with no artist yields an empty string, and one with no album yields album id 0,
     * instead of failing.
     */
    public String getArtist() {
        return audio.getArtist() != null ? audio.getArtist().getName() : "";
    }

    public long getAlbumId() {
        return audio.getAlbum() != null ? audio.getAlbum().getId() : 0;
    }

    public Audio getAudio() { return this.audio; }

}
