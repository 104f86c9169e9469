/*
 * Lets the user pick a playlist, or edit one's songs, and returns the choice to the caller. Two
 * fragments share one placeholder, tracked by activeFragment: 1 is the playlist list, 2 one
 * playlist's songs. The layout is built only once the storage permission helper calls its state
 * saver, which reuses fragments found by tag or shows the list. The menu's new item creates a
 * playlist or opens the add-songs picker, depending on mode; picking a playlist returns its id and
 * title with RESULT_OK.
 */
package com.alralio.musicplayer;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import com.alralio.musicplayer.model.Audio;
import com.alralio.musicplayer.model.Playlist;
import com.bradero.main.AlertDialogs;
import com.bradero.main.LayoutIds;
import com.bradero.main.MenuIds;
import com.bradero.main.ResourceIds;
import com.bradero.main.StringListener;
import com.bradero.main.StringResources;
import com.bradero.ui.activity.MindMeActivity;
import com.bradero.utils.PermissionCallback;
import com.bradero.utils.PermissionHelper;
import com.bradero.utils.StateSaver;

import java.util.ArrayList;

public class SelectPlaylistActivity extends MindMeActivity {
    /**
     * 1 means the playlist list is shown, 2 the songs fragment; saved and restored across
     * recreation.
     */
    private int activeFragment = 1;
    private PlaylistSongsFragment songsFragment;
    PlaylistFragment playlistFragment;

    private PermissionHelper permissionHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before super.onCreate sets up the window.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        super.onCreate(savedInstanceState);

        this.permissionHelper = new PermissionHelper(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new StateSaver() {
            @Override
            public void saveState(Bundle savedInstanceState) {
                restoreFragments(savedInstanceState);
            }
        });
        this.permissionHelper.onCreate(savedInstanceState);

        // Default result is cancel, so leaving by back or up reports no selection until
        // setEventBusMode replaces it.
        setResult(RESULT_CANCELED, new Intent());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void restoreFragments(Bundle savedInstanceState) {
        this.setContentView(LayoutIds.activity_placeholder_with_linearlayout);
        songsFragment = (PlaylistSongsFragment) getSupportFragmentManager().findFragmentByTag("songs_fragment");
        playlistFragment = (PlaylistFragment) getSupportFragmentManager().findFragmentByTag("playlist_fragment");
        // If either fragment is missing after recreation, start again from the playlist list;
        // otherwise keep the restored fragments and mode.
        if (songsFragment == null || playlistFragment == null) {
            showPlaylistList();
        } else {
            if (savedInstanceState != null) {
                activeFragment = savedInstanceState.getInt("active_fragment");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.permissionHelper.onResume(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // When the helper returns false, the request goes on to the default handling.
        if (!this.permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, new PermissionCallback() {
            @Override
            public void onAllGranted(String[] permissions) {
            }

            @Override
            public void onPartiallyDenied(String[] permissions, String[] grantedPermissions) {
                // Without the storage permission the activity closes.
                finish();
            }
        })) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(MenuIds.add_playlists, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            result = true;
        } else if (ResourceIds.menu_new == item.getItemId()) {
            // In list mode the new item asks for a title and creates a playlist; in songs mode it
            // opens the song picker.
            if (1 == activeFragment) {
                AlertDialogs.showInputDialog(getString(StringResources.new_playlist), getString(StringResources.label_enter_playlist_title), "", this, new StringListener() {
                    @Override
                    public void onValue(String string) {
                        playlistFragment.createPlaylist(string);
                    }
                });
            } else if (2 == activeFragment) {
                startAddSongs();
            }
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    public void startAddSongs() {
        final Intent songAdd = new Intent(this, AddSongsActivity.class);
        // The picker receives the playlist id and title under the same keys this activity uses for
        // its own result.
        songAdd.putExtra("playlist_id_key", songsFragment.getPlaylistId());
        songAdd.putExtra("playlist_title_key", songsFragment.getPlaylistTitle());
        // Request code 100 ties the picker's reply to onActivityResult.
        startActivityForResult(songAdd, 100);
    }


    @Override
    public void onBackPressed() {
        // Back from the songs view returns to the playlist list instead of leaving the activity.
        if (2 == activeFragment) {
            showPlaylistList();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        this.permissionHelper.onSaveInstanceState(outState);
        outState.putInt("active_fragment", activeFragment);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // The picker's chosen songs arrive as a parcelable list and are appended to the
            // current playlist.
            ArrayList<Audio> selectedAudio = data.getParcelableArrayListExtra("playlist_selected_audio_key");
            songsFragment.addSongs(selectedAudio);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void setEventBusMode(Playlist playlist) {
        Intent result = new Intent();
        result.putExtra("playlist_id_key", playlist.getId());
        result.putExtra("playlist_title_key", playlist.getName());
        // Replaces the default cancel result before finishing.
        setResult(RESULT_OK, result);
        finish();
    }

    public void showPlaylistList() {
        activeFragment = 1;
        setTitle(StringResources.select_playlist);
        // The list fragment is reused when present, so its state survives returning from the songs
        // view; the songs fragment is rebuilt for each chosen playlist.
        if (null == playlistFragment) {
            playlistFragment = new PlaylistFragment();
        }
        getSupportFragmentManager().beginTransaction().replace(ResourceIds.placeholder, playlistFragment, "playlist_fragment").commit();
    }

    public void showSongsFragment(Playlist playlist) {
        activeFragment = 2;
        setTitle(StringResources.menu_playlist_add_songs);
        songsFragment = PlaylistSongsFragment.newInstance(playlist.getId(), playlist.getName());
        getSupportFragmentManager().beginTransaction().replace(ResourceIds.placeholder, songsFragment, "songs_fragment").commit();
    }
}
