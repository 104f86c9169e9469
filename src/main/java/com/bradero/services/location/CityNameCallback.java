/*
 * Handles the Retrofit result of a city-name lookup. On success the body is read as an
 * AddressResponse, and a non-empty city name is cached in preferences under cityKey and then
 * handed to the result callback.
 */
package com.bradero.services.location;

import android.text.TextUtils;

import com.bradero.services.location.model.AddressResponse;
import com.bradero.utils.AndroidUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class CityNameCallback implements Callback
{

	final AddressSearchHelper owner;
	final String cityKey;
	final ResultCallback callback;

	CityNameCallback(AddressSearchHelper helper, String cityKey, ResultCallback callback)
	{
		owner = helper;
		this.cityKey = cityKey;
		this.callback = callback;
	}
	
	/**
	 * Failures are dropped, so the callback does not fire for them.
	 */
	@Override
	public void failure(RetrofitError error)
	{
	}

	@Override
	public void success(Object obj, Response response)
	{
		handleResponse((AddressResponse) obj, response);
	}
	
	public void handleResponse(AddressResponse addressResponse, Response response)
	{
		String cityName = addressResponse.getCityName();
		if(!TextUtils.isEmpty(cityName))
		{
			// The name is stored before the callback runs, so code it triggers can read the cached
			// value. An empty or null name skips both steps.
			AndroidUtils.putStringPref(cityKey, cityName);
			callback.callback(cityName);				
		}
	}

}
