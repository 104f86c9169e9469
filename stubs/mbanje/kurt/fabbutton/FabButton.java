// Stand-in for FabButton (mbanje.kurt.fabbutton, not served): a round button in the accent colour that draws a
// progress ring (0-100) around its edge while progress is shown; hideProgressOnComplete hides the ring once
// progress reaches 100, and resetIcon clears the ring.
package mbanje.kurt.fabbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

public class FabButton extends FrameLayout {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();
    private float progress;
    private boolean showProgress;
    private boolean hideProgressOnComplete;

    public FabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setClickable(true);
        TypedValue value = new TypedValue();
        // attrs reaches only FrameLayout, so the layout's android:color, android:src and fbb_
        // settings are ignored, though the library applies them; the fill is the theme accent and
        // the ring a fixed white 4dp stroke.
        int color = context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true) ? value.data : 0xFFFF4081;
        circlePaint.setColor(color);
        ringPaint.setColor(0xFFFFFFFF);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        if (hideProgressOnComplete && progress >= 100) {
            showProgress = false;
        }
        invalidate();
    }

    public void showProgress(boolean show) {
        showProgress = show;
        invalidate();
    }

    public void hideProgressOnComplete(boolean hide) {
        hideProgressOnComplete = hide;
    }

    public void resetIcon() {
        progress = 0;
        showProgress = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = ringPaint.getStrokeWidth();
        ringBounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(ringBounds, circlePaint);
        if (showProgress) {
            canvas.drawArc(ringBounds, -90, 360 * Math.min(progress, 100) / 100f, false, ringPaint);
        }
        super.onDraw(canvas);
    }
}
