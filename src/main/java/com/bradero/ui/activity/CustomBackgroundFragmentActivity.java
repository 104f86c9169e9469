package com.bradero.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alralio.thirdparty.flickr.model.Photo;
import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.services.BlurImageTask;
import com.bradero.ui.fragments.Refreshable;
import com.bradero.utils.AndroidUtils;
import com.bradero.utils.ImageStore;
import com.bradero.utils.ServiceLauncher;
import com.bradero.utils.UiUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * An activity drawn over a background of its own: the city photo kept by FetchAndBlurImageService,
 * or, when the window is to let the screen behind it show through, no picture. Above the content
 * sits a bar of controls (the chrome) that can be shown or hidden, and a blurred copy of the
 * background image fades in as the content scrolls up.
 */
public class CustomBackgroundFragmentActivity extends FragmentActivity implements Refreshable {

    /**
     * Set by whoever starts the screen, before it opens. transparentBackground: whether the window
     * lets the screen behind it show through.
     */
    public static boolean showBackground = true;
    public static boolean transparentBackground = false;

    /**
     * defaultBackgroundType, what lies under the screen: 0 plain black, 1 see-through, 2 the photo.
     * backgroundType, how a colour is laid over it: 0 none, 1 the bar of controls, 2 the whole
     * background, which then hides the photo.
     */
    protected int defaultBackgroundType = 2;
    protected int backgroundType = 0;

    private ViewGroup backgroundLayout;
    private View chromeView;
    private ImageView normalImageView;
    private ImageView blurredImageView;
    private TextView copyrightLabel;
    private Photo photo;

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
        if (blurredImageView != null) {
            blurredImageView.setAlpha(0);
        }

        App.log("CustomBackgroundFragmentActivity - Background for \"" + query + "\"", LogType.LOG_TYPE_V);
        refresh();

        // A new photo for the query; photo_blurred brings it in through reloadBackground()
        if (isPhotoBackground()) {
            ServiceLauncher.fetchAndBlurImage(this, query);
        }
    }

    private boolean isPhotoBackground() {
        return defaultBackgroundType == 2 && backgroundType != 2;
    }

    @Override
    public void refresh() {
        if (backgroundLayout == null) {
            return;
        }

        boolean transparent = transparentBackground || App.isTransparentBackground();
        defaultBackgroundType = transparent ? 1 : 2;
        UiUtils.setViewBackground(backgroundLayout, new ColorDrawable(transparent ? Color.TRANSPARENT : Color.BLACK));

        setImageViewsVisible(isPhotoBackground() && showStoredPhoto());
    }

    /**
     * Shows the last photo FetchAndBlurImageService kept for this orientation, its blurred copy
     * and its owner; false when none is kept yet.
     */
    private boolean showStoredPhoto() {
        boolean landscape = AndroidUtils.getScreenWidth(this) > AndroidUtils.getScreenHeight(this);
        File photoFile = new File(getFilesDir(), BlurImageTask.fileName(landscape, false));
        File blurredFile = new File(getFilesDir(), BlurImageTask.fileName(landscape, true));
        if (!photoFile.exists() || !blurredFile.exists()) {
            return false;
        }

        photo = new Photo();
        try {
            photo.deserialize(new JSONObject(AndroidUtils.getStringPref(landscape ? "cached_photo_landscape_key" : "cached_photo_key", "{}")));
        } catch (JSONException e) {
            App.logThrowable(e.getMessage(), e, false);
        }

        if (normalImageView != null) {
            ImageStore.get(this).load(photoFile).skipMemoryCache().placeholder(normalImageView.getDrawable()).into(normalImageView);
        }
        if (blurredImageView != null) {
            ImageStore.get(this).load(blurredFile).skipMemoryCache().placeholder(blurredImageView.getDrawable()).into(blurredImageView);
        }
        if (copyrightLabel != null) {
            copyrightLabel.setText(TextUtils.isEmpty(photo.getOwnername()) ? "" : "© " + photo.getOwnername());
        }
        return true;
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
     * The web page of the photo on show; null when none is shown.
     */
    public String getFlickrUrl() {
        if (photo != null && isPhotoBackground()) {
            return photo.getFlickrPhotoUrl().getWebpageShortUrl();
        }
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
