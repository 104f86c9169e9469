/*
 * Looks up Flickr photos for a location or a group and loads one of them, scaled to a target size,
 * into a PhotoHolder. A lazily built singleton holds the REST service. Each fetch call stores the
 * context and target size, then starts an asynchronous search whose callbacks fall back from one
 * location query to a second one and then to a group query without location. Results are sorted by
 * score, filtered against previously shown URLs and by orientation, and a random pick is loaded
 * through ImageStore. Search callbacks drop their results once cancel has cleared the context.
 */
package com.alralio.thirdparty.flickr;

import android.content.Context;
import android.text.TextUtils;

import com.alralio.thirdparty.flickr.model.FlickrService;
import com.alralio.thirdparty.flickr.model.Photo;
import com.alralio.thirdparty.flickr.model.PhotoHolder;
import com.alralio.thirdparty.flickr.model.PhotoResponse;
import com.alralio.thirdparty.flickr.model.PhotoScoreComparator;
import com.bradero.alarm.StringSetPrefs;
import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.utils.GeneralUtils;
import com.bradero.utils.ImageStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.joda.time.LocalDateTime;
import org.joda.time.LocalDate;

import retrofit.Callback;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;

/**
 * Class to request images to Flickr API
 */
public class FlickrPhotoFetcher {

    /**
     * Single shared fetcher, created and wired to the service on the first getInstance call.
     */
    private static FlickrPhotoFetcher instance;

    // Callback related attributes
    PhotoFetchCallback callback;
    private Context context;

    /**
     * Image target for the current load; cancel hands it to ImageStore to stop the request and
     * then clears it.
     */
    private PhotoHolder holder;

    private FlickrService service;

    /**
     * Requested output size, stored by each fetch call and read by loadPhoto to scale the
     * download.
     */
    private int targetWidth;
    private int targetHeight;

    /**
     * Selects which orientation matchesOrientation accepts; changed through setPortrait.
     */
    boolean portrait = false;

    /**
     * Read once from preferences when the instance is built; selectBestPhoto skips photos whose
     * original URL is in this set when choosing its main candidates.
     */
    Set<String> previousPhotoUrls = StringSetPrefs.getStringSetCompat(
            App.getPreferences(), "previous_weather_photos_key", new HashSet<String>());

    /**
     * Builds the instance and its Retrofit service only once, but replaces the callback on every
     * call, so the latest caller also receives results of searches started earlier.
     */
    public static FlickrPhotoFetcher getInstance(PhotoFetchCallback callback) {

        if (instance == null) {
            instance = new FlickrPhotoFetcher();

            // Prepare the API client
            RestAdapter restAdapter = new RestAdapter.Builder()
                    // The API address comes from the "flickr_endpoint" setting.
                    .setEndpoint(App.getPreferences().getString("flickr_endpoint", "https://api.flickr.com/services/rest"))
                    .setClient(new OkClient())
                    .setLogLevel(RestAdapter.LogLevel.NONE)
                    .setRequestInterceptor(new RequestInterceptor() {

                        @Override
                        public void intercept(RequestInterceptor.RequestFacade requestFacade) {
                            // JSON format, the API key and a JSON Accept header are added to every
                            // request built by this adapter.
                            requestFacade.addQueryParam("format", "json");
                            requestFacade.addQueryParam("api_key", "YOUR_FLICKR_API_KEY");
                            requestFacade.addHeader("Accept", "application/json");
                        }

                    })
                    .build();

            instance.service = restAdapter.create(FlickrService.class);
        }

        instance.callback = callback;

        return instance;
    }

    private FlickrPhotoFetcher() {

    }

    /**
     * Starts the chain with a location search in a fixed group; nearbyGroup travels through both
     * location queries and into the group-only fallback.
     */
    public void fetchNearby(Context context, int width, int height, String nearbyGroup, double latitude, double longitude) {

        this.context = context;

        this.targetWidth = width;
        this.targetHeight = height;

        searchNearby("2673268@N23", nearbyGroup, latitude, longitude);

    }

    public void fetchFromGroup(Context context, int width, int height, String group) {

        this.context = context;

        this.targetWidth = width;
        this.targetHeight = height;

        searchGroup(group);

    }

    /**
     * Stops the pending image load and clears the context so isDetached turns true and pending
     * search callbacks ignore their results.
     */
    public void cancel() {

        ImageStore.get(context).cancelRequest(holder);

        holder = null;
        callback = null;
        context = null;

    }

    /**
     * A null context means the fetcher was cancelled or no fetch has started yet.
     */
    final boolean isDetached() {
        return context == null;
    }

    /* INTERNAL */

    private void searchNearby(final String group, final String userGroup,
                              final double latitude, final double longitude) {

        // Asks for photos near the coordinates; an empty or missing result retries once with the
        // fixed group 1463451@N25, and if that also finds nothing it falls back to searchGroup
        // without location.
        service.searchPhotosWithLocationFromGroup(userGroup, Double.toString(latitude), Double.toString(longitude),
                group, "200", " 1", new Callback<PhotoResponse>() {

                    @Override
                    public void success(PhotoResponse photos, Response response) {

                        if (!isDetached()) {
                            if ((photos != null) && (photos.getPhotos() != null)) {

                                List<Photo> photosListWithLocation = photos.getPhotos().getList();

                                if (photosListWithLocation.size() > 0) {

                                    showBestPhoto(photosListWithLocation);

                                }
                                else {

                                    // Comparing against the fallback group limits the retry to one
                                    // step before the group search.
                                    if (!group.equals("1463451@N25")) {
                                        searchNearby("1463451@N25", userGroup, latitude, longitude);
                                    }
                                    else {
                                        searchGroup(userGroup);
                                    }

                                }

                            }
                            else {

                                if (!group.equals("1463451@N25")) {
                                    searchNearby("1463451@N25", userGroup, latitude, longitude);
                                }
                                else {
                                    searchGroup(userGroup);
                                }

                            }

                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // A failure is logged and reported to the callback.
                        App.log("FlickrPhotoFetcher - " + error.getMessage(), LogType.LOG_TYPE_E);
                        // A failed location search reports failure directly and does not fall back
                        // to the group search.
                        if (!isDetached()) {
                            callback.onFailure();
                        }
                    }
                });

    }

    /**
     * Last step of the search chain: queries the group without location, and a missing response or
     * an empty list reports failure.
     */
    private void searchGroup(String group) {

        service.searchPhotosWithoutLocationFromGroup(group, "1463451@N25",
                "200", " 1",
                new Callback<PhotoResponse>() {

                    @Override
                    public void success(PhotoResponse photos, Response response) {

                        if (!isDetached()) {

                            if ((photos != null) && (photos.getPhotos() != null)) {

                                List<Photo> photosListWithoutLocation = photos.getPhotos().getList();

                                // An empty group result ends the chain with a failure.
                                if (photosListWithoutLocation.size() > 0) {
                                    showBestPhoto(photosListWithoutLocation);
                                }
                                else {
                                    callback.onFailure();
                                }

                            }
                            else {
                                callback.onFailure();
                            }

                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (error.isNetworkError()) {
                        }
                        App.log(error.getMessage(), LogType.LOG_TYPE_E);
                        if (!isDetached()) {
                            callback.onFailure();
                        }
                    }

                });
    }

    /**
     * Sorting by descending score makes the first eligible photo in selectBestPhoto the
     * highest-scored one; a null or invalid pick loads nothing.
     */
    private void showBestPhoto(List<Photo> list) {

        Collections.sort(list, Collections.reverseOrder(new PhotoScoreComparator()));

        Photo bestPhoto = selectBestPhoto(list);

        if ((bestPhoto != null) && (bestPhoto.hasValidUrl())) {

            // The holder keeps the callback for the loaded image, and its failure listener reads
            // the callback field when it fires.
            holder = new PhotoHolder(bestPhoto, callback);
            holder.setOnFailureListener(new PhotoHolder.OnPhotoFailed() {
                @Override
                public void onPhotoFailed() {
                    callback.onFailure();
                }
            });

            loadPhoto(bestPhoto.getFlickrPhotoUrl().getOriginalUrl(),
                    bestPhoto.getHeight(), bestPhoto.getWidth());

        }

    }

    /**
     * The fallback pick is the highest-ranked valid photo not shown before; later such photos join
     * photosList only if their orientation matches. Separately, photos taken one or two days
     * before today with matching orientation go to threeDaysPhotosList. That list wins when it is
     * non-empty, and a random element of the winning list is returned.
     */
    private Photo selectBestPhoto(List<Photo> foundPhotos) {

        Photo bestSelection = null;
        Photo bestSelection2 = null;

        List<Photo> threeDaysPhotosList = new ArrayList<Photo>();
        List<Photo> photosList = new ArrayList<Photo>();

        for (Photo nextPhoto : foundPhotos) {

            if (nextPhoto.hasValidUrl() && !previousPhotoUrls.contains(nextPhoto.getFlickrPhotoUrl().getOriginalUrl())) {

                if (bestSelection == null) {
                    bestSelection = nextPhoto;
                }
                else {

                    if (matchesOrientation(nextPhoto)) {
                        photosList.add(nextPhoto);
                    }

                }

            }

            if (nextPhoto.hasValidUrl() && !TextUtils.isEmpty(nextPhoto.getDateTaken())) {

                LocalDateTime nextDate = nextPhoto.getDateTakenToLocalDateTime();
                if (nextDate != null) {

                    LocalDate nextLocalDate = nextDate.toLocalDate();

                    LocalDate currentDate = LocalDate.now();

                    if (currentDate.isAfter(nextLocalDate)) {

                        // Example: a photo taken on the 10th qualifies on the 12th, which is after
                        // the 10th and before the 13th, but no longer on the 13th.
                        LocalDate threeDaysLimit = nextLocalDate.plusDays(3);

                        if ((currentDate.isBefore(threeDaysLimit))
                                && matchesOrientation(nextPhoto)) {
                            threeDaysPhotosList.add(nextPhoto);
                        }

                    }

                }

            }

        }

        // With no orientation match the first eligible photo is used; if there was none, the list
        // holds only null and null is returned.
        if (photosList.size() == 0) {
            photosList.add(bestSelection);
        }

        if (threeDaysPhotosList.size() == 0) {
            bestSelection2 = photosList.get(GeneralUtils.randomInt(0, photosList.size() - 1));
        }
        else {
            bestSelection2 = threeDaysPhotosList.get(GeneralUtils.randomInt(0, threeDaysPhotosList.size() - 1));
        }

        return bestSelection2;

    }

    /**
     * In portrait mode only photos wider than tall pass, otherwise only photos taller than wide
     * pass; square photos never pass.
     */
    private boolean matchesOrientation(Photo nextPhoto) {

        boolean valid = true;

        if (portrait) {

            if (nextPhoto.getHeight() >= nextPhoto.getWidth()) {
                valid = false;
            }

        }
        else {

            if (nextPhoto.getHeight() <= nextPhoto.getWidth()) {
                valid = false;
            }

        }

        return valid;

    }

    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
    }

    /**
     * When the photo exceeds both target dimensions, one side stays at the target and the other
     * follows the photo's aspect ratio; otherwise the exact target size is used. Example: a photo
     * 3000 wide and 4000 high with a 1080 by 1920 target gives ratio 0.75 and newHeight = 4000 -
     * (3000 - 1080) / 0.75 = 1440, so the result is 1080 by 1440.
     */
    private void loadPhoto(String url, int height, int width) {

        App.log("FlickrPhotoFetcher - Fetching " + url, LogType.LOG_TYPE_I);
        App.logDebug("Sizes: " + height + ";" + width);

        int newHeight, newWidth;

        newHeight = targetHeight;
        newWidth = targetWidth;

        if ((height > targetHeight) && (width > targetWidth)) {

            float ratio = (float) width / height;

            if (height >= width) {

                newHeight = Math.round((float) height - (float) (width - newWidth) / ratio);

            }
            else {

                newWidth = Math.round((float) width - ratio * (float) (height - newHeight));

            }

        }

        App.logDebug("Sizes scaled: " + newHeight + ";" + newWidth);

        // A zero or negative size skips the load entirely.
        if ((newHeight > 0) && (newWidth > 0)) {

            ImageStore.get(context).load(url)
                    .resize(newWidth, newHeight)
                    .into(holder);

        }

    }

}
