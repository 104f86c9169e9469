package com.alralio.commons.compat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * A picture chosen for the alarm screen goes through CropRequest's crop action: its centre is cut
 * to the aspect asked for, scaled and stored at the output uri.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropImageActivityTest {

    @Test
    public void theChosenPictureIsCutToItsCentreScaledAndStored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // 300 x 100: red, green and blue thirds; a square crop keeps the green middle.
        Bitmap picture = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        for (int x = 100; x < 300; x++) {
            for (int y = 0; y < 100; y++) {
                picture.setPixel(x, y, x < 200 ? Color.GREEN : Color.BLUE);
            }
        }
        // The picker hands over a content uri; the stored background is a file of the app.
        Uri chosen = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(app.getContentResolver()).registerInputStream(chosen, new ByteArrayInputStream(png.toByteArray()));
        File stored = new File(app.getFilesDir(), "background.png");
        Uri storedUri = Uri.parse("content://com.alralio.alarmpadpro.provider/background.png");
        shadowOf(app.getContentResolver()).registerOutputStream(storedUri, new FileOutputStream(stored));

        Intent crop = new CropRequest(50, 50, storedUri).setInputUri(chosen).buildCropIntent(app);
        crop.putExtra("outputFormat", "PNG");
        crop.setComponent(app.getPackageManager().resolveActivity(crop, 0).getComponentInfo().getComponentName());
        Activity activity = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(storedUri, shadowOf(activity).getResultIntent().getData());
        byte[] saved = java.nio.file.Files.readAllBytes(stored.toPath());
        Bitmap background = BitmapFactory.decodeByteArray(saved, 0, saved.length);
        assertEquals(50, background.getWidth());
        assertEquals(50, background.getHeight());
        assertEquals(Color.GREEN, background.getPixel(25, 25));
    }
}
