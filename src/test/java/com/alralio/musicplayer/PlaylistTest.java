/*
 * Tests playlists as an alarm sound, with MediaTestProvider registered as the media authority and
 * three songs inserted by setUp. Helpers create playlists in play order, read titles back in that
 * order, ring a playlist through AlarmKlaxon, and open the playlist screen and its add-songs menu.
 * TestAlarms drains work after each step, except where AsyncTask work is held back until the
 * screen is destroyed. Rows are driven through their real views: clicks, popup menus and
 * synthesized touch events for dragging.
 */
package com.alralio.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.ListView;

import com.alralio.musicplayer.model.PlaylistItem;
import com.bradero.alarm.AlarmKlaxon;
import com.bradero.alarm.AlarmRules;
import com.bradero.alarm.Ringing;
import com.bradero.model.ActionType;
import com.bradero.model.triggers.IntervalType;
import com.bradero.main.ResourceIds;
import com.bradero.model.actions.ActionAlarm;
import com.bradero.alarm.TestAlarms;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Playlists as the alarm sound: picked in their screen, rung shuffled by AlarmKlaxon, reordered by
 * dragging, filled from the songs screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaylistTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Ids of the three songs in insertion order: index 0 is Alpha, 1 Bravo, 2 Charlie.
     */
    private final List<Long> songs = new ArrayList<Long>();

    @Before
    public void setUp() {
        TestAlarms.runTasksInline();
        // Registers the test provider under the media authority, so every MediaStore uri below
        // reaches its tables.
        Robolectric.buildContentProvider(MediaTestProvider.class).create("media");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Every data source reports a 60000 ms duration and no preparation delay, so any song uri
        // can be prepared.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
                return new ShadowMediaPlayer.MediaInfo(60000, 0);
            }
        });
        for (String title : new String[]{"Alpha", "Bravo", "Charlie"}) {
            ContentValues song = new ContentValues();
            song.put(MediaStore.Audio.Media.TITLE, title);
            song.put(MediaStore.Audio.Media.ARTIST, "Band");
            songs.add(ContentUris.parseId(app.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song)));
        }
    }

    private long playlist(String name, List<Long> members) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Playlists.NAME, name);
        long id = ContentUris.parseId(app.getContentResolver().insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, values));
        for (int i = 0; i < members.size(); i++) {
            ContentValues member = new ContentValues();
            member.put(MediaStore.Audio.Playlists.Members.AUDIO_ID, members.get(i));
            // Play order is the list index plus one, so it starts at 1; titles sorts on it.
            member.put(MediaStore.Audio.Playlists.Members.PLAY_ORDER, i + 1);
            app.getContentResolver().insert(MediaStore.Audio.Playlists.Members.getContentUri("external", id), member);
        }
        return id;
    }

    /** The playlist's song titles in play order. */
    private List<String> titles(long playlistId) {
        List<String> titles = new ArrayList<String>();
        // Member rows come from the provider's joined view, so the title column is there directly.
        Cursor cursor = app.getContentResolver().query(MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId),
                new String[]{MediaStore.Audio.Playlists.Members.TITLE}, null, null, MediaStore.Audio.Playlists.Members.PLAY_ORDER);
        while (cursor.moveToNext()) {
            titles.add(cursor.getString(0));
        }
        cursor.close();
        return titles;
    }

    private static Uri song(long id) {
        return ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
    }

    /** An alarm whose sound is the playlist, as the ringtone wizard item stores it, rung. */
    private ServiceController<AlarmKlaxon> ringPlaylist(long playlistId) {
        ActionAlarm alarm = (ActionAlarm) AlarmRules.alarmAt(7, 0, IntervalType.EVERY_DAY).findAction(ActionType.ALARM);
        alarm.setAlertUri(ContentUris.withAppendedId(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, playlistId).toString());
        alarm.setAlertType(2);
        // Creating the service and running its start command with the alarm extra starts the
        // ringing; the returned controller lets the test destroy it.
        ServiceController<AlarmKlaxon> klaxon = Robolectric.buildService(AlarmKlaxon.class,
                new Intent("com.bradero.alarm.ALARM_ALERT").putExtra("intent.extra.alarm", alarm)).create().startCommand(0, 1);
        // Drains pending work so the klaxon has picked its sound before the caller checks it.
        TestAlarms.drain();
        return klaxon;
    }

    private SelectPlaylistActivity playlists() {
        SelectPlaylistActivity activity = Robolectric.buildActivity(SelectPlaylistActivity.class,
                new Intent(app, SelectPlaylistActivity.class)).setup().get();
        TestAlarms.drain();
        return activity;
    }

    private static ListView list(Activity activity) {
        // Looks inside the placeholder first and falls back to the android list id when the
        // placeholder holds no list.
        ListView list = (ListView) activity.findViewById(ResourceIds.placeholder).findViewById(ResourceIds.listview);
        return list != null ? list : (ListView) activity.findViewById(android.R.id.list);
    }

    /** The playlist row's overflow menu: add songs. */
    private static void openSongs(SelectPlaylistActivity activity) {
        // The first button of the first row opens its overflow popup; the add-songs item is then
        // fired directly.
        ViewGroup buttons = (ViewGroup) list(activity).getChildAt(0).findViewById(ResourceIds.buttons);
        buttons.getChildAt(0).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(ResourceIds.playlist_add_songs));
        TestAlarms.drain();
    }

    /** Drags the first song by its handle onto the last row. */
    private static void dragFirstSongToTheEnd(ListView list) {
        View handle = list.getChildAt(0).findViewById(ResourceIds.drag_handle);
        int[] at = new int[2];
        int[] listAt = new int[2];
        handle.getLocationOnScreen(at);
        list.getLocationOnScreen(listAt);
        // The handle's centre, relative to the list: screen position minus the list's own, plus
        // half the handle's size.
        float x = at[0] - listAt[0] + handle.getWidth() / 2f;
        float y = at[1] - listAt[1] + handle.getHeight() / 2f;
        View last = list.getChildAt(2);
        // Target y is the centre of child 2, the last of the three song rows.
        float lastY = last.getTop() + last.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down on the handle, a move to the last row, then up there, 10 ms apart, all at the
        // handle's x.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, x, lastY, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x, lastY, 0));
    }

    @Test
    public void aPlaylistPickedInItsScreenIsRungSongBySongUntilOnePlays() throws Exception {
        long id = playlist("Wake up mix", songs);
        SelectPlaylistActivity activity = playlists();
        ListView list = list(activity);
        // A single playlist exists, so the list shows one row.
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(id, result.getLongExtra("playlist_id_key", -1));
        assertEquals("Wake up mix", result.getStringExtra("playlist_title_key"));

        // two songs can't be played: the shuffled queue goes on until the third one plays
        ShadowMediaPlayer.addException(DataSource.toDataSource(app, song(songs.get(0))), new IOException("gone"));
        // Alpha and Charlie fail to load, so whatever the shuffle order, Bravo is the one song
        // that can play.
        ShadowMediaPlayer.addException(DataSource.toDataSource(app, song(songs.get(2))), new IOException("gone"));
        ServiceController<AlarmKlaxon> klaxon = ringPlaylist(id);
        assertEquals(DataSource.toDataSource(app, song(songs.get(1))), Ringing.playing(klaxon.get()));
        klaxon.destroy();
    }

    @Test
    public void anEmptyPlaylistFallsBackToTheDefaultAlarmSound() {
        // An empty playlist leaves nothing to queue, so the sound must be the default alarm uri.
        ServiceController<AlarmKlaxon> klaxon = ringPlaylist(playlist("Empty", new ArrayList<Long>()));
        assertEquals(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)),
                Ringing.playing(klaxon.get()));
        klaxon.destroy();
    }

    @Test
    public void draggingASongByItsHandleMovesItToItsNewPlace() {
        long id = playlist("Morning", songs);
        SelectPlaylistActivity activity = playlists();
        openSongs(activity);
        ListView list = (ListView) activity.findViewById(android.R.id.list);
        // The three song rows must be laid out, since the drag uses children 0 and 2.
        assertEquals(3, list.getChildCount());

        dragFirstSongToTheEnd(list);
        TestAlarms.drain();

        // The adapter order changes at once; titles then checks the play order saved in the
        // provider.
        assertEquals("Alpha", ((PlaylistItem) list.getAdapter().getItem(2)).getTitle());
        List<String> expected = new ArrayList<String>();
        expected.add("Bravo");
        expected.add("Charlie");
        expected.add("Alpha");
        assertEquals(expected, titles(id));
    }

    @Test
    public void aSongDraggedJustBeforeLeavingTheScreenKeepsItsNewPlace() {
        long id = playlist("Morning", songs);
        ActivityController<SelectPlaylistActivity> screen = Robolectric.buildActivity(SelectPlaylistActivity.class,
                new Intent(app, SelectPlaylistActivity.class)).setup();
        TestAlarms.drain();
        openSongs(screen.get());
        // the order is saved in the background, after the screen is gone
        final List<Runnable> background = new ArrayList<Runnable>();
        // Executed AsyncTasks go into this list instead of running, so the save can run after the
        // screen is gone.
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                background.add(command);
            }
        });
        dragFirstSongToTheEnd((ListView) screen.get().findViewById(android.R.id.list));
        // Pause, stop and destroy come before the held tasks run.
        screen.pause().stop().destroy();
        // Running the held commands now must still write Bravo, Charlie, Alpha with the screen
        // destroyed.
        for (Runnable command : background) {
            command.run();
        }

        List<String> expected = new ArrayList<String>();
        expected.add("Bravo");
        expected.add("Charlie");
        expected.add("Alpha");
        assertEquals(expected, titles(id));
    }

    @Test
    public void twoSongsChosenInAddSongsAreAddedToThePlaylist() throws Exception {
        long id = playlist("Evening", new ArrayList<Long>());
        SelectPlaylistActivity activity = playlists();
        openSongs(activity);
        // an empty playlist opens the songs screen at once
        ShadowActivity.IntentForResult addSongs = shadowOf(activity).getNextStartedActivityForResult();
        // The playlist's title is passed on to the add-songs screen.
        assertEquals("Evening", addSongs.intent.getStringExtra("playlist_title_key"));

        AddSongsActivity add = Robolectric.buildActivity(AddSongsActivity.class, addSongs.intent).setup().get();
        ListView songList = list(add);
        // Polls up to 100 times, 20 ms apart, about two seconds in all, until the three song rows
        // appear.
        for (int i = 0; i < 100 && songList.getChildCount() < 3; i++) {
            Thread.sleep(20);
            TestAlarms.drain();
        }
        // Ticks the first and third rows, Alpha and Charlie, before saving.
        songList.getChildAt(0).findViewById(android.R.id.text1).performClick();
        songList.getChildAt(2).findViewById(android.R.id.text1).performClick();
        shadowOf(add).clickMenuItem(ResourceIds.menu_save);
        assertTrue(add.isFinishing());

        // Hands the add screen's result back to the playlist screen by hand, as if it had
        // returned.
        shadowOf(activity).receiveResult(addSongs.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        TestAlarms.drain();
        List<String> expected = new ArrayList<String>();
        expected.add("Alpha");
        expected.add("Charlie");
        // The chosen songs are added in list order: Alpha, then Charlie.
        assertEquals(expected, titles(id));
    }
}
