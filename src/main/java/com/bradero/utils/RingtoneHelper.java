/*
 * Resolves a display title for a sound URI according to a numeric source type, and shows a
 * single-choice dialog that previews bundled sounds, with the three listener classes sharing its
 * context and selectedIndex. The title is fixed at construction; showPicker doesn't depend on it
 * and reports the confirmed choice through an IndexedStringListener.
 */
package com.bradero.utils;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.bradero.main.App;
import com.bradero.main.AppDefaults;
import com.bradero.main.IndexedStringListener;
import com.bradero.main.LogType;
import com.bradero.main.StringResources;

/**
 * Helper class for managing ringtones
 */
public class RingtoneHelper {

    private String title;

    /**
     * Row last tapped in the picker, written by ChoiceClickListener and read by
     * ConfirmClickListener; showPicker's index doesn't set it, so it starts at 0.
     */
    int selectedIndex;

    final Context context;
    private final Uri uri;
    /**
     * Source type: 0 uses RingtoneManager, 1 queries media store audio, 2 reads a name column, and
     * 3 is a bundled sound id; other values leave the title null.
     */
    private final int type;

    public RingtoneHelper(Context context) {
        this.context = context;
        this.uri = null;
        this.type = 0;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public RingtoneHelper(Context context, Uri uri, int type) {
        this.context = context;
        this.uri = uri;
        this.type = type;

        // Each branch only sets title; if none finds one it stays null, and getTitle returns null.
        if (type == 0) {
            final Ringtone ringtone = RingtoneManager.getRingtone(context, uri);
            if (ringtone != null) {
                title = ringtone.getTitle(context);
            }
        }else if(type == 3 && GeneralUtils.isNumeric(uri.getLastPathSegment())){
            int id = (int) ContentUris.parseId(uri);
            title = AppDefaults.soundNames.get(id);
        }else {

            try {
                loadTitle();
            } catch (Exception e) {

                // Any exception from loadTitle falls back to RingtoneManager's title and is
                // logged.
                final Ringtone ringtone = RingtoneManager.getRingtone(context, uri);
                if (ringtone != null) {
                    title = ringtone.getTitle(context);
                }

                App.log("RingtoneUtils - Error setting ringtone: " + e.getMessage(), LogType.LOG_TYPE_E);
            }

        }
    }

    private void loadTitle() {

        if (this.type == 1) {

            // Prefers TITLE and uses DISPLAY_NAME only when TITLE is empty; with no rows the title
            // stays null.
            final String[] cursor_cols = new String[]{MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DISPLAY_NAME};

            Cursor cursor = context.getContentResolver().query(uri,
                    cursor_cols, null, null, null);

            if (cursor.moveToFirst()) {
                // use explicit title
                if (TextUtils.isEmpty(cursor.getString(0)))
                    title = cursor.getString(1);
                else
                    title = cursor.getString(0);
            }

            cursor.close();

        } else if (this.type == 2) {
            // Takes the name column of the first row, if the query returns any.
            final String[] cursor_cols = new String[]{"name"};

            Cursor cursor = this.context.getContentResolver().query(this.uri,
                    cursor_cols, null, null, null);

            if (cursor != null) {
                if (cursor.moveToNext()) {
                    title = cursor.getString(0);
                }

                cursor.close();
            }
        } // end if - else

    }

    public String getTitle() {
        return title;
    }

    /**
     * Shows the sound picker with index preselected. One MediaPlayer is shared by all three
     * listeners; Cancel, OK and cancelling the dialog release it.
     */
    public void showPicker(final IndexedStringListener callback, int index) {

        final MediaPlayer player = new MediaPlayer();

        AlertDialog.Builder dialog = new AlertDialog.Builder(context);

        dialog.setTitle(context.getString(StringResources.pick_ringtone));

        dialog.setNegativeButton(context.getString(StringResources.cancel_button), new CancelClickListener(this, player));

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                player.release();
            }
        });


        // Rows come from soundNames in key order, the same order ChoiceClickListener uses to map a
        // row to its resource.
        final CheckedChoiceAdapter adapter = new CheckedChoiceAdapter(this, context, android.R.layout.select_dialog_singlechoice, GeneralUtils.sparseArrayToList(AppDefaults.soundNames));

        dialog.setPositiveButton(context.getString(StringResources.basic_words_ok), new ConfirmClickListener(this, player, callback, adapter));

        // index only sets the initial check mark; no sound plays until a row is tapped.
        dialog.setSingleChoiceItems(adapter, index, new ChoiceClickListener(this, player));


        dialog.show();
    }
}
