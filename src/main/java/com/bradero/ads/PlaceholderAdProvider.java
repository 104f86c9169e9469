package com.bradero.ads;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * An ad slot that stays empty: its container is left as it is.
 */
public class PlaceholderAdProvider extends AdProvider {

    public PlaceholderAdProvider(Activity activity, String location, int type, LinearLayout container, AdListener listener) {
    }
}
