/*
 * Builds and styles the views that screens assemble: preference rows, icon spinners, buttons,
 * checkable items, radio groups, seek bars, wizard items, placeholders and footers. Most methods
 * either inflate a layout resource without attaching it, leaving the caller to add the result, or
 * construct a widget in code with explicit layout params. Styling follows the app theme:
 * App.isDarkTheme picks white tints or dark layouts, and theme attributes resolved through
 * inherited helpers supply highlight and overflow colours. The only state is a static cache of the
 * tinted overflow icon.
 */
package com.bradero.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alralio.commons.compat.ViewUtils;
import com.alralio.commons.model.Choice;
import com.nhaarman.listviewanimations.ArrayAdapter;
import com.bradero.main.App;
import com.bradero.main.ArrayRes;
import com.bradero.main.AttrResources;
import com.bradero.main.ColorResources;
import com.bradero.main.DimenIds;
import com.bradero.main.DrawableIds;
import com.bradero.main.LayoutIds;
import com.bradero.main.ResourceIds;
import com.bradero.main.StringResources;
import com.bradero.ui.RowViews;
import com.bradero.ui.listviewitems.ListItem;
import com.bradero.ui.widgets.MaterialTextButton;
import com.bradero.ui.widgets.OffsetSeekBar;

import dreamers.graphics.RippleDrawable;

import java.util.List;

public class ViewFactory extends ViewUtils {

    /**
     * Tinted overflow icon shared by every caller for the life of the process; set on the first
     * call to getTintedOverflowIcon and never cleared.
     */
    private static Drawable overflowIcon;

    /**
     * Tints a mutable copy of d with the theme's overflow button colour once and caches it. Later
     * calls return the cached icon and ignore both arguments, so a theme change after the first
     * call does not recolour it.
     */
    public static Drawable getTintedOverflowIcon(Context context, Drawable d) {
        if (overflowIcon == null) {
            overflowIcon = mutableCopy(d);
            overflowIcon.setColorFilter(resolveThemeAttr(context, AttrResources.extension_overflow_button_color), PorterDuff.Mode.SRC_IN);
        }

        return overflowIcon;
    }

    /**
     * Starts a fade of the item's view to alpha 0. The ItemFadeOutListener receives the adapter,
     * the visible item count and the additional item, while listItem itself is used here only for
     * its view.
     */
    public static void fadeOutAndRemove(Context context, ArrayAdapter<ListItem> arrayAdapter, final ListItem listItem, final int currentVisibleItemCount, final ListItem additionalItem) {
        View v = listItem.getView();

        // fade out the item's view
        v.animate().alpha(0f).setListener(new ItemFadeOutListener(context, arrayAdapter,
                currentVisibleItemCount, additionalItem));
    }

    /**
     * Returns a listener that opens a new colour and icon picker dialog on every click. The active
     * colour, indicator and icon are captured when the listener is made, so later clicks still
     * preselect those values until a new listener is created.
     */
    public static View.OnClickListener createColorPickerClickListener(final Activity activity, final int mActiveColor, final int activeIndicator, final int activeIcon, final com.android.colorpicker.OnColorIconSelectedListener listener) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon choices start with activeIndicator, followed by fixed drawables; the
                // last argument is 3 on small devices, 1 on tablets and 2 otherwise.
                com.android.colorpicker.ColorIconPickerDialog cal = com.android.colorpicker.ColorIconPickerDialog.newInstance(
                        StringResources.color_picker_default_title,
                        activity.getResources().getIntArray(ArrayRes.material_700_color_values),
                        mActiveColor,
                        StringResources.color_picker_select_icon_title,
                        new int[]{
                                activeIndicator, DrawableIds.ic_coffee_white_24dp, DrawableIds.ic_favorite_white_24dp,
                                DrawableIds.ic_bookmark_white_24dp, DrawableIds.ic_redeem_white_24dp, DrawableIds.ic_shopping_cart_white_24dp,
                                DrawableIds.ic_wallet_travel_white_24dp, DrawableIds.ic_plane_white_24dp, DrawableIds.ic_directions_car_white_24dp,
                                DrawableIds.ic_directions_bus_white_24dp, DrawableIds.ic_directions_bike_white_24dp, DrawableIds.ic_directions_walk_white_24dp,
                                DrawableIds.ic_pill_white_24dp, DrawableIds.ic_local_restaurant_white_24dp, DrawableIds.ic_empty_transparent_24dp},
                        activeIcon,
                        5,
                        AndroidUtils.isSmallDevice() ? 3 :
                                AndroidUtils.isTablet() ? 1 : 2
                );
                cal.setOnColorIconSelectedListener(listener);
                // Shown through the activity's platform fragment manager under the tag "cal"; each
                // click creates and shows another dialog instance.
                cal.show(activity.getFragmentManager(), "cal");
            }
        };
    }

    /**
     * Plain preference row: no icon and the action button hidden.
     */
    public static RowViews inflatePreferenceItem(LayoutInflater inflater, ViewGroup parent, String title, String summary, View.OnClickListener clickListener) {
        return inflatePreferenceItemWithIcon(inflater, parent, null, title, summary, false, clickListener);
    }

    /**
     * Inflates a preference row without attaching it and fills a RowViews holder. iconResIds.first
     * is the icon drawable, which gets tinted, and iconResIds.second goes to createOvalDrawable
     * for the icon's background; when iconResIds is null the icon field is left unassigned and the
     * icon keeps the layout's visibility.
     */
    public static RowViews inflatePreferenceItemWithIcon(LayoutInflater inflater, ViewGroup parent, Pair<Integer, Integer> iconResIds, String title, String summary, boolean hasActionButton, View.OnClickListener clickListener) {
        RowViews viewHolder = new RowViews();
        viewHolder.container = (ViewGroup) inflater.inflate(LayoutIds.view_preference_child_item, parent, false);

        if (iconResIds != null) {
            viewHolder.icon = (ImageView) viewHolder.container.findViewById(ResourceIds.icon);
            viewHolder.icon.setVisibility(View.VISIBLE);

            Drawable iconDrawable = loadTintedIcon(inflater.getContext(), iconResIds.first);
            // A null tinted icon leaves the image view's existing drawable in place, while the
            // oval background below is still set.
            if (iconDrawable != null) {
                viewHolder.icon.setImageDrawable(iconDrawable);
            }

            UiUtils.setViewBackground(viewHolder.icon, createOvalDrawable(iconResIds.second));


        }

        // Rows without a listener get neither a click handler nor a ripple background.
        if (clickListener != null) {
            viewHolder.container.setOnClickListener(clickListener);
            ColorStateList ripple = inflater.getContext().getResources().getColorStateList(ColorResources.ripple_colors_state);
            RippleDrawable.makeFor(viewHolder.container, ripple, false);
        }

        viewHolder.title = (TextView) viewHolder.container.findViewById(android.R.id.title);
        viewHolder.title.setText(title);

        viewHolder.subtitle = (TextView) viewHolder.container.findViewById(android.R.id.summary);
        // With no summary the subtitle is removed from layout and the title is centred vertically;
        // this assumes the title sits in a RelativeLayout, since the cast to
        // RelativeLayout.LayoutParams would otherwise throw.
        if (TextUtils.isEmpty(summary)) {
            viewHolder.subtitle.setVisibility(View.GONE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewHolder.title.getLayoutParams();
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
        } else {
            viewHolder.subtitle.setText(summary);
        }

        viewHolder.actionButton = (ImageButton) viewHolder.container.findViewById(ResourceIds.image_button);
        // The settings icon is set even when the button is hidden below.
        viewHolder.actionButton.setImageDrawable(loadTintedDrawable(inflater.getContext(), DrawableIds.ic_action_settings, false));

        // With an action button the container's right padding becomes 0, so the button is not
        // inset by it; otherwise the button is GONE and the padding is kept.
        if (hasActionButton)
            viewHolder.container.setPadding(viewHolder.container.getPaddingLeft(), viewHolder.container.getPaddingTop(), 0, viewHolder.container.getPaddingBottom());
        else
            viewHolder.actionButton.setVisibility(View.GONE);

        return viewHolder;
    }

    /**
     * Inflates a row holding an icon and a spinner and returns the root together with the spinner.
     * With attachToRoot true the inflater returns parent, so parent must then be a LinearLayout
     * that contains these ids.
     */
    public static Pair<LinearLayout, Spinner> createSpinnerWithIcon(Context context, LayoutInflater inflater, ViewGroup parent, boolean attachToRoot, int iconDrawable) {
        LinearLayout view = (LinearLayout) inflater.inflate(LayoutIds.custom_item_spinner_with_imageview, parent, attachToRoot);
        Spinner spinner = (Spinner) view.findViewById(ResourceIds.generic_spinner);
        ImageView imageView = (ImageView) view.findViewById(ResourceIds.generic_imageview);

        Drawable d = context.getResources().getDrawable(iconDrawable);

        // In the dark theme the icon is tinted white; in the light theme it keeps its own colours.
        if (App.isDarkTheme())
            d.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        imageView.setImageDrawable(d);

        return new Pair<>(view, spinner);
    }

    /**
     * Inflates a left-aligned, mixed-case transparent button. When hasInnerPadding is true the
     * button's params must be margin params, which needs a non-null parent whose params support
     * margins; the button then fills the width and takes the MaterialNegativePadding dimension as
     * its top margin, rounded to whole pixels.
     */
    public static Button createFlatButton(Resources res, LayoutInflater inflater, ViewGroup parent, boolean hasInnerPadding) {
        Button btn = (Button) inflater.inflate(LayoutIds.custom_item_button_transparent_flat, parent, false);
        btn.setAllCaps(false);

        if (hasInnerPadding) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) btn.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.topMargin = Math.round(res.getDimension(DimenIds.MaterialNegativePadding));
            btn.setLayoutParams(lp);
        }

        btn.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        return btn;
    }

    /**
     * Inflates a radio-style or checkbox-style CheckedTextView and sets its text.
     */
    public static CheckedTextView createCheckableItem(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot, String title, boolean isRadio) {
        CheckedTextView checkBox;

        if (isRadio)
            checkBox = (CheckedTextView) inflater.inflate(LayoutIds.custom_item_radiobutton, parent, attachToRoot);
        else
            checkBox = (CheckedTextView) inflater.inflate(LayoutIds.custom_item_checkbox, parent, attachToRoot);
        checkBox.setText(title);

        return checkBox;
    }

    /**
     * Builds a RadioGroup in code holding one radio-style item per choice, in list order, and
     * returns the group with the items in an array of the same order. Each item's view id is the
     * choice's id, so duplicate choice ids give views sharing one id; an empty list gives an empty
     * group and an empty array.
     */
    public static Pair<RadioGroup, CheckedTextView[]> createRadioGroup(Context context, LayoutInflater inflater, List<Choice> items) {
        CheckedTextView[] radioButtons = new CheckedTextView[items.size()];

        int i = 0;

        RadioGroup radioGroup = new RadioGroup(context);
        for (Choice item : items) {
            // The group is passed as parent only so the item gets fitting layout params; it is
            // attached by addView below.
            CheckedTextView radioButton = createCheckableItem(inflater, radioGroup, false, item.getTitle(), true);

            radioButtons[i] = radioButton;
            radioGroup.addView(radioButton);
            radioButton.setText(item.getTitle());
            radioButton.setId(item.getId());
            i++;
        }

        return new Pair<RadioGroup, CheckedTextView[]>(radioGroup, radioButtons);
    }

    /**
     * Full-width seek bar built in code with its range set by setMinMax; the caller adds it to a
     * layout.
     */
    public static OffsetSeekBar createMinMaxView(Context context, int minValue, int maxValue) {
        OffsetSeekBar seekBar = new OffsetSeekBar(context);

        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        seekBar.setLayoutParams(lp);
        seekBar.setMinMax(minValue, maxValue);

        return seekBar;
    }

    /**
     * Borderless image button: setting the background to null drops the platform button frame, and
     * in the dark theme the image is tinted white.
     */
    public static ImageButton createImageButton(Context context, int src) {
        final ImageButton button = new ImageButton(context);

        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        button.setLayoutParams(lp);
        button.setImageResource(src);

        UiUtils.setViewBackground(button, null);

        if (App.isDarkTheme())
            button.getDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        return button;
    }

    /**
     * Creates a wrap-content text button in code. A gravity is only kept in LinearLayout params,
     * so it takes effect only when the button is added to a LinearLayout; null gives plain params
     * with no gravity.
     */
    public static MaterialTextButton createMaterialTextButton(Context context, String text, Integer layoutGravity) {
        MaterialTextButton flatButton = new MaterialTextButton(context);

        ViewGroup.LayoutParams lp;
        if (layoutGravity == null)
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        else {
            lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ((LinearLayout.LayoutParams)lp).gravity = layoutGravity;
        }
        flatButton.setLayoutParams(lp);
        flatButton.setText(text);

        return flatButton;
    }

    /**
     * Both layout helpers inflate against parent for its layout params without attaching the
     * result.
     */
    public static LinearLayout createHorizontalLayout(LayoutInflater inflater, ViewGroup parent) {
        return (LinearLayout) inflater.inflate(LayoutIds.custom_item_layout_horizontal, parent, false);
    }

    public static ViewGroup createVerticalLayout(LayoutInflater inflater, ViewGroup parent) {
        return (ViewGroup) inflater.inflate(LayoutIds.custom_item_layout_vertical, parent, false);
    }

    public static TextView createWizardTitle(LayoutInflater inflater, ViewGroup parent, String title) {
        TextView titleTextView = (TextView)inflater.inflate(LayoutIds.custom_item_textview_wizard_title, parent, false);
        titleTextView.setText(title);
        return titleTextView;
    }

    /**
     * Status text built in code: full width, height fitting the text, default styling.
     */
    public static TextView createStatusText(Context context, String text) {
        TextView statusTextView = new TextView(context);
        statusTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        statusTextView.setText(text);
        return statusTextView;
    }

    /**
     * Inflates the dark or light template item to match the theme. A positive marginDp becomes the
     * top margin in pixels, which needs LinearLayout params, so parent must be a LinearLayout;
     * zero or a negative value keeps the layout's own margin.
     */
    public static View createWizardTemplateItem(Context context, LayoutInflater inflater, ViewGroup parent, int marginDp, String title, int iconSrc) {
        View view;

        if (App.isDarkTheme()) {
            view = inflater.inflate(LayoutIds.fragment_wizard_template_item_dark, parent, false);
        } else
            view = inflater.inflate(LayoutIds.fragment_wizard_template_item, parent, false);

        if (marginDp > 0) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
            lp.topMargin = Math.round(AndroidUtils.dpToPx2(marginDp, context));
            view.setLayoutParams(lp);
        }

        TextView tv = (TextView) view.findViewById(ResourceIds.title);
        // An empty or null title hides the title view entirely; otherwise the title is indented by
        // 8 dp on the left and drawn in the accent colour.
        if (TextUtils.isEmpty(title))
            tv.setVisibility(View.GONE);
        else {
            tv.setText(title);
            tv.setPadding(Math.round(AndroidUtils.dpToPx2(8, context)), 0, 0, 0);
            tv.setTextColor(context.getResources().getColor(ColorResources.accent));
        }

        return view;
    }

    /**
     * Tints d in place with the theme's highlight text colour; every holder of the same drawable
     * object sees the change.
     */
    public static void applyHighlightTint(Context context, Drawable d) {
        d.setColorFilter(resolveThemeAttr(context, AttrResources.text_color_highlight), PorterDuff.Mode.SRC_IN);
    }

    /**
     * Loads a drawable and tints it with the highlight text colour. When isMutable is true the
     * tint goes onto mutableCopy's result instead of the loaded drawable.
     */
    public static Drawable loadTintedDrawable(Context context, int drawableResId, boolean isMutable) {
        Drawable d = UiUtils.getDrawable(context, drawableResId);
        if(isMutable)
            d = mutableCopy(d);
        d.setColorFilter(resolveThemeAttr(context, AttrResources.text_color_highlight), PorterDuff.Mode.SRC_IN);

        return d;
    }


    /**
     * White for the dark theme, black otherwise.
     */
    public static int getDefaultTextColor() {
        return App.isDarkTheme() ? Color.WHITE : Color.BLACK;
    }

    /**
     * Inflates the scroll placeholder with no root, so the root's layout_ attributes from XML are
     * not applied, and returns the scroll view together with its inner placeholder group.
     */
    public static Pair<ScrollView, ViewGroup> createScrollPlaceholder(Activity activity) {
        ScrollView scrollView = (ScrollView) activity.getLayoutInflater().inflate(LayoutIds.activity_placeholder_with_scrollview, null);
        ViewGroup placeholder = (ViewGroup) scrollView.findViewById(ResourceIds.placeholder);

        return new Pair<>(scrollView, placeholder);
    }

    /**
     * Footer that is disabled and not clickable, whose expandable child is set to 60% of the
     * screen height, rounded; for a screen 1920 pixels tall that is 1152 pixels.
     */
    public static View createEmptyFooter(Activity activity) {
        View footer = activity.getLayoutInflater().inflate(LayoutIds.list_item_empty_footer, null);
        footer.setEnabled(false);
        footer.setClickable(false);
        View expandable = footer.findViewById(ResourceIds.expandable);
        ViewGroup.LayoutParams expandableLp = expandable.getLayoutParams();
        expandableLp.height = Math.round(AndroidUtils.getScreenHeight(activity) * 0.60F);
        expandable.setLayoutParams(expandableLp);

        return footer;
    }

    /**
     * The ad slot of a screen: an empty LinearLayout with parent's layout params, which the caller
     * adds to parent.
     */
    public static View inflateAdContainer(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(LayoutIds.ad_container, parent, false);
    }

    /**
     * Inflates the linear placeholder layout against parent for its params without attaching it.
     */
    public static View createPlaceholderLayout(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(LayoutIds.activity_placeholder_with_linearlayout, parent, false);
    }
}
