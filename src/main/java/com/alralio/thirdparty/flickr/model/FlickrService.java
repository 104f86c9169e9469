package com.alralio.thirdparty.flickr.model;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface FlickrService {

    /**
     * Photos of a group that contain geodata near the given location and match the search text
     */
    @GET("/?method=flickr.photos.search&extras=original_format,datetaken,date_taken,o_dims,owner_name&nojsoncallback=1&has_geo=1&content_type=1&accuracy=5&media=photos")
    void searchPhotosWithLocationFromGroup(@Query("text") String tags, @Query("lat") String lat, @Query("lon") String lon, @Query("group_id") String groupId, @Query("per_page") String perPage, @Query("page") String page, Callback<PhotoResponse> callback);

    /**
     * Photos of a group that match the search text, regardless of geodata
     */
    @GET("/?method=flickr.photos.search&extras=original_format,datetaken,date_taken,o_dims,owner_name&nojsoncallback=1&content_type=1&media=photos")
    void searchPhotosWithoutLocationFromGroup(@Query("text") String tags, @Query("group_id") String groupId, @Query("per_page") String perPage, @Query("page") String page, Callback<PhotoResponse> callback);

}
