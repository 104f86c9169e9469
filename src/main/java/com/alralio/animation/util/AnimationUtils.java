/*
 * Static view helpers: a short alpha fade, packing a SharedViewInfo into an Intent and reading it
 * back from a Bundle under the same key, and shifting a value when the platform does not use
 * translucent system bars.
 */
package com.alralio.animation.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.alralio.animation.model.SharedViewInfo;

public class AnimationUtils {

    private static final int ANIMATION_DURATION = 150;

    public static ViewPropertyAnimator fadeAlpha(View view, int alpha) {
        // The int alpha is widened to float, so 0 fades the view out and 1 fades it in, over 150
        // ms.
        return view.animate()
                .setDuration(ANIMATION_DURATION)
                .alpha(alpha);
    }

    public static Intent createSharedIntent(Context context, Class<? extends Activity> cls,
                                            SharedViewInfo viewInfo) {
        Intent intent = new Intent(context, cls);
        Bundle b = new Bundle();
        b.putParcelable("shared_view_key", viewInfo);
        intent.putExtras(b);
        return intent;
    }

    public static SharedViewInfo getSharedViewInfo(Bundle savedInstanceState) {
        // Reads the key that createSharedIntent writes; a null bundle or a missing key gives null.
        return savedInstanceState != null && savedInstanceState.containsKey("shared_view_key") ?
                (SharedViewInfo) savedInstanceState.getParcelable("shared_view_key") : null;
    }

    public static int adjustForTranslucentDecor(Resources resources, int value, int adjustment) {

        // getIdentifier returns 0 when the framework has no such bool, which counts as not
        // translucent. For example, a value of 100 with an adjustment of 24 then gives 76.
        int translucentId = resources.getIdentifier("config_enableTranslucentDecor", "bool", "android");
        boolean isTranslucent = translucentId != 0 && resources.getBoolean(translucentId);
        if (!isTranslucent) {
            value -= adjustment;
        }
        return value;
    }
}
