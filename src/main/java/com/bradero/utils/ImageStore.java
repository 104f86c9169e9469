package com.bradero.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.alralio.extensions.ExtensionEntry;
import com.alralio.extensions.ExtensionManager;
import com.bradero.services.location.ResultCallback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps and makes the app's bitmaps: PNG files under getFilesDir() (or the external storage root
 * when they are to be shared), scaled resource images, drawables drawn into bitmaps, and the
 * Picasso instance that downloads images.
 */
public class ImageStore {

    public static Picasso get(Context context) {
        return Picasso.with(context);
    }

    /**
     * Saves to the external storage root, where other apps can read the file.
     */
    public static Uri saveBitmap(Context context, Bitmap bitmap, String name) throws IOException {
        return saveBitmap(context, bitmap, name, true);
    }

    /**
     * Writes the bitmap as PNG under getFilesDir(), or under the external storage root when
     * external is true, and returns the file Uri.
     */
    public static Uri saveBitmap(Context context, Bitmap bitmap, String name, boolean external) throws IOException {
        File dir = external ? Environment.getExternalStorageDirectory() : context.getFilesDir();
        File file = new File(dir, name);
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        return Uri.fromFile(file);
    }

    /**
     * Decodes a drawable resource scaled to the given width, keeping its aspect ratio. The
     * decoder skips pixels first, so a large image never has to be decoded at full size.
     */
    public static Bitmap loadBitmap(Context context, int resId, int width) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);

        int sampleSize = 1;
        while (width > 0 && options.outWidth / (sampleSize * 2) >= width) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);

        if (bitmap != null && width > 0 && bitmap.getWidth() != width) {
            int height = Math.max(1, Math.round((float) bitmap.getHeight() * width / bitmap.getWidth()));
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        return bitmap;
    }

    /**
     * Draws the drawable into a new bitmap of the given size; null when a side is not positive.
     */
    public static Bitmap drawableToBitmap(Drawable drawable, int width, int height) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The picture an extension last published, scaled to fit width x height; null when it
     * published none (bitmapSize 0) or its data is gone.
     */
    public static Bitmap getExtensionBitmap(Context context, ComponentName component, int bitmapSize, int width, int height) {
        ExtensionEntry entry = ExtensionManager.getInstance(context).getEntry(component);
        if (bitmapSize == 0 || entry == null || entry.data.getBitmap() == null) {
            return null;
        }
        Bitmap bitmap = entry.data.getBitmap();
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /**
     * Saves a picture of the view in the background and hands its file Uri (null on failure) to
     * the callback.
     */
    public static void captureScreenshot(View view, Activity activity, ResultCallback<Uri> callback) {
        new ScreenshotTask(activity, view, callback).execute();
    }
}
