/*
 * Exposes the device's API level as static flags computed once when the class loads, and loads
 * drawables through whichever Context API those flags allow.
 */
package com.alralio.commons.compat;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;

public class VersionCompat {

	/**
	 * Each flag compares against this value once, e.g. on API 19 hasKitKat and every older flag
	 * are true while hasLollipop is false.
	 */
	public final static int sdkInt = Build.VERSION.SDK_INT;

	public final static boolean hasLollipop = sdkInt >= Build.VERSION_CODES.LOLLIPOP;
	public final static boolean hasKitKat = sdkInt >= Build.VERSION_CODES.KITKAT;
	public final static boolean hasJellyBeanMr2 = sdkInt >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    public final static boolean hasJellyBeanMr1 = sdkInt >= Build.VERSION_CODES.JELLY_BEAN_MR1;
	public final static boolean hasJellyBean = sdkInt >= Build.VERSION_CODES.JELLY_BEAN;
	public final static boolean hasIceCreamSandwich = sdkInt >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
	public final static boolean hasHoneycombMr1 = sdkInt >= Build.VERSION_CODES.HONEYCOMB_MR1;
	
	// group determinations
	public final static boolean hasIceCreamSandwichOnly = sdkInt >= 14 && sdkInt < 16;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static Drawable getDrawable(Context context, int drawable) {
        // On API 21 and later this calls Context.getDrawable, and older devices fall back to
        // Resources.getDrawable, so the TargetApi annotation covers only the guarded branch.
        if (hasLollipop)
            return context.getDrawable(drawable);
        else
            return context.getResources().getDrawable(drawable);
    }


}
