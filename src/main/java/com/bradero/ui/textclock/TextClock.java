package com.bradero.ui.textclock;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;

/**
 * A TextClock with the time pattern set in two forms: styled (12-hour, with the am/pm marker) and
 * default (24-hour). The system time setting picks which one shows.
 */
@TargetApi(17)
public class TextClock extends android.widget.TextClock {

    public TextClock(Context context) {
        super(context);
    }

    public TextClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextClock(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setStyledPattern(CharSequence pattern) {
        setFormat12Hour(pattern);
    }

    public void setDefaultPattern(CharSequence pattern) {
        setFormat24Hour(pattern);
    }
}
