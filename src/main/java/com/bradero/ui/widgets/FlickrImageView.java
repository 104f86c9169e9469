package com.bradero.ui.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.alralio.maphandler.model.LocationCoordinates;
import com.alralio.thirdparty.flickr.FlickrPhotoFetcher;
import com.alralio.thirdparty.flickr.PhotoFetchCallback;
import com.alralio.thirdparty.flickr.model.Photo;
import com.alralio.commons.ui.Typefaces;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.bradero.main.App;
import com.bradero.main.DimenIds;
import com.bradero.main.LogType;
import com.bradero.main.SoundResources;
import com.bradero.services.location.LocationUtils;
import com.bradero.utils.AndroidUtils;
import com.bradero.utils.ImageStore;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Specialized ImageView. Displays Flickr images on background
 */
public class FlickrImageView extends ImageView{

    /* Variables */
    int requestWidth = -1;
    /**
     * requestWidth and requestHeight stay -1 until the first onSizeChanged that passes the load
     * check.
     */
    int requestHeight = -1;

    /* Objects */
    private Paint paint;
    private String searchTag;
    Photo photo;
    SharedPreferences prefs;
    PhotoFetchCallback loadCallback;

    /* Metrics */
    int actionBarHeight;
    int buttonMinWidth;
    int smallFontSize;

    /**
     * Constructor
     * @param context context object
     */
    public FlickrImageView(Context context) {
        super(context);
        initMetrics();
    }

    /**
     * Constructor
     * @param context context object
     * @param attrs custom attributes
     */
    public FlickrImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Constructor
     * @param context context object
     * @param attrs custom attributes
     * @param defStyle style for this object
     */
    public FlickrImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initMetrics();
    }

    /**
     * Constructor
     * @param context context object
     * @param attrs custom attributes
     * @param defStyleAttr style for this object
     * @param defStyleRes style for this object
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FlickrImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initMetrics();
    }

    /**
     * Initialize dimens
     */
    private void initMetrics(){
        paint = new Paint();
        actionBarHeight = getResources().getDimensionPixelOffset(DimenIds.abc_action_bar_default_height_material);
        buttonMinWidth = getResources().getDimensionPixelOffset(DimenIds.abc_action_button_min_width_material);
        smallFontSize = getResources().getDimensionPixelOffset(DimenIds.label_very_small_font_size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.d("PicassoImageView", "[" + oldw + "," + oldh + "] -> [" + w + "," + h + "]");
        // Loading needs both a non-zero size and setCacheSource(). If setCacheSource() comes after
        // the last size change, nothing loads until the size changes again.
        if(w>0 && h>0 && prefsReady) {
            requestWidth = w;
            requestHeight = h;
            loadPhoto();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(photo!=null && !TextUtils.isEmpty(photo.getOwnername())) {
            // I need to draw copyright text now that picture is finished
            paint.reset();
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(1);
            paint.setColor(Color.WHITE);
            paint.setTypeface(Typefaces.getCaptionTypeface(getContext()));
            paint.setTextSize(smallFontSize);
            float authorWidth = paint.measureText(getCopyrightText());
            // This is the left x of the text, despite the name. The text ends buttonMinWidth short
            // of the right edge.
            float centerX = getMeasuredWidth() - authorWidth - buttonMinWidth;
            Rect tmpRect = new Rect();
            paint.getTextBounds("a", 0, 1, tmpRect);
            // The baseline y is the midpoint of actionBarHeight plus the height of "a". For
            // example, 56 px and a 10 px glyph give 33.
            canvas.drawText(getCopyrightText(), centerX,
                    (tmpRect.height() + actionBarHeight) >> 1, // Rather than a litteral division
                    paint);
        }
    }

    private String getCopyrightText(){
        return "© "+photo.getOwnername();
    }

    /* Flag that indicates when prefs are ready (delayed initialization) */
    private boolean prefsReady = false;
    /**
     * Must run before any load, because loadPhoto, loadCachedPhoto and the fetch callback all read
     * prefs and searchTag.
     */
    public void setCacheSource(SharedPreferences preferences, String searchTag){
        prefsReady = true;
        this.searchTag = searchTag;
        this.prefs = preferences;
    }

    public void setLoadCallback(PhotoFetchCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    /**
     * Tries to load a Photo into this view.<br/>
     * First, checks if a photo is already in cache. If not, tries to fetch a new photo from Flickr.
     * Finally, if that shit fails, load old cached images or just load default image from package.
     * */
    private void loadPhoto(){
        // The key is both the file name under getFilesDir() and the preference key that holds the
        // photo's serialized info.
        String key = buildCacheKey();

        // Check if I have one of these photos already downloaded, if not just fetch one
        File f = new File(getContext().getFilesDir(), key);
        if (f != null && f.exists()) {
            // Photo available locally! Load it now :)
            displayPhoto(f, key);
        } else if(!AndroidUtils.isNetworkConnected(getContext()) ||
                (App.isDownloadWifiOnly() && AndroidUtils.isOnMobileNetwork(getContext()))){
            // Device is offline, or downloads are restricted and the device is on a mobile network: don't fetch
            loadCachedPhoto();
        } else {
            App.log("FlickrImageView - Starting to fetch", LogType.LOG_TYPE_I);
            // The size is read when the fetch starts, so a later resize does not change this
            // request.
            final int width = requestWidth;
            final int height = requestHeight;

            FlickrPhotoFetcher fetcher = FlickrPhotoFetcher.getInstance(new PhotoFetchCallback() {
                @Override
                public void onPhotoReady(Bitmap bmp, Photo photo) {
                    // Cache the fetched photo under today's key
                    String key = buildCacheKey();

                    // Save photo info to SharedPreference, or just log that we failed to get data about this photo:
                    try{
                        // Saving photo info and bitmap with proper key:
                        AndroidUtils.putStringPrefNow(key, photo.serialize().toString());
                        ImageStore.saveBitmap(getContext(), bmp, key, false);

                        // Keep photo info for the copyright text
                        FlickrImageView.this.photo = photo;

                        // Immediately save this to SharePreferences:
                        Set<String> photosSet = new HashSet<String>(prefs.getStringSet("cache_key", new HashSet<String>()));
                        // The set returned by getStringSet() must not be modified in place, so it
                        // is copied, extended and written back.
                        photosSet.add(key);
                        prefs.edit().putStringSet("cache_key", photosSet).apply();
                    } catch (Exception e) {
                        // Clearing photo stops onDraw from drawing a credit for a photo that was
                        // not stored.
                        FlickrImageView.this.photo = null;
                        // We just discarded our original bitmap, and we need to replace it...
                        bmp = ImageStore.loadBitmap(getContext(), SoundResources.background, requestWidth);
                        App.logThrowable(e.getMessage(), e, false);
                    }

                    // Animate transition from previous drawable to the new one
                    TransitionDrawable td = new TransitionDrawable(new Drawable[]{
                            getDrawable(),
                            new BitmapDrawable(getResources(), bmp)
                    });
                    setImageDrawable(td);
                    // Cross-fades from the current drawable over 300 ms. The current drawable is
                    // usually the placeholder shown below.
                    td.startTransition(300);

                    if (loadCallback != null) {
                        loadCallback.onPhotoReady(bmp, photo);
                    }
                }

                @Override
                public void onFailure() {
                    // Could not fetch a photo :(
                }
            });
            fetcher.setPortrait(true);
            if(App.restrictPhotosToLocation()){
                LocationCoordinates lastLoc = LocationUtils.getLastKnownLocation(App.getPreferences());
                // An empty searchTag falls back to "clear" in both branches.
                fetcher.fetchNearby(getContext(), width, height, TextUtils.isEmpty(searchTag) ? "clear" : searchTag,
                        lastLoc.latitude, lastLoc.longitude);
            } else {
                fetcher.fetchFromGroup(getContext(), width, height, TextUtils.isEmpty(searchTag) ? "clear" : searchTag);
            }
            // Runs right after the fetch starts, so the default background shows until
            // onPhotoReady swaps the photo in. onFailure leaves the background in place.
            showPlaceholder();
        }
    }

    /**
     * Tries to get a photo from cache and display it here
     */
    private void loadCachedPhoto(){
        // No duh, just recycle using old photos:
        Set<String> photosSet = prefs.getStringSet("cache_key", new HashSet<String>());
        File f = null;
        CharSequence key = "";
        // HashSet order is not defined, so the first cached file still on disk is reused,
        // whichever that is.
        for(String cacheKey : photosSet){
            f = new File(getContext().getFilesDir(), cacheKey);
            if(f.exists()){
                key = cacheKey;
                break;
            }
        }
        // With an empty set, f stays null. If no file exists, f is the last missing one. Both
        // cases fall through to the placeholder.
        if(f!=null && f.exists()){
            displayPhoto(f, key.toString());
        } else {
            // Not even old cached photos are available, load default photo:
            showPlaceholder();
        }
    }

    /**
     * Actually performs load and display f a photo into this view
     * @param f photo on disk
     * @param key cache key
     */
    private void displayPhoto(File f, String key){
        // Load Photo info
        String data = AndroidUtils.getStringPref(key, "");
        // When no info is stored, photo keeps its previous value, and onDraw uses that value.
        if(!TextUtils.isEmpty(data)){
            try {
                photo = new Photo();
                photo.deserialize(new JSONObject(data));
            } catch (JSONException e) {
                // Don't clear photo because it could have already been assigned
            }
        }

        // skipMemoryCache makes Picasso decode the file every time. The current drawable stays up
        // as placeholder while it loads.
        Picasso.with(getContext())
                .load(f)
                .fit()
                .centerInside()
                .skipMemoryCache()
                .placeholder(getDrawable())
                .into(this, new Callback() {
                    @Override
                    public void onSuccess() {
                        Picasso.with(getContext()).cancelRequest(FlickrImageView.this);
                        if(loadCallback!=null){
                            loadCallback.onPhotoReady(((BitmapDrawable) getDrawable()).getBitmap(), photo);
                        }
                    }

                    @Override
                    public void onError() {
                        // Just display default picture
                        Picasso.with(getContext()).cancelRequest(FlickrImageView.this);
                        // The callback gets a null photo here, so listeners must handle null.
                        Bitmap bmp = ImageStore.loadBitmap(getContext(), SoundResources.background, requestWidth);
                        setImageBitmap(bmp);
                        if(loadCallback!=null){
                            loadCallback.onPhotoReady(bmp, null);
                        }
                    }
                });
    }

    /**
     * Just displays default bitmap
     */
    private void showPlaceholder(){
        // Load our default background photo:
        if(AndroidUtils.canUsePicasso()){
            Picasso.with(getContext())
                    .load(SoundResources.background)
                    .fit()
                    .centerInside()
                    .placeholder(getDrawable())
                    .into(this);
        } else {
            // Without Picasso, the background is decoded right here on the calling thread.
            setImageBitmap(ImageStore.loadBitmap(getContext(), SoundResources.background, requestWidth));
        }
    }

    /**
     * Builds the key for caching photos
     * @return key for cache
     */
    final String buildCacheKey(){
        DateTime now = DateTime.now();
        // Recomputed on every call, including inside onPhotoReady. A fetch that finishes after the
        // key changed is stored under the new key, which is then added to "cache_key".
        return "p" + now.getDayOfMonth() + "_" + now.getMonthOfYear() + ".png";
    }

}
