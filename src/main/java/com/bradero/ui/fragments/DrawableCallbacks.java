/*
 * Contract for a receiver of start and end drawables and a visibility flag.
 */
package com.bradero.ui.fragments;

import android.graphics.drawable.Drawable;

public interface DrawableCallbacks {
    void setStartDrawable(Drawable drawable);
    void setEndDrawable(Drawable drawable);
    void setVisibleState(boolean visible);
}
