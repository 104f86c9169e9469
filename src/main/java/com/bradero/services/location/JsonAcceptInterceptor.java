/*
 * Adds an Accept: application/json header to each request made through the Retrofit adapter it is
 * installed on.
 */
package com.bradero.services.location;

import retrofit.RequestInterceptor;

class JsonAcceptInterceptor implements RequestInterceptor
{

	final AddressSearchHelper owner;

	JsonAcceptInterceptor(AddressSearchHelper addresssearchhelper)
	{
		owner = addresssearchhelper;
	}
	
	@Override
	public void intercept(RequestFacade facade)
	{
    	facade.addHeader("Accept", "application/json");

	}

}
