/*
 * Receives a QR code generation result: image Uri and id, or an error.
 */
package com.bradero.settings;

import android.net.Uri;

public interface QrCodeCallback {
    void onQrCodeGenerated(Uri photoUri, String photoId);
    void onError();
}
