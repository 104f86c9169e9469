package com.bradero.model.contacts;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * A contact found by phone number or name, with the photo loaded for it.
 */
public class ImageHolder {
    public long id;
    public boolean valid;
    public boolean loaded;
    public Drawable drawable;
    public Bitmap bitmap;

    /**
     * Looks the keyword up as a phone number, then as a contact name; valid when a contact was found.
     */
    public static ImageHolder create(Context context, String keyword) {
        ImageHolder holder = new ImageHolder();
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(keyword));
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{ContactsContract.PhoneLookup._ID}, null, null, null);
        if (cursor == null || cursor.getCount() == 0) {
            if (cursor != null) cursor.close();
            cursor = context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                    new String[]{ContactsContract.Contacts._ID},
                    ContactsContract.Contacts.DISPLAY_NAME + " = ?", new String[]{keyword}, null);
        }
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                holder.id = cursor.getLong(0);
                holder.valid = true;
            }
            cursor.close();
        }
        return holder;
    }
}
