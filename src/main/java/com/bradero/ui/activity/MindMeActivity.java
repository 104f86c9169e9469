package com.bradero.ui.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.WindowCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import com.alralio.commons.UiHelper;
import com.bradero.main.App;
import com.bradero.main.AnalyticsTracker;
import com.bradero.main.AppResourceIds;
import com.bradero.main.ColorResources;
import com.bradero.main.ResourceIds;
import com.bradero.main.StringResources;
import com.bradero.ui.SystemBarTint;
import com.bradero.utils.UiUtils;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Base activity that applies the app theme and primary action bar color, reports a screen view,
 * and ties optional EventBus registration to onStart and onStop. Action bar color changes go
 * through a per-color drawable cache and cross-fade from the previous color, and the status bar is
 * tinted on some API levels. Whether a progress dialog is shown is saved in the instance state,
 * and the dialog is shown again after recreation. Once onSaveInstanceState runs, isFinishing
 * reports true until onResume or onCreate, which lets subclasses skip fragment transactions that
 * could no longer be committed.
 */
public abstract class MindMeActivity extends AppCompatActivity {


    /**
     * The modes that register in onStart; onStop unregisters only for these, so NONE neither
     * registers nor unregisters.
     */
    private static final EnumSet<EventBusMode> eventBusModes = EnumSet.of(EventBusMode.SIMPLE, EventBusMode.STICKY);

    protected SystemBarTint systemBarTint;
    protected boolean statusBarTinted = false;
    /**
     * Created in onCreate and keyed by color value; setActionBarColor relies on it existing, so
     * colors cannot be set before onCreate.
     */
    Map<Integer,ColorDrawable> colorDrawableCache;

    /**
     * 0 means no color has been applied yet; setActionBarDrawable then sets the new drawable
     * directly instead of fading.
     */
    int currentActionBarColor = 0;

    private WeakReference<MindMeActivity> activityReference;

    /**
     * Read in both onStart and onStop, so it must be chosen before onStart and left unchanged
     * until onStop for the register and unregister calls to pair up.
     */
    private EventBusMode eventBusMode = EventBusMode.NONE;

    /**
     * True from onSaveInstanceState until the next onCreate or onResume; isFinishing reports it.
     */
    private boolean stateSaved = false;
    private Toolbar toolbar;
    private ProgressDialog progressDialog;

    @SuppressLint("UseSparseArrays")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme is set before super.onCreate so that views the activity creates use it.
        applyTheme();

        if (UiUtils.API_21)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        stateSaved = false;

        super.onCreate(savedInstanceState);

        activityReference = new WeakReference<MindMeActivity>(this);

        colorDrawableCache = new HashMap<Integer,ColorDrawable>();

        // Null when the theme provides no action bar; setupToolbar applies the color later for
        // layouts with a toolbar.
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            applyActionBarColor();
        }

        // Uses the flattened component name as the screen name; if the Application is not an App,
        // the cast fails, a toast is shown and the process exits.
        try {
            ((App)getApplication()).sendScreenView(AnalyticsTracker.ALARMPAD_TRACKER, getComponentName().flattenToString());
        }catch(ClassCastException e){
            UiHelper.showLongToast(StringResources.invalid_app_instance_error,this);
            System.exit(0);
        }

        // Restores the dialog recorded by onSaveInstanceState; the previous instance was dismissed
        // in onDestroy.
        if (savedInstanceState != null && savedInstanceState.getBoolean("progress_shown_key", false)) {
            progressDialog = UiHelper.showProgressDialog(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the saved-state flag so fragment transactions run again once the activity is back
        // in the foreground.
        stateSaved = false;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registration here is undone in onStop for both SIMPLE and STICKY.
        if (eventBusMode == EventBusMode.SIMPLE){
            EventBus.getDefault().register(this);
        }else if (eventBusMode == EventBusMode.STICKY){
            EventBus.getDefault().registerSticky(this);
        }
    }

    @Override
    public void onStop(){

        if (eventBusModes.contains(eventBusMode))
            EventBus.getDefault().unregister(this);

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Dismissed here so the dialog window does not outlive the activity.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDestroy();
    }

    /**
     * Returns the activity held by the weak reference, or null if it is gone.
     * @return the activity reference
     */
    public MindMeActivity getActivityReference() {
        return activityReference == null ? null : activityReference.get();
    }

    /**
     * ListItemsActivity checks this before committing fragment transactions, so commits are
     * skipped while saved state is pending.
     */
    @Override
    public boolean isFinishing(){
        // Treat the activity as finishing once its state has been saved
        return stateSaved || super.isFinishing();
    }


    @Override
    protected void onSaveInstanceState(Bundle outstate){

        stateSaved = true;
        // Read back in onCreate to show the dialog again after recreation.
        outstate.putBoolean("progress_shown_key", progressDialog != null);
        super.onSaveInstanceState(outstate);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        boolean handled = false;

        // The up arrow behaves like the back key rather than navigating to a parent activity.
        if (android.R.id.home == item.getItemId()) {
            //intercepts action bar call up button
            onBackPressed();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;

    }

    protected void setupToolbar(int toolbarId) {

        toolbar = (Toolbar) findViewById(toolbarId);
        // A failure to install the toolbar is logged without rethrowing, and setup continues.
        try{
            this.setSupportActionBar(toolbar);
        }catch(Throwable e){
            App.logThrowable( e.getMessage(), e, false);
        }

        // Applied here because onCreate may have found no action bar to color before the toolbar
        // was installed.
        applyActionBarColor();

        // On API 19 only, this view is given the status bar's height so it reserves that space.
        View placeholderView = findViewById( ResourceIds.hack_drawer_fitsystemwindows_view);
        if ( UiUtils.IS_API_19_ONLY && placeholderView != null)
            placeholderView.getLayoutParams().height = this.getStatusBarHeight();

    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    @Deprecated
    protected void setEventBusEnabled(boolean eventBusEnabled) {
        // Maps the boolean onto SIMPLE or NONE; sticky registration is only available through
        // setEventBusMode.
        eventBusMode = eventBusEnabled ? EventBusMode.SIMPLE : EventBusMode.NONE;
    }

    protected void setEventBusMode(EventBusMode eventBusMode){
        this.eventBusMode = eventBusMode;
    }

    /**
     * Lets the content run under the action bar. Must be called before onCreate.
     */
    protected void setOverlayActionBar(boolean overlay) {
        if (overlay) {
            supportRequestWindowFeature(WindowCompat.FEATURE_ACTION_BAR_OVERLAY);
        }
    }

    /**
     * Shows or hides the progress dialog; onSaveInstanceState records whether one is shown.
     */
    public void showProgress(boolean show) {
        // Calls are idempotent: showing twice keeps one dialog, and hiding with none shown does
        // nothing.
        if (show && progressDialog == null) {
            progressDialog = UiHelper.showProgressDialog(this);
        } else if (!show && progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    protected void applyTheme() {

        // Without the dark theme the activity keeps whatever theme it already has.
        if (App.isDarkThemeEnabled(this)) {
            setTheme(AppResourceIds.Theme_Dark_NoTitleBar_Workaround);
        }

    }

    public static int getPrimaryColorId() {
        // Static so other classes can pick the same color resource; the dark theme uses
        // primary_dark.
        return App.isDarkTheme() ? ColorResources.primary_dark : ColorResources.primary;
    }

    protected boolean applyActionBarColor() {
        return setActionBarColor(getResources().getColor(getPrimaryColorId()));
    }

    /**
     * Example: with no color applied yet (0), a call with color C caches a drawable for C, sets it
     * without a fade, stores C and returns true; a second call with C reuses the cached drawable,
     * skips the update and returns false.
     */
    protected boolean setActionBarColor(int color) {
        boolean colorChanged = false;

        if ( ! colorDrawableCache.containsKey(color)){
            colorDrawableCache.put(color, new ColorDrawable(color));
        }

        if (currentActionBarColor != color) {

            App.logDebug("Setting action bar color: " + color);

            setActionBarDrawable(colorDrawableCache.get(color));
            currentActionBarColor = color;
            colorChanged = true;

        }

        return colorChanged;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected void setActionBarDrawable(ColorDrawable newDrawable) {

        ActionBar actionBar = getSupportActionBar();

        // Fades from a fresh drawable of the old color to the new one over 300 ms.
        if (currentActionBarColor != 0) {
            TransitionDrawable drawable = new TransitionDrawable(new Drawable[]{
                    new ColorDrawable(currentActionBarColor), newDrawable
            });

            actionBar.setBackgroundDrawable(drawable);

            drawable.startTransition(300);

        } else {

            actionBar.setBackgroundDrawable(newDrawable);
        }

        // Tints the status bar on API 19 only, or on API 19 and later when no toolbar was set up;
        // each call builds a new SystemBarTint.
        if ( UiUtils.IS_API_19_ONLY || (UiUtils.API_19 && toolbar == null)) {
            statusBarTinted = true;
            systemBarTint = new SystemBarTint(this);
            systemBarTint.setStatusBarTintEnabled(true);
            systemBarTint.setStatusBarTintColor(newDrawable.getColor());
        }

    }


    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the framework's status_bar_height dimension by name; 0 is returned when the
        // identifier is not found.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU && "LGE".equalsIgnoreCase(Build.BRAND)) {
            // Swallow the menu key on LG devices; it is handled in onKeyUp
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Completes the menu-key handling begun in onKeyDown for the matched brand by opening the
        // options menu on release.
        if (keyCode == KeyEvent.KEYCODE_MENU && "LGE".equalsIgnoreCase(Build.BRAND)) {
            openOptionsMenu();
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }


}
