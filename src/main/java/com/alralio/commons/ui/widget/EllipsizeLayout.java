/*
 * Measures a horizontal row at an exact width and, when the children together are wider than that
 * width, lowers the max width of the single ellipsizing TextView so the row fits. Children are
 * first measured with the available width in UNSPECIFIED mode, and their measured widths plus
 * horizontal margins are summed. If any child has a weight, has no layout params, or a second
 * ellipsizing TextView appears, no width is changed. The normal LinearLayout measurement runs
 * afterward in every case, using any cap set here.
 */
package com.alralio.commons.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * LinearLayout that ellipsizes its text when limited horizontal space is available.
 */
public class EllipsizeLayout extends LinearLayout {

  public EllipsizeLayout(Context context) {
    this(context, null);
  }

  public EllipsizeLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Haven't measured anything, figure out what to do
    // We only know how to handle horizontal linear layouts
    // with EXACTLY mode.
    if (getOrientation() == HORIZONTAL &&
        MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
      TextView autoEllipsizedTextView = null;
      boolean isWeightedSet = false;
      int childCount = getChildCount();
      int size = MeasureSpec.getSize(widthMeasureSpec);
      // UNSPECIFIED lets each child report its full natural width, so the sum shows how far the
      // row overflows.
      int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec),
          MeasureSpec.UNSPECIFIED);
      int childFrameWidth = 0;

      for (int i = 0; i < childCount && !isWeightedSet; i++) {
        View child = getChildAt(i);
        int childWidthSize = 0;
        if (child != null && child.getVisibility() != GONE) {
          if (child instanceof TextView) {
            final TextView textView = (TextView) child;
            // only one text view should be ellipsized...
            final TextUtils.TruncateAt ellipsize = textView.getEllipsize();
            if (ellipsize != null) {
              if (autoEllipsizedTextView == null) {
                autoEllipsizedTextView = textView;
                // Clears any cap from an earlier pass, so this pass measures the natural width and
                // a past shrink does not stick.
                textView.setMaxWidth(Integer.MAX_VALUE);
              } else {
                // A second ellipsizing view stops the loop and cancels the adjustment, because
                // only one view's cap is ever changed.
                isWeightedSet = true;
              }
            }
          }

          // do the measurement, the results are cached
          measureChildWithMargins(child, childWidthMeasureSpec, 0, heightMeasureSpec, 0);
          final LinearLayout.LayoutParams childLayoutParams = (LinearLayout.LayoutParams) child
              .getLayoutParams();

          // if any view is weighted, we abandon the entire strategy
          if (childLayoutParams != null) {
            // Once any weight is seen the flag stays set, and the loop ends after this child.
            isWeightedSet |= childLayoutParams.weight > 0;
            childWidthSize = child.getMeasuredWidth() + childLayoutParams.leftMargin +
                childLayoutParams.rightMargin;
          } else {
            isWeightedSet = true;
          }

          childFrameWidth += childWidthSize;
        }
      }

      // Example: exact width 300 and children totalling 360 give a diff of 60, so an ellipsizing
      // view measured at 200 gets a max width of 140. If the diff is larger than that view's
      // width, the cap is clamped to 0.
      if (!isWeightedSet && autoEllipsizedTextView != null && childFrameWidth != 0) {
        final int diff = childFrameWidth - size;
        if (diff > 0) {
          final int newWidth = autoEllipsizedTextView.getMeasuredWidth() - diff;
          autoEllipsizedTextView.setMaxWidth(newWidth >= 0 ? newWidth : 0);
        }
      }
    }

    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
}
