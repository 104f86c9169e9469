// Stand-in for the ripple backport's RippleDrawable (dreamers.graphics, not served): makeFor puts a drawable
// over the view's old background that draws a circle of the state colour spreading from the touch point
// (or from the centre) while the view is pressed.
package dreamers.graphics;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.MotionEvent;
import android.view.View;

public class RippleDrawable extends Drawable implements View.OnTouchListener {

    private final ColorStateList colorStateList;
    private final boolean originAtCenter;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float x, y, radius;
    private ValueAnimator animator;

    RippleDrawable(ColorStateList colorStateList, boolean originAtCenter) {
        this.colorStateList = colorStateList;
        this.originAtCenter = originAtCenter;
    }

    public static RippleDrawable makeFor(View view, ColorStateList colorStateList, boolean originAtCenter) {
        RippleDrawable ripple = new RippleDrawable(colorStateList, originAtCenter);
        Drawable background = view.getBackground();
        view.setBackground(background == null ? ripple : new LayerDrawable(new Drawable[]{background, ripple}));
        view.setOnTouchListener(ripple);
        return ripple;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                x = originAtCenter ? v.getWidth() / 2f : event.getX();
                y = originAtCenter ? v.getHeight() / 2f : event.getY();
                paint.setColor(colorStateList.getColorForState(new int[]{android.R.attr.state_pressed}, colorStateList.getDefaultColor()));
                if (animator != null) {
                    animator.cancel();
                }
                animator = ValueAnimator.ofFloat(0f, (float) Math.hypot(v.getWidth(), v.getHeight())).setDuration(400);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        radius = (Float) animation.getAnimatedValue();
                        invalidateSelf();
                    }
                });
                animator.start();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (animator != null) {
                    animator.cancel();
                }
                radius = 0;
                invalidateSelf();
                break;
        }
        return false;
    }

    @Override
    public void draw(Canvas canvas) {
        if (radius > 0) {
            canvas.save();
            canvas.clipRect(getBounds());
            canvas.drawCircle(x, y, radius, paint);
            canvas.restore();
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
