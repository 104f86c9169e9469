/*
 * Does its whole job synchronously inside onCreate. It reads the request extras, loads the source
 * bitmap, crops and scales it, and writes the compressed result to the output uri. It then
 * finishes with RESULT_OK, or with RESULT_CANCELED when any step throws.
 */
package com.alralio.commons.compat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * The crop_image action that CropRequest builds: cuts the centre of the picture (data uri, or the
 * "data" bitmap) to the aspect ratio asked for, scales it to outputX x outputY and writes it to the
 * EXTRA_OUTPUT uri, then finishes with RESULT_OK and that uri.
 */
public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try {
            Bitmap source = request.getParcelableExtra("data");
            // A data uri takes precedence: the bitmap decoded from it replaces any "data" extra.
            if (request.getData() != null) {
                InputStream in = getContentResolver().openInputStream(request.getData());
                source = BitmapFactory.decodeStream(in);
                in.close();
            }
            int aspectX = request.getIntExtra("aspectX", 1);
            int aspectY = request.getIntExtra("aspectY", 1);
            int width = source.getWidth();
            // Starts from the full width and derives the height. For example, a 400x300 picture
            // with aspect 1:1 gives height 400, which is too tall, so the height becomes 300 and
            // the width 300 * 1 / 1 = 300.
            int height = width * aspectY / aspectX;
            if (height > source.getHeight()) {
                height = source.getHeight();
                width = height * aspectX / aspectY;
            }
            // The offsets centre the crop; in the 400x300 example the window starts at x = (400 -
            // 300) / 2 = 50 and y = 0.
            Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                    (source.getHeight() - height) / 2, width, height);
            // outputX and outputY default to the crop size, so without them the image is only
            // re-encoded at its cropped size.
            Bitmap scaled = Bitmap.createScaledBitmap(cropped, request.getIntExtra("outputX", width),
                    request.getIntExtra("outputY", height), true);
            String format = request.getStringExtra("outputFormat");
            OutputStream out = getContentResolver().openOutputStream(output);
            // outputFormat must name a Bitmap.CompressFormat constant such as PNG, or valueOf
            // throws and the catch cancels; without it JPEG is used, and quality defaults to 100.
            scaled.compress(format == null ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.valueOf(format),
                    request.getIntExtra("outputQuality", 100), out);
            out.close();
            setResult(RESULT_OK, new Intent().setData(output));
        } catch (Exception e) {
            Log.e("CropImageActivity", "Could not crop the picture: " + e.getMessage());
            // Any failure ends here, including a missing source bitmap or an aspectX of 0 causing
            // a division by zero.
            setResult(RESULT_CANCELED);
        }
        // Runs on both paths, so the activity closes right after onCreate without showing a
        // screen.
        finish();
    }
}
