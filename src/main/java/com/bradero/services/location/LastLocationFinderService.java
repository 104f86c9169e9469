/*
 * Runs a one-off last-known-location lookup as a started service. onStartCommand reads the
 * criteria, cache age, minimum distance and minimum time from the start intent. If fine location
 * permission is granted, it passes them to LastLocationTask; otherwise it broadcasts an empty
 * result and stops. updateReceiver handles the single-update broadcast: it removes itself and the
 * pending location updates, saves any delivered location to preferences, and stops the service.
 */
package com.bradero.services.location;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.IBinder;
import android.os.Parcelable;

import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.utils.AndroidUtils;

import java.util.concurrent.ScheduledExecutorService;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class LastLocationFinderService extends Service
{

	protected LocationManager locationManager;
	protected Criteria criteria;
	protected PendingIntent pendingIntent;
	protected Intent locationIntent;
	Boolean singleUpdate;
	protected long maxCacheTime;
	
	ScheduledExecutorService executor;
	
	protected BroadcastReceiver updateReceiver = new BroadcastReceiver()
	{

		@Override
		public void onReceive(Context context, Intent intent)
		{
			try
			{
				// Unregistering first keeps a later broadcast from running this cleanup again.
				// Failure, such as a receiver that is no longer registered, is only logged.
				context.unregisterReceiver(updateReceiver);
			}
			catch (Exception e)
			{
				App.log("LastLocationFinderService - Error unregistering receiver: " + e.getMessage(), LogType.LOG_TYPE_E);
			}
			// Cancels the updates tied to pendingIntent, which onStartCommand must have created
			// before this runs.
			locationManager.removeUpdates(pendingIntent);
			
			try
			{
				// The "location" key equals LocationManager.KEY_LOCATION_CHANGED. A missing
				// location is skipped, and any exception is caught so the shutdown below still
				// runs.
				if(intent != null && intent.getExtras() != null && intent.getExtras().get("location") != null)
				{
					Location loc = (Location) intent.getExtras().get("location");
					LocationUtils.saveLastKnownLocation(App.getPreferences(), loc);
				}
			}
			catch(Exception e)
			{
			}
			
			if(executor != null)
			{
				executor.shutdownNow();
			}
			finishService();
		}

	};

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{

		locationManager = (LocationManager) App.getContext().getSystemService(Context.LOCATION_SERVICE);

		criteria = intent.getParcelableExtra("criteria");
		// The cache age has a floor of five minutes: an extra of 60000 ms becomes 300000 ms, while
		// 600000 ms is kept.
		maxCacheTime = Math.max(intent.getLongExtra("max_time_cache", 0L), 5 * 60 * 1000L);

		// If the intent carries no criteria, coarse accuracy is requested.
		if (criteria == null)
		{
			criteria = new Criteria();
			criteria.setAccuracy(Criteria.ACCURACY_COARSE);
		}

		locationIntent = new Intent("com.bradero.SINGLE_LOCATION_UPDATE_ACTION");
		// FLAG_UPDATE_CURRENT reuses any existing broadcast PendingIntent for this action and
		// request code 0, replacing its extras.
		pendingIntent = PendingIntent.getBroadcast(App.getContext(), 0, locationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		// The task parameters are the minimum distance (default 100) and the oldest accepted fix
		// time. With no min_time extra and the five-minute floor, that time is now minus 300000
		// ms.
		Long [] params = new Long[] {Long.valueOf(intent.getIntExtra("min_distance", 100)), intent.getLongExtra("min_time", System.currentTimeMillis() - maxCacheTime)};
		
		if(AndroidUtils.hasPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION))
		{
			App.executeTask(new LastLocationTask(this, criteria), params);
		}
		else
		{
			// Without permission, a broadcast with a null location is sent so listeners still get
			// an answer, and the service stops at once.
			locationIntent.putExtra(LocationManager.KEY_LOCATION_CHANGED, (Parcelable)null);
			sendBroadcast(locationIntent);
			finishService();
		}

		// If the process is killed before stopSelf, the system restarts the service and redelivers
		// this intent.
		return Service.START_REDELIVER_INTENT;
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		// Returns no binder, so the service works only as a started service.
		return null;
	}
		
	final void finishService()
	{
		stopSelf();
	}
}
