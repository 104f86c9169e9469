package com.bradero.ui.widgets;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 *
 * {@link android.widget.TextView} that resizes its font to fit the view's width
 *
 */
public class FontFitTextView extends TextView {

    private Paint paint;
    /**
     * Captured at construction from XML or the default. fitTextToWidth never sets a size above it,
     * or above 200 px.
     */
    private float originalTextSize = 0;

    /**
     * Constructor
     * @param context context to use for this object
     */
    public FontFitTextView(Context context) {
        super(context);
        initPaint();
    }

    /**
     * Constructor
     * @param context context to use for this object
     * @param attrs attributes sets
     */
    public FontFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    /**
     *  Helper method to initialize the paint that'll be used to measure width.
     *  Uses the original text size from XML or set with {@link #setTextSize(float)}
     */
    private void initPaint() {
        // Create a paint to measure text width
        paint = new Paint();

        // Copy paint from TextView for best defaults
        paint.set(this.getPaint());

        // In case textSize is set in code
        originalTextSize = this.getTextSize();
    }

    /**
     * Given a string and a width, will find appropriate font size and set it properly
     * @param text text to be displayed
     * @param width maximum available space. This decides if it should resize the text
     */
    private void fitTextToWidth(String text, int width) {
        // Min Text Size = 2 px
        float minTextSize = 2;

        // Max Text Size = original text size capped at 200, or 200 when there is no original text size
        float maxTextSize = originalTextSize > 0 ? Math.min(200, originalTextSize) : 200;

        // Get available width, this includes our computed 'wrap_content' textView's dimension
        int availableWidth = width - this.getPaddingLeft() - this.getPaddingRight();

        // Binary-search for best appropriate font size
        if (width > 0) {
            // Copy the TextView's current paint before measuring
            paint.set(this.getPaint());

            // Each pass halves the range. From 2 to 40 px (38 px wide) it takes 7 passes to reach
            // 0.5 px or less. minTextSize only moves to sizes that measure below availableWidth,
            // except the starting 2 px, which is used even when it does not fit.
            while (maxTextSize - minTextSize > 0.5f) {
                float testTextSize = (maxTextSize + minTextSize) / 2.0f;

                // Update paint's text size for CURRENT testTextSize
                paint.setTextSize(testTextSize);

                // Compute measured text's width based on paint
                float testTextWidth = paint.measureText(text);

                // Test against available width and adjust search boundary
                if (testTextWidth >= availableWidth)
                    maxTextSize = testTextSize;
                else
                    minTextSize = testTextSize;
            }

            // Finally, text size
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize);
        }
    }

    /**
     * If the text view's {@link android.widget.TextView.BufferType} is
     * {@link android.widget.TextView.BufferType#SPANNABLE}, the text that
     * is measured will not include any {@link android.text.style.CharacterStyle}
     * and {@link android.text.style.ParagraphStyle} spans (and thus not include
     * scalable spans such as {@link android.text.style.AbsoluteSizeSpan} and
     * {@link android.text.style.RelativeSizeSpan} unless you take these measures into account.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Height comes from super's measurement, taken before fitTextToWidth changes the text
        // size.
        int height = getMeasuredHeight();
        fitTextToWidth(getText().toString(), parentWidth);
        // The measured width is always the full spec size, even for wrap_content.
        setMeasuredDimension(parentWidth, height);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before,
                                 int after) {
        // getWidth() is 0 before the first layout. Text set then is not fitted until onSizeChanged
        // or onMeasure.
        fitTextToWidth(text.toString(), getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Height-only changes do not refit.
        if (w != oldw) {
            fitTextToWidth(getText().toString(), w);
        }
    }
}
