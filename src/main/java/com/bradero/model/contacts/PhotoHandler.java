/*
 * Handles load requests on the ContactsAsyncHelper worker looper. It opens the contact photo,
 * decodes it into a Drawable and makes a notification-sized bitmap from it. Results are written
 * into the same WorkerArgs, and every message is re-sent to helper.callbackHandler, which calls
 * the listener. A message with an arg1 other than 1 is still answered, with its args unchanged.
 */
package com.bradero.model.contacts;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.bradero.main.DimenIds;
import com.bradero.utils.UiUtils;

import java.io.IOException;
import java.io.InputStream;

class PhotoHandler extends Handler {
	final ContactsAsyncHelper helper;

    public PhotoHandler(ContactsAsyncHelper contactsAsyncHelper, Looper looper) {
		super(looper);
		helper = contactsAsyncHelper;
	}

	@Override
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public void handleMessage(Message msg) {
        WorkerArgs args = (WorkerArgs) msg.obj;
        switch (msg.arg1) {
            // image load request
            case 1:
                InputStream is = null;

                // An exception while opening the stream is logged and treated the same as having
                // no photo.
                try {
					is = UiUtils.openContactPhoto (args.context.getContentResolver(), args.uri, true);
                } catch (Exception e) {
                    Log.e("ContactsAsyncHelper", "Error opening photo input stream", e);
                }

                if (is != null) {                    
                	try {
                		// The stream is closed in the finally block even if decoding throws; a
                		// failed close is only logged.
                		args.photo = Drawable.createFromStream(is, args.uri.toString());
                	} finally {
                		try {
                			is.close();
                		} catch (IOException e) {
                			Log.w("ContactsAsyncHelper", "Error closing photo input stream", e);
                		}
                	}
                    args.photoIcon = createNotificationIcon (args.context, args.photo);
                } else {                	
                	// Both fields are cleared so the listener receives nulls when there is no
                	// photo.
                	args.photo = null;
                	args.photoIcon = null;
                }
                break;
        }

        // The reply keeps the request's token as what and its arg1, so the callback handler
        // matches it to the same case and listener.
        Message reply = helper.callbackHandler.obtainMessage(msg.what);
        reply.arg1 = msg.arg1;
        reply.obj = msg.obj;
        reply.sendToTarget();
    }
	
	/**
	 * Returns null for any drawable that is not a BitmapDrawable, including null.
	 */
	private Bitmap createNotificationIcon (Context context, Drawable currentDrawable) {
		Bitmap result = null;
		
		if (currentDrawable instanceof BitmapDrawable) {
            final Resources resources = context.getResources();
            final int iconWidth  =
                    resources.getDimensionPixelSize (DimenIds.notification_icon_size);

            final BitmapDrawable bitmapDrawable = (BitmapDrawable)currentDrawable;
            final Bitmap largeBitmap = bitmapDrawable.getBitmap();
            final int largeWidth = largeBitmap.getWidth();
            final int largeHeight = largeBitmap.getHeight();
            // This is the ratio of the longer side to the icon size, e.g. a 400x300 photo with a
            // 100 px icon gives 4.0 and is scaled to 100x75.
            final float requiredShrinkingSize = (float) Math.max(largeWidth, largeHeight) / iconWidth;
    
            if (requiredShrinkingSize > 1) {
                // We need to shrink the icon
                final int shrinkedWidth = (int)(largeWidth / requiredShrinkingSize);
                final int shrinkedHeight = (int)(largeHeight / requiredShrinkingSize);
    
                // A very narrow image can round one side down to 0; then no icon is produced and
                // null is returned.
                if ((shrinkedWidth <= 0) || (shrinkedHeight <= 0)) {
                	Log.w("ContactsAsyncHelper", "Photo icon's width or height become 0.");
                 } else {
                    final Bitmap shrinkedBitmap = Bitmap.createScaledBitmap (largeBitmap,
                            shrinkedWidth, shrinkedHeight, true);
                    result = shrinkedBitmap;
                 }
            } else {
            	// A bitmap already at or below the icon size is returned as is, without scaling.
            	result = largeBitmap;
            }
        }
		
		return result;		
	}
}
