/*
 * Receives the outcome of a request passed to PermissionHelper.onRequestPermissionsResult.
 */
package com.bradero.utils;

public interface PermissionCallback {

    public void onAllGranted(final String[] permissions);

    public void onPartiallyDenied(final String[] permissions, final String[] denied);
}
