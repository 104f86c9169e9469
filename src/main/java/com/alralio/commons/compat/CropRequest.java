/*
 * Collects crop settings and turns them into an intent for a custom crop action. The aspect ratio,
 * output size and output URI are fixed at construction, the remaining options keep their field
 * defaults, and the input URI can be set by chaining. buildCropIntent copies every setting into
 * extras each time it is called, so set the input before building.
 */
package com.alralio.commons.compat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.alralio.commons.StringResourceIds;

public class CropRequest {
    private final int aspectX;
    private final int aspectY;
    private final int outputWidth;
    private final int outputHeight;
    private final Uri outputUri;
    private boolean scale = true;
    private boolean scaleUpIfNeeded = true;
    private boolean faceDetection = true;
    private boolean circleCrop = false;
    private String outputFormat = null;
    /**
     * Compression quality on a 0–100 scale, default 100.
     */
    private int outputQuality = 100;
    private Uri inputUri;
    private Bitmap bitmap;

    /**
     * Creates an intent for user to pick an image from available image pickers.
     *
     * @param context context object used to load selector title.
     */
    public static Intent createPickImageIntent(Context context) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The chooser title comes from a string resource, which is why a Context is needed.
        return Intent.createChooser(intent, context.getString(StringResourceIds.selected_photo));
    }

    public CropRequest(int aspectX, int aspectY, int outputWidth, int outputHeight, Uri outputUri) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        this.outputWidth = outputWidth;
        this.outputHeight = outputHeight;
        this.outputUri = outputUri;
    }

    public CropRequest(int outputWidth, int outputHeight, Uri outputUri) {
        // Defaults the aspect ratio to 1:1, so for example a 300×300 request produces a square
        // crop.
        this(1, 1, outputWidth, outputHeight, outputUri);
    }

    public Intent buildCropIntent(Context context) {
        Intent i = new Intent("com.alralio.action.crop_image");

        // Determine cropping dimensions and set them as extras
        i.putExtra("aspectX", aspectX);
        i.putExtra("aspectY", aspectY);
        i.putExtra("outputX", outputWidth);
        i.putExtra("outputY", outputHeight);

        // Where we want to write the cropped image.
        i.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);

        i.putExtra("scale", scale);
        i.putExtra("scaleUpIfNeeded", scaleUpIfNeeded);
        // The extra expresses the opposite of the field, so faceDetection=true sends
        // noFaceDetection=false.
        i.putExtra("noFaceDetection", !faceDetection);
        i.putExtra("circleCrop", circleCrop);

        // With the default null format, the extra is still present but carries a null value.
        i.putExtra("outputFormat", outputFormat);
        i.putExtra("outputQuality", outputQuality);

        // The bitmap and the input URI are added only when set, so a request without them carries
        // neither the "data" extra nor intent data.
        if (bitmap != null) {
            i.putExtra("data", bitmap);
        }
        if (inputUri != null) {
            i.setData(inputUri);
        }
        return i;
    }

    /**
     * Returns this so it can be chained before buildCropIntent.
     */
    public CropRequest setInputUri(Uri inputUri) {
        this.inputUri = inputUri;
        return this;
    }
}
