/*
 * Screen that hosts a SongsFragment (created with newInstance(true)) and returns the songs picked
 * in it to the calling activity. The playlist id and title arrive as intent extras, and the title
 * is used in the heading and in the confirmation dialog. The result stays RESULT_CANCELED unless
 * saveAndFinish runs. saveAndFinish puts the selected songs in a parcelable list under
 * "playlist_selected_audio_key". Pressing back while songs are selected asks whether to save
 * before leaving.
 */
package com.alralio.musicplayer;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.bradero.main.AlertDialogs;
import com.bradero.main.LayoutIds;
import com.bradero.main.MenuIds;
import com.bradero.main.ResourceIds;
import com.bradero.main.StringIds;
import com.bradero.main.StringResources;
import com.bradero.ui.activity.MindMeActivity;

public class AddSongsActivity extends MindMeActivity {

  private String playlistTitle;
  private long playlistId;
  private SongsFragment songsFragment;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutIds.activity_placeholder_with_linearlayout);

    // On first creation the fragment is added under a tag. After recreation the fragment manager
    // has already restored it, so it is looked up by that same tag rather than added a second
    // time.
    if (savedInstanceState == null) {
      songsFragment = SongsFragment.newInstance(true);
      getSupportFragmentManager().beginTransaction().replace(ResourceIds.placeholder, songsFragment, "songs_fragment_tag").commit();
    } else {
      songsFragment = (SongsFragment) getSupportFragmentManager().findFragmentByTag("songs_fragment_tag");
    }

    // Defaults to -1 when the caller supplied no id extra.
    playlistId = getIntent().getLongExtra("playlist_id_key", -1);
    playlistTitle = getIntent().getStringExtra("playlist_title_key");
    // The heading changes only when a non-empty title was passed; otherwise the activity keeps its
    // default title.
    if (!TextUtils.isEmpty(playlistTitle)) {
      setTitle(getString(StringResources.menu_playlist_add_songs_for, playlistTitle));
    }
    // Canceled is the default, so leaving by any path other than saveAndFinish reports no
    // selection.
    setResult(Activity.RESULT_CANCELED);

    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(MenuIds.add_songs, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean result;
    if (android.R.id.home == item.getItemId()) {
      onBackPressed();
      result = true;
    } else if (ResourceIds.menu_save == item.getItemId()) {
      saveAndFinish();
      result = true;
    } else if (ResourceIds.menu_select_all == item.getItemId()) {
      songsFragment.selectAll();
      result = true;
    } else if (ResourceIds.menu_sort_artist == item.getItemId()) {
      songsFragment.setSortOrder("artist, title");
      result = true;
    } else if (ResourceIds.menu_sort_song == item.getItemId()) {
      songsFragment.setSortOrder("title");
      result = true;
    } else {
      result = super.onOptionsItemSelected(item);
    }
    return result;
  }

  @Override
  public void onBackPressed() {
    // With at least one song selected, the user is asked before leaving. Positive saves and
    // returns the selection, negative finishes with the canceled result, and any other button
    // leaves the activity open. The plural form is chosen from the count, which is also passed
    // with the title as format arguments, e.g. 3 selected gives the plural text with the title and
    // 3.
    if (songsFragment.getSelectedSongs().size() > 0) {
      AlertDialogs.showConfirmDialog(getString(StringResources.alert_add_songs_title),
          getResources().getQuantityString(StringIds.alert_add_songs_body, songsFragment.getSelectedSongs().size(), playlistTitle,
              songsFragment.getSelectedSongs().size()), this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int button) {

              switch (button) {
              case DialogInterface.BUTTON_POSITIVE:
                saveAndFinish();
                break;
              case DialogInterface.BUTTON_NEGATIVE:
                finish();
              }
            }
          });
    } else {
      super.onBackPressed();
    }
  }

  /**
   * Puts the current selection into the result intent and sets RESULT_OK before finishing, so the
   * caller sees both together.
   */
  final void saveAndFinish() {
    Intent resultIntent = new Intent();
    resultIntent.putParcelableArrayListExtra("playlist_selected_audio_key", songsFragment.getSelectedSongs());
    setResult(Activity.RESULT_OK, resultIntent);
    finish();
  }
}
