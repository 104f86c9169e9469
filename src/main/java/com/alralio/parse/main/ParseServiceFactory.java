/*
 * Hands out the Parse-backed services. There is one shared login handler and one shared device
 * handler, and the device handler's context is replaced on every request. Each Context gets its
 * own object handler. The constructor initializes the Parse SDK once per process, using the app
 * context and string resources for the application id.
 */
package com.alralio.parse.main;

import android.content.Context;

import com.alralio.alarmpadpro.R;
import com.bradero.main.App;
import com.parse.Parse;

import com.alralio.serverlib.api.AccountService;
import com.alralio.serverlib.api.DeviceService;
import com.alralio.serverlib.api.ObjectService;
import com.alralio.serverlib.api.ServiceFactory;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Implementation of the ServiceFactory interface for Parse
 */
public class ParseServiceFactory implements ServiceFactory {

	/**
	 * Both keys and values are weak. An entry goes away when its Context is collected. A handler
	 * that nothing else holds can also be collected while its Context lives, and findHandler then
	 * builds a new one. The object cache is static, so a rebuilt handler still sees earlier cached
	 * objects.
	 */
	private static WeakHashMap<Context, WeakReference<ParseObjectHandler>> cacheByContext = new WeakHashMap<Context, WeakReference<ParseObjectHandler>>();
	private static WeakHashMap<Context, WeakReference<Object>> lockByContext = new WeakHashMap<Context, WeakReference<Object>>();
	
	private static ParseLoginHandler sharedProvider;
	private static ParseDeviceHandler sharedCacheProvider;

	private static boolean parseInitialized;

	/** Connects the Parse SDK, once a process, to the server that the parse_server_url setting names. */
	public ParseServiceFactory() {
		if (parseInitialized) {
			return;
		}
		// The flag is set before initialize runs, so every later factory built in the process
		// skips initialization.
		parseInitialized = true;
		Context context = App.getContext();
		Parse.initialize(new Parse.Configuration.Builder(context)
				.applicationId(context.getString(R.string.parse_application_id))
				.server(context.getString(R.string.parse_server_url))
				.build());
	}

	@Override
	public AccountService getAccountService() {
		return getSharedProvider();
	}
	
	@Override
	public DeviceService getDeviceService(Context context) {		
		return findCache(context);
	}

	@Override
	public ObjectService getObjectService(Context context) {
		return findHandler(context);
	}
	
	public ParseLoginHandler getSharedProvider() {
		if (sharedProvider == null) {
			// Created on first use and reused for the rest of the process.
			sharedProvider = new ParseLoginHandler();
		}
		return sharedProvider;
	}

	public ParseObjectHandler findHandler(Context context) {
		// Lookup and insert happen under the map's monitor, so callers on one thread at a time see
		// one handler per Context.
		synchronized (cacheByContext) {
			WeakReference<ParseObjectHandler> cacheRef = cacheByContext
					.get(context);

			ParseObjectHandler cache = null;
			if (cacheRef != null) {
				cache = cacheRef.get();
			}
			if (cache == null) {
				cache = new ParseObjectHandler(context);
				cacheByContext.put(context, new WeakReference<ParseObjectHandler>(cache));
			}
			return cache;
		}
	}
	
	public ParseDeviceHandler findCache(Context context) {
		// There is only one device handler. Each call passes it the caller's context, so it holds
		// the context of the most recent call.
		if (sharedCacheProvider == null) {
			sharedCacheProvider = new ParseDeviceHandler();
		}
		sharedCacheProvider.setContext(context);
		return sharedCacheProvider;
	}
}
