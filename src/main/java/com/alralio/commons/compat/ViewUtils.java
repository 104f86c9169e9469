/*
 * Static helpers that build, size and style views and drawables in code. Sizes are given in dp and
 * converted to pixels through DeviceUtils.dpToPx, then rounded. Drawables are tinted or faded on a
 * mutable copy, so other users of the same resource keep their look. Layout helpers set margins
 * first, then optional gravity, and only then attach the params to the view.
 */
package com.alralio.commons.compat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alralio.commons.model.Choice;
import com.alralio.commons.ui.NumberRangeFilter;

import java.util.List;

public class ViewUtils {
    /**
     * Register an onGlobalLayout listener in the specified view.
     *
     * @param view       View to register the listener to
     * @param runnable   Code handed to the listener.
     */
    public static void addLayoutListener(View view, Runnable runnable) {
        ViewTreeObserver vto = view.getViewTreeObserver();
        // Each call registers a new listener that receives both the view and the runnable.
        vto.addOnGlobalLayoutListener(new LayoutListener(view, runnable));
    }

    public static Drawable loadTintedIcon(Context c, int iconResId) {
        // Works on a copy because drawables loaded from one resource share state, and tinting the
        // original would tint them all.
        Drawable wallpaperIcon = mutableCopy(VersionCompat.getDrawable(c, iconResId));
        if (wallpaperIcon != null) {
            // SRC_IN keeps the icon's shape and transparency but paints every visible pixel white.
            wallpaperIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            // 180 out of 255 makes the icon about 71% opaque.
            wallpaperIcon.setAlpha(180);
        }
        return wallpaperIcon;
    }

    public static Drawable createOvalDrawable(int indicatorColor) {
        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        drawable.getPaint().setColor(indicatorColor);
        return drawable;
    }

    public static EditText createNumberEditText(Context applicationContext, float width, String minValue, String maxValue, String initialText) {
        EditText editText = new EditText(applicationContext) ;
        editText.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setMaxEms(10);
        // This filter array replaces any existing filters, so the range filter is the only one
        // applied.
        editText.setFilters(new InputFilter[]{new NumberRangeFilter(minValue, maxValue)});
        editText.setText(initialText);
        // The width argument is in dp. For example, 80 dp at density 2.0 becomes 160 px.
        editText.setWidth(Math.round(DeviceUtils.dpToPx(width, applicationContext)));
        return editText;
    }

    /**
     * Creates a RadioGroup and populates it with RadioButtons
     * for the provided choices.
     * @param orientation RadioGroup.HORIZONTAL or RadioGroup.VERTICAL
     */
    public static RadioGroup createRadioGroup(Context context, List<Choice> choices, int orientation) {
        // The array is sized from the list. The group holds each button as a child, so the array
        // is only needed while filling it.
        RadioButton[] radioButtons = new RadioButton[choices.size()];
        RadioGroup result = new RadioGroup(context);
        result.setOrientation(orientation);
        int i = 0;
        for (Choice choice : choices) {
            radioButtons[i] = new RadioButton(context);
            result.addView(radioButtons[i]);
            radioButtons[i].setText(choice.getTitle());
            // Each button's view id is the choice id, so the group's checked id maps straight back
            // to a choice. Duplicate choice ids would make that ambiguous.
            radioButtons[i++].setId(choice.getId());
        }
        return result;
    }

    public static TextView createTextView(Context context, CharSequence text) {
        TextView result = new TextView(context);
        result.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        result.setText(text);
        return result;
    }

    public static void setLayoutMargins(Context context, View view, int leftdp, int topdp, int rightdp, int bottomdp, Integer gravity) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Fresh wrap-content params are used, so any params the view already had are discarded.
        applyLayoutParams(context, view, lp, leftdp, topdp, rightdp, bottomdp, gravity);
    }

    public static void applyLayoutParams(Context context, View view, LinearLayout.LayoutParams lp, int leftdp, int topdp, int rightdp, int bottomdp, Integer gravity) {
        setMarginsDp(context, lp, leftdp, topdp, rightdp, bottomdp);
        // A null gravity leaves the params' existing gravity in place.
        if (gravity != null)
            lp.gravity = gravity;
        // The params are attached last, after margins and gravity, so the view receives them
        // complete.
        view.setLayoutParams(lp);
    }

    public static void setMarginsDp(Context context, ViewGroup.MarginLayoutParams lp, int leftdp, int topdp, int rightdp, int bottomdp) {
        // Each side is converted from dp on its own. For example, a margin of 8 dp at density 3.0
        // becomes 24 px.
        lp.setMargins(Math.round(DeviceUtils.dpToPx(leftdp, context)), Math.round(DeviceUtils.dpToPx(topdp, context)), Math.round(DeviceUtils.dpToPx(rightdp, context)), Math.round(DeviceUtils.dpToPx(bottomdp, context)));
    }

    public static void setPaddingDp(Context context, View view, int leftdp, int topdp, int rightdp, int bottomdp) {
        view.setPadding(Math.round(DeviceUtils.dpToPx(leftdp, context)), Math.round(DeviceUtils.dpToPx(topdp, context)), Math.round(DeviceUtils.dpToPx(rightdp, context)), Math.round(DeviceUtils.dpToPx(bottomdp, context)));
    }

    public static void setVisibilityState(View view, boolean condition, boolean surrogate) {
        // If the condition is true, the view is shown. Otherwise the surrogate flag chooses GONE,
        // which frees the layout space, or INVISIBLE, which keeps it.
        if (condition)
            view.setVisibility(View.VISIBLE);
        else if (surrogate)
            view.setVisibility(View.GONE);
        else
            view.setVisibility(View.INVISIBLE);
    }

    public static Drawable tintDrawable(Drawable d, int color) {
        // The caller gets a tinted copy, and the passed drawable keeps its original look.
        d = ViewUtils.mutableCopy(d);
        d.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return d;
    }

    public static int resolveThemeAttr(Context c, int resId) {
        TypedValue value = new TypedValue();
        c.getTheme().resolveAttribute(resId, value, true);
        // resolveRefs=true follows references to the final value. For an attribute the theme
        // lacks, data stays at the TypedValue default of 0.
        return value.data;
    }

    public static Drawable mutableCopy(Drawable d) {
        // Wraps the drawable, makes the wrapper mutable, then builds a new instance from its
        // constant state, so the returned drawable is separate from the one passed in.
        return android.support.v4.graphics.drawable.DrawableCompat.wrap(d).mutate().getConstantState().newDrawable();
    }
}
