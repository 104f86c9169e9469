/*
 * Immutable wrapper that holds a single Bitmap, exposed through getBitmap.
 */
package com.alralio.rule;

import android.graphics.Bitmap;

public class BitmapItem {

    private final Bitmap bitmap;

    public BitmapItem(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
