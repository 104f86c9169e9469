/*
 * A TextView that takes its typefaces from the shared Typefaces helper. Each constructor applies
 * the default face. setTextStyle then changes the typeface and, for most styles, the text size
 * according to a TextStyle value, and stores the chosen style in a field.
 */
package com.alralio.commons.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import com.alralio.commons.ui.Typefaces;

/**
 * Extension of regular TextView that adheres to material's typography styles.
 */
public class MaterialTextView extends TextView {

  private TextStyle style = TextStyle.DEFAULT;

  public MaterialTextView(Context context) {
    super(context);
    applyTypeface();
  }

  public MaterialTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    applyTypeface();
  }

  public MaterialTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    applyTypeface();
  }

  @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
  private void applyTypeface() {
    setTypeface(Typefaces.getDefault(getContext()));
  }

  /**
   * Changes the style of the text.
   *
   * @param style The style of the text.
   */
  public void setTextStyle(TextStyle style) {
    this.style = style;
    switch (style) {
      case BODY_1:
        setTypeface(Typefaces.getRegular(getContext()));
        // setTextSize with a bare number uses scaled pixels, so 14 here means 14sp and follows the
        // user's font scale.
        setTextSize(14);
        break;
      case BODY_2:
        setTypeface(Typefaces.getDefault(getContext()));
        setTextSize(14);
        break;
      case CAPTION:
        setTypeface(Typefaces.getRegular(getContext()));
        setTextSize(12);
        break;
      case SUBHEAD:
        setTypeface(Typefaces.getDefault(getContext()));
        setTextSize(16);
        break;
      case TITLE:
        setTypeface(Typefaces.getDefault(getContext()));
        setTextSize(20);
        break;
      // REGULAR and DEFAULT change only the typeface and keep whatever size was set before.
      case REGULAR:
        setTypeface(Typefaces.getRegular(getContext()));
        break;
      case DEFAULT:
      default:
        setTypeface(Typefaces.getDefault(getContext()));
        break;
    }
  }
}
