package com.bradero.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.ui.fragments.Refreshable;
import com.bradero.utils.UiUtils;

/**
 * An activity drawn over a background of its own: plain black, or see-through to what lies
 * behind the window. Above the content sits a bar of controls (the chrome) that can be shown or
 * hidden, and a blurred copy of the background image fades in as the content scrolls up.
 */
public class CustomBackgroundFragmentActivity extends FragmentActivity implements Refreshable {

    /**
     * Set by whoever starts the screen, before it opens: whether the background picture is
     * fetched, and whether the window lets the screen behind it show through.
     */
    public static boolean showBackground = true;
    public static boolean transparentBackground = false;

    /**
     * 0 plain background, 1 a chosen colour, 2 the picture. The default is what the screen starts
     * with.
     */
    protected int defaultBackgroundType = 0;
    protected int backgroundType = 0;

    private ViewGroup backgroundLayout;
    private View chromeView;
    private ImageView normalImageView;
    private ImageView blurredImageView;
    private TextView copyrightLabel;

    private boolean chromeVisible = true;
    private boolean sharing = false;

    /**
     * Takes the views the background is drawn on and shows the background.
     *
     * @param query the words the background picture is searched with
     */
    public void setupBackgroundViews(ViewGroup backgroundLayout, View chromeView, ImageView normalImageView,
                                     ImageView blurredImageView, String query, TextView copyrightLabel) {
        this.backgroundLayout = backgroundLayout;
        this.chromeView = chromeView;
        this.normalImageView = normalImageView;
        this.blurredImageView = blurredImageView;
        this.copyrightLabel = copyrightLabel;

        App.log("CustomBackgroundFragmentActivity - Background for \"" + query + "\"", LogType.LOG_TYPE_V);
        refresh();
    }

    @Override
    public void refresh() {
        if (backgroundLayout == null) {
            return;
        }

        // No picture is shown here, so the image views and their credit stay hidden
        setImageViewsVisible(false);

        boolean transparent = transparentBackground || App.isTransparentBackground();
        UiUtils.setViewBackground(backgroundLayout, new ColorDrawable(transparent ? Color.TRANSPARENT : Color.BLACK));
    }

    public void reloadBackground() {
        refresh();
    }

    private void setImageViewsVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        if (normalImageView != null) {
            normalImageView.setVisibility(visibility);
        }
        if (blurredImageView != null) {
            blurredImageView.setVisibility(visibility);
        }
        if (copyrightLabel != null) {
            copyrightLabel.setVisibility(visibility);
        }
    }

    /**
     * The address of the picture on show; this background shows none.
     */
    public String getFlickrUrl() {
        return null;
    }

    /**
     * The chrome is hidden while the screen is captured for sharing.
     */
    public void setSharing(boolean sharing) {
        this.sharing = sharing;
        if (chromeView != null) {
            chromeView.setVisibility(sharing ? View.INVISIBLE : View.VISIBLE);
        }
    }

    public boolean isOverlayShowing() {
        return chromeVisible;
    }

    public void showOverlay() {
        setChromeVisible(true, true);
    }

    public void setChromeVisible(boolean visible, boolean animate) {
        chromeVisible = visible;

        if (chromeView == null || sharing) {
            return;
        }

        float alpha = visible ? 1 : 0;
        if (animate) {
            chromeView.animate().alpha(alpha);
        } else {
            chromeView.setAlpha(alpha);
        }
    }

    /**
     * The blurred copy covers the picture in step with how far the content is scrolled up: not
     * at all at the top, fully once it has scrolled by contentHeight.
     */
    public void onMessageScrolled(int scrollY, int contentHeight, boolean animate) {
        if (blurredImageView == null || contentHeight <= 0) {
            return;
        }

        float alpha = Math.max(0, Math.min(1, (float) scrollY / contentHeight));
        if (animate) {
            blurredImageView.animate().alpha(alpha);
        } else {
            blurredImageView.setAlpha(alpha);
        }
    }
}
