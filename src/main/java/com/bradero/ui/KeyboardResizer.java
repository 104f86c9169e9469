/*
 * Shrinks an activity's content view when the visible window area drops by more than a quarter of
 * the root height, as when a soft keyboard appears, and restores the full height otherwise. assist
 * attaches a global layout listener, so the check runs again on every layout pass.
 */
package com.bradero.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyboardResizer {

    private int lastVisibleHeight;
    private View contentView;
    private FrameLayout.LayoutParams contentParams;

    public static void assist(Activity activity) {
        new KeyboardResizer(activity);
    }

    private KeyboardResizer(Activity activity) {
        FrameLayout content = (FrameLayout) activity
                .findViewById(android.R.id.content);
        contentView = content.getChildAt(0);

        contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        possiblyResize();
                    }
                });
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    final void possiblyResize() {
        int visible = computeVisibleHeight();
        // Acts only when the value has changed. For example, root 2000 and visible bottom 1200
        // give shift 800, which is over 500, so the height becomes 1200. A shift of 300 restores
        // 2000.
        if (visible != lastVisibleHeight) {
            int all = contentView.getRootView().getHeight();
            int shift = all - visible;
            if (shift > all / 4) {
                contentParams.height = all - shift;
            } else {
                contentParams.height = all;
            }
            contentView.requestLayout();
            lastVisibleHeight = visible;
        }
    }

    private int computeVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return r.bottom;
    }
}
