/*
 * Downloads a photo matching a search string for the given display size, stores the photo's
 * serialized properties in preferences and hands the bitmap to BlurImageTask. A request is skipped
 * and the service stops unless the network is up and, with Wi-Fi-only downloads, the device is not
 * on mobile data. Each new request cancels the previous fetch and blur task and restarts a
 * one-minute timeout that cancels everything and stops the service. onDestroy clears the same
 * state.
 */
package com.bradero.services;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.alralio.maphandler.model.LocationCoordinates;
import com.alralio.thirdparty.flickr.FlickrPhotoFetcher;
import com.alralio.thirdparty.flickr.PhotoFetchCallback;
import com.alralio.thirdparty.flickr.model.Photo;
import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.services.location.LocationUtils;
import com.bradero.utils.AndroidUtils;

import org.json.JSONException;

public class FetchAndBlurImageService extends Service {
    FlickrPhotoFetcher flickrRequest;
    BlurImageTask fetchTask;
    /**
     * A Handler created with the service is bound to the main thread, so the timeout runs there.
     */
    Handler timeoutHandler = new Handler();
    Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            App.log("FetchAndBlurImageService - Timeout", LogType.LOG_TYPE_E);

            flickrRequest.cancel();
            flickrRequest = null;

            if (fetchTask != null) {
                fetchTask.cancel(true);
                fetchTask = null;
            }

            stopSelf();            
        }
    };
    /**
     * True when the requested width exceeds the height; it selects the preference key for the
     * cached photo.
     */
    boolean landscape = false;

    @Override
    public int onStartCommand(Intent data, int flags, int startId) {
        if (data != null) {
        	// With Wi-Fi only set, a fetch needs a non-mobile connection; without it any
        	// connection works. For example, Wi-Fi only on mobile data ends in stopSelf.
        	if (AndroidUtils.isNetworkConnected(this) && 
        		((App.isDownloadWifiOnly() && !AndroidUtils.isOnMobileNetwork(this)) || !App.isDownloadWifiOnly())) {
	        	    
        		App.log("FetchAndBlurImageService - Starting to fetch", LogType.LOG_TYPE_I);
	        	if (flickrRequest != null) {
	        		flickrRequest.cancel();
	        		flickrRequest = null;
	        	}
                if (fetchTask != null) {
                    fetchTask.cancel(true);
                    fetchTask = null;
                }
	
                timeoutHandler.removeCallbacks(timeoutRunnable);
                // 1 * 60 * 1000 = 60 000 ms, so the timeout fires one minute after the latest
                // request.
                timeoutHandler.postDelayed(timeoutRunnable, 1 * 60 * 1000);
                String photoQuery = data.getStringExtra("search_string_extra");
                int displayX = data.getIntExtra("display_x_extra", 0);
                int displayY = data.getIntExtra("display_y_extra", 0);
                // Missing size extras default to 0, and 0 > 0 is false, so the request is treated
                // as portrait; 1920 by 1080 gives landscape.
                landscape = (displayX > displayY);
                
                flickrRequest = FlickrPhotoFetcher.getInstance(new PhotoFetchCallback() {                    
                    @Override
                    public void onPhotoReady(Bitmap rawPhoto, Photo properties) {
                        // persist properties
                    	boolean hasError = false;
                    	
                        try {
                            // If serializing the properties fails, the blur task is not started,
                            // and the service runs until the timeout stops it.
                            AndroidUtils.putStringPrefNow(landscape ? "cached_photo_landscape_key" : "cached_photo_key",
                                    properties.serialize().toString());
                        } catch (JSONException ex) {
                            App.logThrowable(ex.getMessage(), ex, false);
                            hasError = true;
                        }
                        
                        if (!hasError) {                        
	                        fetchTask = new BlurImageTask(FetchAndBlurImageService.this);
                            App.executeTask(fetchTask, new Bitmap[] {rawPhoto});
                        }
                    }

                    @Override
                    public void onFailure() {
                        stopSelf();
                    }
                });
                
                flickrRequest.setPortrait(landscape);
                
                // An empty or missing query falls back to "clear"; photos are searched near the
                // last known location when restricted to location, otherwise from a group.
                if (App.restrictPhotosToLocation()) {
                    LocationCoordinates location = LocationUtils.getLastKnownLocation(App.getPreferences());
                    flickrRequest.fetchNearby(FetchAndBlurImageService.this, displayX, displayY, (TextUtils.isEmpty(photoQuery) ? "clear" : photoQuery), location.latitude, location.longitude);
                } else {
                    flickrRequest.fetchFromGroup(FetchAndBlurImageService.this, displayX, displayY, (TextUtils.isEmpty(photoQuery) ? "clear" : photoQuery));
                }
			} else {
				stopSelf();
			}
        }

        // START_NOT_STICKY means the system does not recreate the service after the process is
        // killed unless new start requests are pending.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    
    @Override
    public void onDestroy() {
    	// Removes the pending timeout and cancels any fetch and blur task so none of them outlives
    	// the service.
    	timeoutHandler.removeCallbacks(timeoutRunnable);
    	
    	if (flickrRequest != null) {
    		flickrRequest.cancel();
    		flickrRequest = null;
    	}

        if (fetchTask != null) {
            fetchTask.cancel(true);
        }
    	
        super.onDestroy();
    }
}
