package com.bradero.ads;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.bradero.main.App;
import com.bradero.utils.AndroidUtils;

/**
 * Runs the ad slot of a screen: its provider comes from the configured ViewFactory, and the slot
 * is hidden once ads are removed (the ad removal purchase, pref_ad_removal) or the app is pro.
 */
public class AdManager {

    private final Activity activity;
    private final String adUnitId;
    private final int backgroundColor;
    private final LinearLayout container;
    private AdProvider provider;

    public AdManager(Activity activity, String adUnitId, int backgroundColor, LinearLayout container) {
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.backgroundColor = backgroundColor;
        this.container = container;
    }

    public AdManager(Activity activity, String adUnitId, int backgroundColor, int containerId) {
        this(activity, adUnitId, backgroundColor, (LinearLayout) activity.findViewById(containerId));
    }

    private boolean adsRemoved() {
        return App.isPro() || AndroidUtils.getBooleanPref("pref_ad_removal", false);
    }

    /** Shows the slot and makes its provider, unless ads are removed: then the slot is hidden. */
    public void loadAds() {
        if (adsRemoved()) {
            container.setVisibility(View.GONE);
            return;
        }
        if (provider == null) {
            provider = App.getConfig().createView(activity, adUnitId, backgroundColor, container);
        }
        container.setVisibility(View.VISIBLE);
    }

    public void resume() {
        loadAds();
    }

    public void pause() {
        if (adsRemoved()) {
            container.setVisibility(View.GONE);
        }
    }

    public void destroy() {
        provider = null;
    }

    /** Whether an ad is shown in the slot. The ad network is not rebuilt, so no provider shows one. */
    public boolean isReady() {
        return false;
    }

    public View getView() {
        return container;
    }
}
