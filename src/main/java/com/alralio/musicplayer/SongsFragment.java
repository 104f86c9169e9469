/*
 * Shows every song on the external media volume in a checkable list with album art and tracks
 * which songs the user selects. A cursor loader queries the media store with the current sort
 * order and swaps results into a SimpleCursorAdapter; each row is bound to an Audio read from the
 * cursor, and selection is kept by audio id in selectedIds so it survives row recycling and
 * re-sorting. selectAll and getSelectedSongs walk the whole cursor.
 */
package com.alralio.musicplayer;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ListView;

import com.alralio.musicplayer.model.Audio;
import com.squareup.picasso.Picasso;
import com.bradero.main.DrawableIds;
import com.bradero.main.LayoutIds;
import com.bradero.main.ResourceIds;
import com.bradero.utils.UiUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class SongsFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor> {

    private static String enableSelectKey = "enable_select_key";
    private Activity activity;

    private String sortOrder;
    private boolean selectEnabled;
    //underlying data
    SimpleCursorAdapter adapter;
    /**
     * Insertion-ordered set of audio ids; ids never repeat, and ids of songs no longer in the
     * cursor are simply not returned.
     */
    Set<Long> selectedIds;
    //ui elements
    ListView listView;

    public static SongsFragment newInstance(boolean enableSelect) {
        SongsFragment result = new SongsFragment();
        Bundle args = new Bundle();
        args.putBoolean(enableSelectKey, enableSelect);
        result.setArguments(args);
        return result;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.activity = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must have been set, as newInstance does; without them getArguments returns
        // null.
        selectEnabled = getArguments().getBoolean(enableSelectKey);
        selectedIds = new LinkedHashSet<Long>();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View result = inflater.inflate(LayoutIds.custom_view_listview, container, false);

        listView = (ListView) result.findViewById(ResourceIds.listview);
        // Fast scroll, with the handle always shown on API 11 and later, where that call exists.
        listView.setFastScrollEnabled(true);
        if (UiUtils.API_11) {
            listView.setFastScrollAlwaysVisible(true);
        }

        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        // No cursor yet: the loader supplies one in onLoadFinished. Title and artist columns fill
        // the two text views.
        adapter = new SimpleCursorAdapter(getActivity(),
                LayoutIds.list_item_song_pick, null, new String[]{"title", "artist"},
                new int[]{android.R.id.text1, android.R.id.text2}, 0) {


            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // Moves the shared cursor to this row so Audio.fromCursor and bindSongView read
                // the same position.
                adapter.getCursor().moveToPosition(position);
                Audio audio = Audio.fromCursor(adapter.getCursor());
                return bindSongView(position, view, audio);
            }

        };


        listView.setAdapter(adapter);

        //start cursor loader
        sortOrder = MediaStore.Audio.Media.TITLE;
        this.getLoaderManager().initLoader(0, null, this);

        return result;
    }

    private View bindSongView(final int position, View view, final Audio audio) {
        ImageView albumArt = (ImageView) view.findViewById(ResourceIds.album_art);
        // Column 5 of Audio.PROJECTION is read as the album id; this relies on the cursor still
        // being at this row.
        long albumId = adapter.getCursor().getLong(5);
        // Album art is loaded by Picasso from the media store's album art URI for that id, with a
        // generic image while it loads.
        Uri uri = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId);
        Picasso.with(activity).load(uri).placeholder(DrawableIds.generic_album_art).into(albumArt);

        // Checked state comes from selectedIds, not from the recycled view, so a reused row shows
        // the right state.
        boolean selected = selectedIds.contains(audio.getId());
        final CheckedTextView checkedView = (CheckedTextView) view.findViewById(android.R.id.text1);
        checkedView.setChecked(selected);
        checkedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click keeps three things in step: the view, the list's checked positions, and
                // selectedIds read by getSelectedSongs.
                checkedView.toggle();
                listView.setItemChecked(position, checkedView.isChecked());
                if (checkedView.isChecked()) {
                    selectedIds.add(audio.getId());
                } else {
                    selectedIds.remove(audio.getId());
                }
            }
        });
        // Keeps the list's checked positions in step with selectedIds each time a row is bound.
        listView.setItemChecked(position, selected);

        return view;
    }

    public void selectAll() {
        Cursor cursor = adapter.getCursor();
        // Checks every row and adds each id; before a cursor is loaded, getCount is 0, so the loop
        // does nothing.
        for (int i = 0; i < adapter.getCount(); i++) {
            listView.setItemChecked(i, true);
            cursor.moveToPosition(i);
            Audio audio = Audio.fromCursor(cursor);
            selectedIds.add(audio.getId());
        }
    }

    public ArrayList<? extends Parcelable> getSelectedSongs() {
        // Selection is read from selectedIds, matched against rows in the cursor's current order.
        ArrayList<Audio> selectedSongs = new ArrayList<Audio>();
        Cursor cursor = adapter.getCursor();
        for (int i = 0; i < adapter.getCount(); i++) {
            cursor.moveToPosition(i);
            Audio audio = Audio.fromCursor(cursor);
            if (selectedIds.contains(audio.getId())) {
                // Songs come back in the current sort order, not the order they were clicked.
                selectedSongs.add(audio);
            }
        }

        return selectedSongs;
    }


    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
        // Restarting loader 0 re-queries with the new order; selection is kept because it is
        // stored by id.
        this.getLoaderManager().restartLoader(0, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Loader<Cursor> result = null;
        switch (id) {
            // Only id 0 is handled; any other id returns null.
            case 0:
                result = new CursorLoader(getActivity(),
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        Audio.PROJECTION,
                        null,
                        null,
                        sortOrder
                );
                break;
        }
        return result;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // swapCursor leaves closing the old cursor to the loader, which owns it.
        adapter.swapCursor(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

}
