/*
 * Declares the asynchronous Retrofit reverse-geocoding call, which sends coordinates and language
 * as query parameters and answers through the callback.
 */
package com.bradero.services.location;

import com.bradero.services.location.model.AddressResponse;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface GeocodeService {
    @GET("/json?sensor=false&result_type=locality&key=YOUR_API_KEY")
    void reverseGeocode(@Query("latlng") String latlng, @Query("language") String lang, Callback<AddressResponse> callback);
}
