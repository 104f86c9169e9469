package com.bradero.services;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.utils.ImageStore;

/**
 * Keeps the fetched photo and a blurred copy of it under getFilesDir() (names from fileName), then
 * broadcasts com.alralio.action.photo_blurred to this app and stops the service.
 */
public class BlurImageTask extends AsyncTask<Bitmap, Void, Boolean> {

    /**
     * The blur works on a copy shrunk by this factor, which also widens the radius on screen.
     */
    private static final int SCALE = 4;
    private static final int RADIUS = 6;

    final FetchAndBlurImageService service;

    BlurImageTask(FetchAndBlurImageService service) {
        this.service = service;
    }

    /**
     * File under getFilesDir() holding the last photo for the given orientation, plain or
     * blurred.
     */
    public static String fileName(boolean landscape, boolean blurred) {
        return "cached_photo" + (landscape ? "_landscape" : "") + (blurred ? "_blurred" : "") + ".png";
    }

    @Override
    protected Boolean doInBackground(Bitmap... params) {
        Bitmap photo = params[0];
        try {
            Bitmap blurred = blur(photo);
            ImageStore.saveBitmap(service, photo, fileName(service.landscape, false), false);
            ImageStore.saveBitmap(service, blurred, fileName(service.landscape, true), false);
            return true;
        } catch (Exception e) {
            App.logThrowable("BlurImageTask - " + e.getMessage(), e, false);
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean saved) {
        if (saved) {
            App.log("BlurImageTask - Photo blurred", LogType.LOG_TYPE_I);
            Intent intent = new Intent("com.alralio.action.photo_blurred");
            intent.setPackage(App.getAppPackage());
            service.sendBroadcast(intent);
        }
        service.stopSelf();
    }

    /**
     * Box blur, two passes: each pass averages every row and writes it transposed, so the second
     * pass blurs the columns and turns the image back.
     */
    static Bitmap blur(Bitmap photo) {
        int w = Math.max(1, photo.getWidth() / SCALE);
        int h = Math.max(1, photo.getHeight() / SCALE);
        Bitmap small = Bitmap.createScaledBitmap(photo, w, h, true);

        int[] pixels = new int[w * h];
        int[] transposed = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        blurRows(pixels, transposed, w, h);
        blurRows(transposed, pixels, h, w);

        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return Bitmap.createScaledBitmap(result, photo.getWidth(), photo.getHeight(), true);
    }

    private static void blurRows(int[] in, int[] out, int w, int h) {
        int div = 2 * RADIUS + 1;
        for (int y = 0; y < h; y++) {
            int row = y * w;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -RADIUS; i <= RADIUS; i++) {
                int p = in[row + Math.min(Math.max(i, 0), w - 1)];
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int x = 0; x < w; x++) {
                out[x * h + y] = ((a / div) << 24) | ((r / div) << 16) | ((g / div) << 8) | (b / div);
                int leaving = in[row + Math.max(x - RADIUS, 0)];
                int entering = in[row + Math.min(x + RADIUS + 1, w - 1)];
                a += (entering >>> 24) - (leaving >>> 24);
                r += ((entering >> 16) & 0xff) - ((leaving >> 16) & 0xff);
                g += ((entering >> 8) & 0xff) - ((leaving >> 8) & 0xff);
                b += (entering & 0xff) - (leaving & 0xff);
            }
        }
    }
}
