package com.bradero.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The QR-code dismiss option's generator stores a code image that a scanner reads back as the code's id. */
@RunWith(RobolectricTestRunner.class)
public class QrCodeGeneratorTaskTest {

    Uri generated;
    String generatedId;

    @Test
    public void theStoredImageReadsBackAsTheGeneratedId() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QrCodeGeneratorTask task = new QrCodeGeneratorTask();
        task.attachCallback(activity, new QrCodeCallback() {
            @Override
            public void onQrCodeGenerated(Uri uri, String codeId) {
                generated = uri;
                generatedId = codeId;
            }

            @Override
            public void onError() {
            }
        });
        task.deliverResult(task.generateQrCode());
        assertNotNull(generated);

        Bitmap image = BitmapFactory.decodeFile(generated.getPath());
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        String scanned = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
        assertEquals(generatedId, scanned);
    }
}
