package com.alralio.commons.compat;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

public class BitmapUtils {

    public static Bitmap decodeScaledResource(Context context, int resId, int targetWidth) {
        final Resources resources = context.getResources();

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decode fills outWidth/outHeight/outMimeType without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, resId, options);

        // check we got the correct bitmap
        if (options.outHeight == -1 || options.outWidth == -1 || options.outMimeType == null)
            return null;

        float w = options.outWidth;
        float h = options.outHeight;
        float x = (float) targetWidth;
        // Keeps the aspect ratio: an 800x600 image at target width 400 gives height 300.
        int scaledHeight = Math.round(h * (x / w));

        // Returns null when the bounds decode produced no image.
        return decodeScaled(resources, options, resId, targetWidth, scaledHeight);
    }

    public static Bitmap decodeExtensionIcon(Context context, ComponentName componentName, int resId, int width, int height) {
        String extensionPackageName = componentName.getPackageName();

        // Create context for the extension package
        Bitmap backdrop = null;
        try {
            // A context for the other package is needed so resId is looked up in that package's
            // resources.
            Context extensionContext = context.createPackageContext(extensionPackageName, 0);
            backdrop = decodeScaledFromContext(extensionContext, extensionContext, resId, width, height);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("BitmapUtils", "Couldn't access extension's package while loading icon data.", e);
            e.printStackTrace();
        }
        return backdrop;
    }

    private static Bitmap decodeScaledFromContext(Context context, Context extensionContext, int resId, int width, int height) {
        final Resources resources = extensionContext.getResources();

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, resId, options);

        // check we got the correct bitmap
        if (options.outHeight == -1 || options.outWidth == -1 || options.outMimeType == null)
            return null;

        return decodeScaled(resources, options, resId, width, height);
    }

    private static Bitmap decodeScaled(Resources resources, BitmapFactory.Options options, int resId, int width, int height) {
        Bitmap result = null;

        // A negative resId yields null without decoding.
        if (resId >= 0) {
            options.inSampleSize = calculateInSampleSize(options, width, height);
            // Turning off density scaling keeps the decoded size tied to inSampleSize alone.
            options.inScaled = false;

            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false;
            result = BitmapFactory.decodeResource(resources, resId, options);

            if (result != null) {
                // Forces the exact requested size; the aspect ratio can change, and filter=false
                // samples without smoothing.
                result = Bitmap.createScaledBitmap(result, width, height, false);
            }
        }
        return result;
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int width, int height) {
        final int outHeight = options.outHeight;
        final int outWidth = options.outWidth;
        int inSampleSize = 1;

        // An image that fits both limits is decoded at full size (sample size 1).
        if (outHeight > height || outWidth > width) {
            // Calculate ratios of height and width to requested height and width
            final int heightRatio = Math.round((float) outHeight / (float) height);
            final int widthRatio = Math.round((float) outWidth / (float) width);

            // Choose the smallest ratio as inSampleSize value, this will guarantee
            // a final image with both dimensions larger than or equal to the
            // requested height and width.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;

            // This offers some additional logic in case the image has a strange
            // aspect ratio. For example, a panorama may have a much larger
            // width than height. In these cases the total pixels might still
            // end up being too large to fit into memory. So we should be more
            // aggressive with sample down the image (=larger inSampleSize).

            final float totalPixels = outWidth * outHeight;

            // Anything more than 2x the requested pixels we'll sample down further
            final float totalReqPixelsCap = (width * height * 2);

            // 8000x1000 to 400x300: start at 3, then grow until 8,000,000/n² <= 240,000, ending at
            // 6.
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++;
            }
        }
        return inSampleSize;
    }
}
