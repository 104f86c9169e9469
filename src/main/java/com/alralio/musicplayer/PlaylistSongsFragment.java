/*
 * Shows the members of one MediaStore playlist in a drag-sortable list and lets the user reorder,
 * remove and add songs. newInstance stores the playlist id and title as arguments, which onCreate
 * reads back. onCreateView asks PlaylistLoader for the items, whose list returns through callback
 * into showSongs. Drops reorder the adapter and removals delete the member row through the host's
 * ContentResolver, and both then call reloadSongs to run a PlaylistOrderUpdater. addSongs runs an
 * AddSongsTask with the chosen Audio items, and host is set only between onAttach and onDetach.
 */
package com.alralio.musicplayer;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentUris;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore.Audio.Playlists;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.alralio.musicplayer.model.Audio;
import com.alralio.musicplayer.model.PlaylistItem;
import com.mobeta.android.dslv.DragSortListView;
import com.mobeta.android.dslv.DragSortListView.DropListener;
import com.squareup.picasso.Picasso;
import com.bradero.main.App;
import com.bradero.main.DrawableIds;
import com.bradero.main.ItemAdapter;
import com.bradero.main.LayoutIds;
import com.bradero.main.MenuIds;
import com.bradero.main.ResourceIds;
import com.bradero.main.ViewDecorator;
import com.bradero.services.location.ResultCallback;
import com.bradero.ui.DragHandleController;

import java.util.List;

public class PlaylistSongsFragment extends Fragment implements ViewDecorator, ResultCallback {

  /**
   * Argument keys shared by newInstance, which writes them, and onCreate, which reads them.
   */
  private static String playlistIdKey = "playlist_id_key";
  private static String playlistTitleKey = "playlist_title_key";

  ItemAdapter<PlaylistItem> songsAdapter;
  long playlistId;
  SelectPlaylistActivity host;
  private String playlistTitle;

  @Override
  public void callback(Object obj) {
    showSongs((List<PlaylistItem>) obj);
  }

  /**
   * Id and title travel in the arguments so they survive recreation; they are read back in
   * onCreate(Bundle).
   */
  public static PlaylistSongsFragment newInstance(long playlistId, String title) {
    PlaylistSongsFragment fragment = new PlaylistSongsFragment();

    Bundle args = new Bundle();
    args.putLong(playlistIdKey, playlistId);
    args.putString(playlistTitleKey, title);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    host = (SelectPlaylistActivity) activity;
  }

  @Override
  public void onDetach() {
    super.onDetach();
    host = null;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Requires creation through newInstance; without arguments getArguments() returns null here.
    playlistId = getArguments().getLong(playlistIdKey);
    playlistTitle = getArguments().getString(playlistTitleKey);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Progress is switched on before the load and off again in showSongs.
    host.setProgressBarIndeterminateVisibility(true);
    PlaylistLoader.getInstance().loadPlaylistItems(playlistId, host, this);

    View v = inflater.inflate(LayoutIds.custom_view_dragsortlistview, container, false);
    final DragSortListView listView = (DragSortListView) v.findViewById(android.R.id.list);
    songsAdapter = new ItemAdapter<PlaylistItem>(getActivity(), LayoutIds.list_item_song_playlist, android.R.id.text1);
    songsAdapter.setDecorator(this);
    listView.setAdapter(songsAdapter);

    final DragHandleController dragController = new DragHandleController(listView, ResourceIds.drag_handle, 0);
    listView.setFloatViewManager(dragController);
    listView.setDropListener(new DropListener() {

      // The dragged item is removed and reinserted at the target index. For example, with A,B,C
      // and from 0 to 2, removing A leaves B,C and inserting at 2 gives B,C,A. reloadSongs then
      // runs.
      @Override
      public void drop(int from, int to) {
        PlaylistItem item = songsAdapter.getItem(from);
        songsAdapter.remove(item);
        songsAdapter.insertItem(item, to);
        songsAdapter.notifyDataSetChanged();

        reloadSongs();
      }

    });
    // Touches are forwarded to the drag controller so that presses on the drag handle can start a
    // drag.
    listView.setOnTouchListener(new View.OnTouchListener() {

      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return dragController.onTouch(v, event);
      }
    });
    listView.setItemsCanFocus(true);
    return v;
  }

  @Override
  public View decorate(View view, final int position, final View convertView, ViewGroup parent) {
    final PlaylistItem item = songsAdapter.getItem(position);
    TextView title = (TextView) view.findViewById(android.R.id.text1);
    title.setText(item.getTitle());

    TextView artist = (TextView) view.findViewById(android.R.id.text2);
    artist.setText(item.getArtist());

    ImageView art = (ImageView) view.findViewById(ResourceIds.album_art);
    // The art Uri appends the album id to the external albumart content Uri, e.g. album 7 gives
    // ".../albumart/7". Picasso shows the generic art while the image loads.
    Uri imgUri = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), Long.valueOf(item.getAlbumId()));
    Picasso.with(host).load(imgUri).placeholder(DrawableIds.generic_album_art).into(art);

    ImageButton overflow = (ImageButton) view.findViewById(ResourceIds.overflow_button);
    overflow.setOnClickListener(new View.OnClickListener() {
      @TargetApi(14)
      @Override
      public void onClick(View parent) {
        PopupMenu popup = new PopupMenu(parent.getContext(), parent);
        popup.inflate(MenuIds.configure_playlist_songs_overflow);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
          @Override
          public boolean onMenuItemClick(MenuItem item) {
            boolean result = false;
            if (ResourceIds.playlist_song_remove == item.getItemId()) {
              // The item is looked up again by the row's captured position when the menu item is
              // clicked.
              PlaylistItem item2 = songsAdapter.getItem(position);
              songsAdapter.remove(item2);
              removeSong(item2.getAudioId());
              songsAdapter.notifyDataSetChanged();
              result = true;
            }
            return result;
          }
        });
        popup.show();
      }
    });

    return view;
  }

  public void showSongs(List<PlaylistItem> songs) {
    if (host != null) {
      // Nothing happens once detached. An empty playlist sends the host straight to adding songs,
      // while a non-empty one replaces the adapter's contents.
      if (songs.size() == 0) {
        host.startAddSongs();

      } else {
        songsAdapter.clear();
        songsAdapter.addAll(songs);
        songsAdapter.notifyDataSetChanged();
      }
      host.setProgressBarIndeterminateVisibility(false);
    }
  }

  public void addSongs(List<Audio> songs) {
    // The songs are copied into an array that becomes the task's arguments.
    App.executeTask(new AddSongsTask(this, this), songs.toArray(new Audio[0]));
  }

  public void removeSong(final long audioId) {
    // The selection matches every member row with this audio id, so each entry of that song in the
    // playlist is deleted.
    Uri uri = Playlists.Members.getContentUri("external", playlistId);
    host.getContentResolver().delete(uri, Playlists.Members.AUDIO_ID + "=" + audioId, null);
    reloadSongs();
  }

  public void reloadSongs() {
    App.executeTask(new PlaylistOrderUpdater(this), new Void[0]);
  }

  public long getPlaylistId() {
    return playlistId;
  }

  public String getPlaylistTitle() {
    return playlistTitle;
  }

}
