// Stand-in for Google Play services' com.google.android.gms.auth.GoogleAuthException (not rebuilt here).
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {

    public GoogleAuthException(String message) {
        super(message);
    }
}
