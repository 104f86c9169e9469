/*
 * Lists the device's MediaStore playlists inside a SelectPlaylistActivity and lets the user open,
 * rename or delete each one, or add songs to it. onCreateView turns on the host's progress
 * indicator and starts a PlaylistsLoadTask. Its result arrives through callback and is appended by
 * showPlaylists, which turns progress off. Each row is built in decorate with the name, a
 * track-count line and an overflow button whose popup menu drives the edit actions. Edits are
 * written to Playlists.EXTERNAL_CONTENT_URI through the host's ContentResolver and then mirrored
 * in the adapter, and host is set only between onAttach and onDetach.
 */
package com.alralio.musicplayer;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore.Audio.Playlists;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.alralio.musicplayer.model.Playlist;
import com.bradero.main.AlertDialogs;
import com.bradero.main.App;
import com.bradero.main.AppResourceIds;
import com.bradero.main.AttrResources;
import com.bradero.main.ItemAdapter;
import com.bradero.main.LayoutIds;
import com.bradero.main.MenuIds;
import com.bradero.main.ResourceIds;
import com.bradero.main.StringIds;
import com.bradero.main.StringListener;
import com.bradero.main.StringResources;
import com.bradero.main.ViewDecorator;
import com.bradero.services.location.ResultCallback;
import com.bradero.utils.ViewFactory;

import java.util.List;

public class PlaylistFragment extends Fragment implements ViewDecorator, ResultCallback {

  /**
   * Kept so onDestroy can cancel a load that is still running.
   */
  PlaylistsLoadTask loadTask;
  ItemAdapter<Playlist> adapter;
  /**
   * Cast in onAttach, so attaching this fragment to any other activity type throws
   * ClassCastException.
   */
  SelectPlaylistActivity host;

  @Override
  public void callback(Object obj) {
    showPlaylists((List<Playlist>) obj);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Relies on onAttach having already set host, which the fragment lifecycle does before
    // onCreateView.
    host.showProgress(true);

    ListView playlists = (ListView) inflater.inflate(LayoutIds.custom_view_listview, container, false);
    playlists.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        openPlaylist(adapter.getItem(position));

      }
    });

    // The loaded list comes back through callback and showPlaylists, which uses adapter, so
    // adapter must exist by the time that result is delivered.
    loadTask = new PlaylistsLoadTask(this, this);
    App.executeTask(loadTask, new Void[0]);
    adapter = new ItemAdapter<Playlist>(getActivity(), LayoutIds.list_item_overflow_button, android.R.id.text1);
    adapter.setDecorator(this);
    playlists.setAdapter(adapter);

    return playlists;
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

  public void showPlaylists(List<Playlist> playlists) {
    // Appends to whatever the adapter already holds rather than replacing it.
    adapter.addAll(playlists);
    adapter.notifyDataSetChanged();

    host.showProgress(false);
  }

  @Override
  public void onDestroy() {
    if (loadTask != null) {
      loadTask.cancel(true);
    }
    super.onDestroy();
  }

  @TargetApi(14)
  @Override
  public View decorate(View view, final int position, final View convertView, ViewGroup parent) {
    final Playlist item = adapter.getItem(position);
    if (item != null) {
      final TextView title = (TextView) view.findViewById(android.R.id.text1);
      title.setText(item.getName());

      TextView subText = (TextView) view.findViewById(android.R.id.text2);
      subText.setText(getResources().getQuantityString(StringIds.num_songs, item.getTrackCount(), item.getTrackCount()));
      ViewGroup buttons = (ViewGroup) view.findViewById(ResourceIds.buttons);
      // The row view may already carry an overflow button from an earlier bind, so the container
      // is emptied before one fresh button is added.
      buttons.removeAllViews();

      // Resolves the theme's overflow_button attribute to a drawable resource id (0 if it is not
      // set), then recycles the TypedArray once the value has been read.
      final TypedArray t = host.getTheme().obtainStyledAttributes(AppResourceIds.AppTheme, new int[] {AttrResources.overflow_button});
      final int overflowIcons = t.getResourceId(0, 0);
      final ImageButton overflow = ViewFactory.createImageButton(host, overflowIcons);
      overflow.setImageDrawable(ViewFactory.getTintedOverflowIcon(getActivity(), overflow.getDrawable()));
      t.recycle();

      overflow.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View parent) {
          PopupMenu popup = new PopupMenu(parent.getContext(), parent);
          popup.inflate(MenuIds.configure_playlist_overflow);
          popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
              boolean result;
              // Only the add-songs action reports the click as consumed (true); the other actions
              // run but return false.
              if (ResourceIds.playlist_add_songs == menuItem.getItemId()) {
                host.showSongsFragment(item);
                result = true;
              } else if (ResourceIds.playlist_select == menuItem.getItemId()) {
                openPlaylist(item);
                result = false;
              } else if (ResourceIds.playlist_delete == menuItem.getItemId()) {
                deletePlaylist(adapter.getItem(position));
                result = false;
              } else if (ResourceIds.playlist_rename == menuItem.getItemId()) {
                // The dialog is prefilled with the current name, and an empty entry changes
                // nothing. Otherwise the in-memory item is renamed, the NAME column of that
                // playlist's MediaStore row is updated, and the list is redrawn.
                AlertDialogs.showInputDialog(getString(StringResources.label_enter_playlist_title), "", item.getName(), host, new StringListener() {
                  @Override
                  public void onValue(String str) {
                    if (!TextUtils.isEmpty(str)) {
                      item.setName(str);
                      Uri uri = ContentUris.withAppendedId(Playlists.EXTERNAL_CONTENT_URI, item.getId());
                      ContentResolver resolver = host.getContentResolver();
                      ContentValues values = new ContentValues(1);
                      values.put(Playlists.NAME, str);
                      resolver.update(uri, values, null, null);
                      adapter.notifyDataSetChanged();
                    }
                  }
                });
                result = false;
              } else {
                result = false;
              }
              return result;
            }
          });
          popup.show();
        }
      });

      buttons.addView(overflow);
    }
    return view;
  }

  /**
   * Does nothing for a null or empty title. insert returns null on failure, which shows an alert.
   * On success the new row id is the last path segment of the returned Uri, e.g.
   * ".../playlists/42" gives 42, and the playlist is added to the list without reloading.
   */
  public void createPlaylist(String title) {
    if (!TextUtils.isEmpty(title)) {
      ContentValues values = new ContentValues(1);
      values.put(Playlists.NAME, title);

      Uri result = host.getContentResolver().insert(Playlists.EXTERNAL_CONTENT_URI, values);

      if (result == null) {
        AlertDialogs.showAlert(getString(StringResources.alert_error_adding_playlist, title), host);
      } else {
        long playlistId = Long.parseLong(result.getLastPathSegment());
        adapter.add(new Playlist(playlistId, title));
        adapter.notifyDataSetChanged();
      }
    }
  }

  /**
   * Deletes the playlist's MediaStore row by id, then drops it from the adapter; a null item is
   * ignored.
   */
  private void deletePlaylist(final Playlist item) {
    if (item != null) {
      Uri uri = ContentUris.withAppendedId(Playlists.EXTERNAL_CONTENT_URI, item.getId());
      host.getContentResolver().delete(uri, null, null);

      adapter.remove(item);
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * Ignores a null item or a detached fragment; otherwise hands the playlist to the host.
   */
  private void openPlaylist(Playlist item) {
    if (host != null && item != null) {
      host.setEventBusMode(item);
    }
  }

}
