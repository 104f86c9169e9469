/*
 * Deprecated abstract LinearLayout base for trigger views; its constructors only forward to
 * LinearLayout's.
 */
package com.bradero.ui.triggers;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

@Deprecated
public abstract class TriggerView extends LinearLayout {

    /**
     * Not assigned anywhere in this class, so subclasses must set it before they use it.
     */
    protected TriggerViewCallbacks callbacks;

    public TriggerView(Context context) {
        super(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public TriggerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public TriggerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
