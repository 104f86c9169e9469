/*
 * A borderless text button. Each constructor applies a 14sp uppercase style with the button
 * typeface, removes the background and sets a state-based text color. Every measure pass then pins
 * the layout height to 36dp. Uppercasing uses the platform all-caps where UiUtils reports support
 * for it, and otherwise a transformation that uppercases with the configuration locale.
 */
package com.bradero.ui.widgets;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.alralio.commons.ui.Typefaces;
import com.bradero.main.ColorResources;
import com.bradero.utils.AndroidUtils;
import com.bradero.utils.UiUtils;

import java.util.Locale;

/**
 * Highlighted text button with no background
 *
 */
public class MaterialTextButton extends Button {

  public MaterialTextButton(Context context) {
    super(context);
    applyStyle();
  }

  public MaterialTextButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    applyStyle();
  }

  public MaterialTextButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    applyStyle();
  }

  @SuppressLint("ResourceAsColor")
  @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
  private void applyStyle() {
    // Setting style
    setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    if (UiUtils.supportsAllCaps){
      setAllCaps(true);
    } else {
      setTransformationMethod(allCapsTransformation);
    }
    setTypeface(Typefaces.getButtonTypeface(getContext()));
    UiUtils.setViewBackground(this, null);
    // Passes a color resource id, not a color value, because setPrimaryColor resolves it through
    // getResources().getColor.
    setPrimaryColor(ColorResources.material_button_color_highlighted);
  }

  // Color of the text when the button is enabled, default is highlighted color
  public void setPrimaryColor(int color) {
    // The first matching state wins, in order. Pressed is black whether or not the button is
    // enabled, enabled uses the given color whether selected or not, and disabled uses grey_700.
    ColorStateList colorStateList = new ColorStateList(
      new int[][]{
        new int[]{android.R.attr.state_pressed},
        new int[]{android.R.attr.state_selected, android.R.attr.state_enabled},
        new int[]{-android.R.attr.state_selected, android.R.attr.state_enabled},
        new int[]{-android.R.attr.state_enabled}
      },
      new int[]{
        Color.BLACK, // Pressed
        getResources().getColor(color),
        getResources().getColor(color),
        getResources().getColor(ColorResources.grey_700)
      }
    );
    setTextColor(colorStateList);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    // The cast assumes the parent supplies MarginLayoutParams. Because the height is overwritten
    // on every measure, a height from XML has no lasting effect.
    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.getLayoutParams();
    // Fixed 36dp button height
    params.height = Math.round(AndroidUtils.dpToPx(36, getContext()));
    setLayoutParams(params);
  }
    /**
     * Field initializers run after the Button super constructor but before the constructor calls
     * applyStyle, so this field is set when applyStyle needs it. The locale is read only once,
     * when the button is built.
     */
    private final TransformationMethod allCapsTransformation = new TransformationMethod() {
        private final Locale locale = getResources().getConfiguration().locale;
        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            // A null source stays null.
            return source != null ? source.toString().toUpperCase(locale) : null;
        }
        @Override
        public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction,
                                   Rect previouslyFocusedRect) {}
    };

}
