/*
 * Models one song of the media store, optionally linked to an Artist and an Album. fromCursor
 * builds a song from a row queried with PROJECTION, and the Parcelable methods carry it between
 * components. writeToParcel and CREATOR must write and read the same fields in the same order.
 * Each optional artist and album is preceded by a 0 or 1 flag.
 */
package com.alralio.musicplayer.model;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

/**
 * A song of the media store, with its artist and album when known.
 */
public class Audio implements Parcelable {

    /** The columns fromCursor reads, in this order. */
    public static final String[] PROJECTION = new String[]{
            MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.ARTIST_ID, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ALBUM_ID
    };

    private final long id;
    private final String title;
    private Artist artist;
    private Album album;

    public Audio(long id, String title) {
        this.id = id;
        this.title = title;
    }

    /**
     * Reads the song at the cursor's position, from a cursor over PROJECTION.
     */
    public static Audio fromCursor(Cursor cursor) {
        // Column indices follow PROJECTION: 0 is _ID, 1 TITLE, 2 ARTIST, 3 ARTIST_ID, 4 ALBUM and
        // 5 ALBUM_ID. Reordering PROJECTION breaks these reads.
        Audio audio = new Audio(cursor.getLong(0), cursor.getString(1));
        // The artist is attached only when its id column is not null. Its name comes from column 2
        // and may itself be null.
        if (!cursor.isNull(3)) {
            audio.setArtist(new Artist(cursor.getLong(3), cursor.getString(2)));
        }
        if (!cursor.isNull(5)) {
            audio.setAlbum(new Album(cursor.getLong(5), cursor.getString(4)));
        }
        return audio;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Artist getArtist() {
        return artist;
    }

    public void setArtist(Artist artist) {
        this.artist = artist;
    }

    public Album getAlbum() {
        return album;
    }

    public void setAlbum(Album album) {
        this.album = album;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        // The flag tells the reader whether an id and a name follow. A null artist writes just 0,
        // while a set one writes 1, then its id, then its name.
        dest.writeInt(artist != null ? 1 : 0);
        if (artist != null) {
            dest.writeLong(artist.getId());
            dest.writeString(artist.getName());
        }
        dest.writeInt(album != null ? 1 : 0);
        if (album != null) {
            dest.writeLong(album.getId());
            dest.writeString(album.getName());
        }
    }

    public static final Creator<Audio> CREATOR = new Creator<Audio>() {
        @Override
        public Audio createFromParcel(Parcel in) {
            Audio audio = new Audio(in.readLong(), in.readString());
            // Any nonzero flag means an id and a name follow, mirroring what writeToParcel
            // produced; the album flag is read only after the artist's fields.
            if (in.readInt() != 0) {
                audio.setArtist(new Artist(in.readLong(), in.readString()));
            }
            if (in.readInt() != 0) {
                audio.setAlbum(new Album(in.readLong(), in.readString()));
            }
            return audio;
        }

        @Override
        public Audio[] newArray(int size) {
            return new Audio[size];
        }
    };
}
