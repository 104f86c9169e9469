package com.bradero.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

/**
 * Specialized EditText that clears the IME_FLAG_NO_ENTER_ACTION flag
 */
public class ImeEditText extends EditText {

    /**
     * Constructor
     * @param context context object for this view
     */
    public ImeEditText(Context context) {
        super(context);
    }

    /**
     * Constructor
     * @param context context object for this view
     * @param attrs custom attributes
     */
    public ImeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Constructor
     * @param context context object for this view
     * @param attrs custom attributes
     * @param defStyle custom style
     */
    public ImeEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Lets the IME show its editor action even for multi-line text.
     */
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection ic = super.onCreateInputConnection(outAttrs);
        // Must follow super, which fills outAttrs. For multi-line text, super sets
        // IME_FLAG_NO_ENTER_ACTION, which replaces the action key with a newline. Clearing the
        // flag brings the action key back.
        outAttrs.imeOptions = outAttrs.imeOptions & ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        return ic;
    }

}
