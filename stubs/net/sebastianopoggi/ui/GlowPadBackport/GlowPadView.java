// Stand-in for GlowPadView of the GlowPad backport (net.sebastianopoggi.ui.GlowPadBackport, not served): draws a
// round handle in the middle and the target drawables (from a typed array, given by setTargetResources or the
// layout's targetDrawables attribute) on a ring around it, target i at angle 360°·i/n counter-clockwise from the
// right (as the library places them); dragging the handle onto a target and lifting the finger triggers that
// target. ping() sends a ring out from the handle.
package net.sebastianopoggi.ui.GlowPadBackport;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class GlowPadView extends View {

    public interface OnTriggerListener {
        int NO_HANDLE = 0;
        int CENTER_HANDLE = 1;

        void onGrabbed(View v, int handle);

        void onReleased(View v, int handle);

        void onTrigger(View v, int target);

        void onGrabbedStateChange(View v, int handle);

        void onFinishFinalAnimation();
    }

    private OnTriggerListener onTriggerListener;
    private int[] targetResourceIds = new int[0];
    private Drawable[] targetDrawables = new Drawable[0];
    private int targetDescriptionsResourceId;
    private int directionDescriptionsResourceId;
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean grabbed;
    private float handleX, handleY;
    private float pingFraction = -1f;

    public GlowPadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handlePaint.setColor(0xFFFFFFFF);
        ringPaint.setColor(0xFFFFFFFF);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        // the library's targetDrawables, targetDescriptions and directionDescriptions attributes
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            // Names match in any namespace, and the library's other attributes, such as
            // handleDrawable, outerRingDrawable and outerRadius, are ignored here: the handle is a
            // fixed 32dp white disc and the ring a white circle at three quarters of the
            // half-size.
            String name = attrs.getAttributeName(i);
            if ("targetDrawables".equals(name)) {
                setTargetResources(attrs.getAttributeResourceValue(i, 0));
            } else if ("targetDescriptions".equals(name)) {
                setTargetDescriptionsResourceId(attrs.getAttributeResourceValue(i, 0));
            } else if ("directionDescriptions".equals(name)) {
                setDirectionDescriptionsResourceId(attrs.getAttributeResourceValue(i, 0));
            }
        }
    }

    public void setOnTriggerListener(OnTriggerListener listener) {
        onTriggerListener = listener;
    }

    public void setTargetResources(int resourceId) {
        TypedArray array = getResources().obtainTypedArray(resourceId);
        targetResourceIds = new int[array.length()];
        targetDrawables = new Drawable[array.length()];
        for (int i = 0; i < array.length(); i++) {
            targetResourceIds[i] = array.getResourceId(i, 0);
            targetDrawables[i] = targetResourceIds[i] != 0 ? getResources().getDrawable(targetResourceIds[i]) : null;
        }
        array.recycle();
        invalidate();
    }

    public void setTargetDescriptionsResourceId(int resourceId) {
        targetDescriptionsResourceId = resourceId;
    }

    public void setDirectionDescriptionsResourceId(int resourceId) {
        directionDescriptionsResourceId = resourceId;
    }

    public int getResourceIdForTarget(int index) {
        return targetResourceIds[index];
    }

    public void ping() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                pingFraction = animation.getAnimatedFraction() < 1f ? (Float) animation.getAnimatedValue() : -1f;
                invalidate();
            }
        });
        animator.start();
    }

    private float ringRadius() {
        return Math.min(getWidth(), getHeight()) / 2f * 0.75f;
    }

    private float handleRadius() {
        return 32 * getResources().getDisplayMetrics().density;
    }

    private float targetX(int i) {
        return getWidth() / 2f + ringRadius() * (float) Math.cos(2 * Math.PI * i / targetDrawables.length);
    }

    private float targetY(int i) {
        return getHeight() / 2f - ringRadius() * (float) Math.sin(2 * Math.PI * i / targetDrawables.length);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        if (pingFraction >= 0f) {
            ringPaint.setAlpha((int) (255 * (1f - pingFraction)));
            canvas.drawCircle(cx, cy, handleRadius() + (ringRadius() - handleRadius()) * pingFraction, ringPaint);
        }
        if (grabbed) {
            ringPaint.setAlpha(255);
            canvas.drawCircle(cx, cy, ringRadius(), ringPaint);
            int half = Math.round(handleRadius() * 0.75f);
            for (int i = 0; i < targetDrawables.length; i++) {
                if (targetDrawables[i] != null) {
                    int x = Math.round(targetX(i)), y = Math.round(targetY(i));
                    targetDrawables[i].setBounds(x - half, y - half, x + half, y + half);
                    targetDrawables[i].draw(canvas);
                }
            }
            canvas.drawCircle(handleX, handleY, handleRadius() / 2f, handlePaint);
        } else {
            canvas.drawCircle(cx, cy, handleRadius(), handlePaint);
        }
    }

    private int targetAt(float x, float y) {
        for (int i = 0; i < targetDrawables.length; i++) {
            // Here a target fires only if the finger lifts within one handle radius of its centre;
            // the library instead picks the target by the drag's angle once the handle has moved
            // past its snap distance.
            if (targetDrawables[i] != null && Math.hypot(x - targetX(i), y - targetY(i)) < handleRadius()) {
                return i;
            }
        }
        return -1;
    }

    private String description(int arrayId, int index) {
        if (arrayId == 0) {
            return null;
        }
        String[] descriptions = getResources().getStringArray(arrayId);
        return index < descriptions.length ? descriptions[index] : null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float x = ev.getX(), y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (Math.hypot(x - getWidth() / 2f, y - getHeight() / 2f) > handleRadius()) {
                    return false;
                }
                grabbed = true;
                handleX = x;
                handleY = y;
                String direction = description(directionDescriptionsResourceId, 0);
                if (direction != null) {
                    announceForAccessibility(direction);
                }
                if (onTriggerListener != null) {
                    onTriggerListener.onGrabbed(this, OnTriggerListener.CENTER_HANDLE);
                    onTriggerListener.onGrabbedStateChange(this, OnTriggerListener.CENTER_HANDLE);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                handleX = x;
                handleY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!grabbed) {
                    return false;
                }
                grabbed = false;
                int target = ev.getActionMasked() == MotionEvent.ACTION_UP ? targetAt(x, y) : -1;
                invalidate();
                if (target != -1) {
                    String description = description(targetDescriptionsResourceId, target);
                    if (description != null) {
                        announceForAccessibility(description);
                    }
                }
                if (onTriggerListener != null) {
                    if (target != -1) {
                        onTriggerListener.onTrigger(this, target);
                    }
                    onTriggerListener.onReleased(this, OnTriggerListener.CENTER_HANDLE);
                    onTriggerListener.onGrabbedStateChange(this, OnTriggerListener.NO_HANDLE);
                    // This stub calls onFinishFinalAnimation at once on release, after onTrigger,
                    // onReleased and onGrabbedStateChange, where the library calls it only when
                    // its reset animation ends.
                    onTriggerListener.onFinishFinalAnimation();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
