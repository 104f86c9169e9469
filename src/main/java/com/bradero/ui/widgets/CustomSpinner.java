/*
 * A Spinner whose two setSelection overloads first reset a private previous-selection field it
 * inherits from AdapterView, and then run the normal selection. Because the old position is set to
 * INVALID_POSITION, the framework's old-versus-new comparison sees a change, even when the same
 * position is chosen again.
 */
package com.bradero.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

import com.bradero.main.App;
import com.bradero.main.LogType;

import java.lang.reflect.Field;

/**
 * Spinner that forgets its previous selection before every selection change.
 */
public class CustomSpinner extends Spinner{
    public CustomSpinner(Context context) {
        super(context);
    }
    public CustomSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public void setSelection(int position) {
        // The reset must come before super, so that the selection logic reads INVALID_POSITION as
        // the old value.
        ignoreOldSelection();
        super.setSelection(position);
    }
    @Override
    public void setSelection(int position, boolean animate) {
        ignoreOldSelection();
        super.setSelection(position, animate);
    }
    // Resets AdapterView's private mOldSelectedPosition through reflection
    private void ignoreOldSelection() {
        try {
            // The field is looked up three superclasses above the runtime class, which is
            // AdapterView only when the object's class is CustomSpinner itself.
            Field field = getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredField("mOldSelectedPosition");
            field.setAccessible(true);
            field.setInt(this, INVALID_POSITION);
        } catch (Exception e) {
            // A lookup or access failure is only logged, and the caller's setSelection still runs
            // without the reset.
            App.log("CustomSpinner - Error on ignoreOldSelectionByReflection(): "+e.getMessage(), LogType.LOG_TYPE_E);
        }
    }
}
