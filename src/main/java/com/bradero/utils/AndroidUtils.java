/*
 * Collects static Android helpers used across the app: localized string lookup keyed on the
 * configured language, connectivity probing, icon decoding and tinting, alarm volume and
 * next-alarm publishing, date-format derivation, checks on the app's own services in system
 * settings, and typed SharedPreferences access. It keeps no mutable state; the configuration,
 * database, preferences, context and logger are all reached through App's static accessors.
 * Several helpers chain. hasInternetConnection checks the network and then probes each check URL.
 * Both icon loaders decode in two passes and then call tintBitmap, which wraps
 * tintDrawableToBitmap. getDateFormatWithoutYear passes the result of getSystemDateFormat to
 * stripYearFromFormat.
 */
package com.bradero.utils;

import android.app.AlarmManager;
import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.alralio.commons.compat.DeviceUtils;
import com.bradero.main.App;
import com.bradero.main.AttrResources;
import com.bradero.main.BoolResources;
import com.bradero.main.LogType;
import com.bradero.main.StringResources;
import com.bradero.model.ActionType;
import com.bradero.model.Rule;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class AndroidUtils extends DeviceUtils {

    /**
     * Label that getAppLabel returns when the package manager cannot find the package.
     */
    public static final int unknownAppLabelRes = StringResources.unknown_app ;

    /**
     * Returns the application label (name) from the provided packageName.
     *
     * @param packageName                           The package name.
     * @param context
     * @return                                      The application label (name).
     */
    public static String getAppLabel(String packageName, Context context) {

        final PackageManager packageManager = context.getApplicationContext().getPackageManager();

        ApplicationInfo applicationInfo = null;

        try {
            // Flag 0 asks for no extra metadata; a NameNotFoundException is swallowed, so an
            // unknown package leaves applicationInfo null and ends in the unknown-app label below.
            applicationInfo = packageManager.getApplicationInfo(packageName, 0);
        } catch (final PackageManager.NameNotFoundException e) { /* empty */ }

        final String applicationLabel = applicationInfo != null
                ? (String) packageManager.getApplicationLabel(applicationInfo)
                : context.getString(unknownAppLabelRes);

        return applicationLabel;
    }

	/**
	 * Changes the enabled state of one component. newState is one of the PackageManager
	 * COMPONENT_ENABLED_STATE constants, and DONT_KILL_APP keeps the app's process alive while the
	 * state changes.
	 */
	public static void setComponentEnabled(Context context, ComponentName cn, int newState) {
		PackageManager mPackageManager = context.getPackageManager();
		mPackageManager.setComponentEnabledSetting(cn, newState,PackageManager.DONT_KILL_APP);
	}

	/**
	 * Chooses between two array resources by the configured language code: 1 selects idEn, 2
	 * selects idEs, and any other code yields an empty array rather than throwing.
	 */
	public static String[] getLocalizedStringArray(Context context, int idEn, int idEs) {
		String [] result;
		switch (App.getConfig().getLanguage())
		{
			case 1:
				result = context.getResources().getStringArray(idEn);
				break;
			case 2:
				result = context.getResources().getStringArray(idEs);
				break;
			default:
				result = new String [0];
				break;
		}
		return result;
	}

	/**
	 * Uses the same language switch as getLocalizedStringArray, but an unmatched code returns the
	 * alert_text_not_found string instead of an empty value.
	 */
	public static String getLocalizedString(Context context, int idEn, int idEs) {
		switch (App.getConfig().getLanguage())
		{
			case 1:
				return context.getString(idEn);
			case 2:
				return context.getString(idEs);
			default:
				return context.getString(StringResources.alert_text_not_found);
		}
	}

	/**
	 * Formats the chosen string with formatArgs; the fallback for an unmatched language code is
	 * returned unformatted.
	 */
	public static String getLocalizedFormattedString(Context context, int idEn, int idEs, Object... formatArgs) {
		switch (App.getConfig().getLanguage())
		{
			case 1:
				return context.getString(idEn, formatArgs);
			case 2:
				return context.getString(idEs, formatArgs);
			default:
				return context.getString(StringResources.alert_text_not_found);
		}
	}

    /**
     * Needs both a connected network and at least one check URL that answers. URLs are tried in
     * array order and the loop stops at the first success, so an empty array gives false.
     */
    public static boolean hasInternetConnection(Context context) {
        if (!isNetworkConnected(context)) return false;
        else {
            final String [] connectivitySites = getConnectivityCheckUrls(context);
            for (String site : connectivitySites) {
                if (pingConnectivityUrl(context, site)) return true;
            }
        }
        return false;
    }

    /**
     * Called once per URL, so the network check repeats for each site. A site counts as reachable
     * only if it answers HTTP 204 with a content length of 0; for example, a page that returns 200
     * with a body counts as failure.
     */
    private static boolean pingConnectivityUrl(Context context, String urlStr) {
        if (isNetworkConnected(context)) {
            try {
                final HttpURLConnection urlConnection = (HttpURLConnection)
                        new URL(urlStr).openConnection();
                try {
                urlConnection.setRequestProperty("User-Agent", "Android");
                urlConnection.setRequestProperty("Connection", "close");
                // Connecting is limited to one second.
                urlConnection.setConnectTimeout(1000);
                urlConnection.connect();
                return (urlConnection.getResponseCode() == 204 &&
                        urlConnection.getContentLength() == 0);
                } finally {
                    // Runs whether the status check returns or throws, so the connection is
                    // released either way.
                    urlConnection.disconnect();
                }
            } catch (final IOException exception) {
                // Any I/O failure, including a connect timeout, is logged and counted as
                // unreachable.
                App.log("Error checking internet connection", LogType.LOG_TYPE_E);
            }
        } else {
            App.log("No network available!", LogType.LOG_TYPE_D);
        }
        return false;
    }

	public static boolean isOnMobileNetwork(Context context) {
		// Judged only from the active network: no active network gives false, and so does any
		// other transport such as Wi-Fi.
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
	}
	
	/**
	 * Picasso needs Android 2.3 (API 9) or later.
	 */
	public static boolean canUsePicasso() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
	}

	public static boolean isExternalStorageMounted() {
		// Only the fully mounted state counts; MEDIA_MOUNTED_READ_ONLY gives false.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static boolean isKeyguardLocked(Context context) {
		KeyguardManager mKeyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
		return mKeyguardManager.inKeyguardRestrictedInputMode();
	}

	/**
	 * Before Android 10 an app in the background may open an activity itself; from then on the
	 * alarm screen has to come through a full-screen notification.
	 */
	public static boolean shouldStartActivityDirectly(Context context) {
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
	}

    /**
     * Checks if a package is installed
     * @param uri The URI of the package.
     * @return <code>true</code> if installed;
     *         <code>false</code> otherwise.
     */
    @Deprecated
    public static boolean isPackageInstalled(final String uri) {

        // Uses the App context, so callers pass no context.
        final PackageManager packageManager = App.getContext().getPackageManager();
        boolean installed = true;

        try {
            packageManager.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
        } catch (final PackageManager.NameNotFoundException exception) {
            installed = false;
        } catch (final RuntimeException e) {
            // Other runtime failures from the package manager are reported and treated as not
            // installed.
            App.reportThrowable(e.getMessage(), e);
            installed = false;
        }

        return installed;
    }

    public static boolean isTablet() {
        // Reads a boolean resource, so the answer follows the resource qualifiers of the current
        // configuration; the two methods below work the same way.
        return (App.getContext().getResources().getBoolean(BoolResources.isTablet));
    }

	public static boolean isSmallDevice() {
		return (App.getContext().getResources().getBoolean(BoolResources.isSmallDevice));
	}

	public static boolean isSmallHeight() {
		return (App.getContext().getResources().getBoolean(BoolResources.isSmallHeight));
	}

	/**
	 * The icon URI takes priority over iconId. With no URI and no positive iconId the result is
	 * null. Only the activity's package name is used, to reach that package's resources.
	 */
	public static Bitmap loadActivityIcon(Context context, ComponentName activity, int iconId, Uri icon, int defaultColor)
	{	// Load from content uri, if required
		if (icon != null) {

			return loadIconFromUri(context, icon);
		}

		// We need to load from a resource ID
		else if (iconId > 0) {

			final String packageName = activity.getPackageName();

			try {

				// With flags 0, createPackageContext gives access to the other package's
				// resources; it throws NameNotFoundException if that package is not installed.
				final Resources packageResources = context.createPackageContext(packageName, 0).getResources();

				// Decoding just the bounds of the bitmap
				final BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeResource(packageResources, iconId, options);

				// Calculating the largest inSampleSize that's
				// a power of 2 and keeps the height
				// larger than 32 pixels.
				int inSampleSize = 1;

				// Worked case: an outHeight of 200 gives 200/2=100 > 32, so 2; then 200/4=50 > 32,
				// so 4; then 200/8=25 stops the loop, and the image decodes at a quarter size,
				// about 50 pixels high. A height of 64 or less, or a bounds decode that yields no
				// height, keeps inSampleSize at 1.
				while ( (options.outHeight / (inSampleSize * 2)) > 32) {
					inSampleSize = inSampleSize * 2;
				}

				// Reloading the bitmap based on inSampleSize
				options.inJustDecodeBounds = false;
				options.inSampleSize = inSampleSize;
				// Disabling inScaled stops density scaling, so the only reduction comes from
				// inSampleSize.
				options.inScaled = false;
				final Bitmap result = BitmapFactory.decodeResource(packageResources, iconId, options);
				// The decoded bitmap is redrawn as a 64 by 64 bitmap in defaultColor.
				return tintBitmap(context, result, defaultColor);

			}
				catch (final PackageManager.NameNotFoundException e) {

				App.log("Couldn't access extension's package while loading icon data.", LogType.LOG_TYPE_E);
			}

		}

		return null;

	}
	
	/**
	 * Uses the same two-pass decode as loadActivityIcon, but reads from a content URI and always
	 * tints white. The descriptor is closed in the finally block once decoding ends. Read and
	 * permission failures are reported and give null.
	 */
	public static Bitmap loadIconFromUri(Context context, Uri icon) 
	{
		try {

			final ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(icon, "r");
			try {

			// Decoding just the bounds of the bitmap
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor(), null, options);

			// Calculating the largest inSampleSize that's
			// a power of 2 and keeps the height
			// larger than 32 pixels.
			int inSampleSize = 1;

			// Uses the same halving rule as loadActivityIcon: the sample size doubles while the
			// halved height stays above 32.
			while ( (options.outHeight / (inSampleSize * 2)) > 32) {
				inSampleSize = inSampleSize * 2;
			}

			// Reloading the bitmap based on inSampleSize
			options.inJustDecodeBounds = false;
			options.inSampleSize = inSampleSize;
			final Bitmap result = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor(), null, options);
			return tintBitmap(context, result, Color.WHITE);
			} finally {
				parcelFileDescriptor.close();
			}
			
		} catch (final IOException e) {
			App.reportThrowable("Couldn't read icon from content URI.", e);

		} catch (final SecurityException e) {
			App.reportThrowable("Couldn't read icon from content URI.", e);
		}

		return null;

		
	}

    @Deprecated
    public static void openUrl(Context context, String url) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NO_HISTORY keeps the opened screen out of the activity history once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        context.startActivity(intent);
    }

	/**
	 * volume is an index on STREAM_ALARM, from 0 up to the stream's maximum volume. A silent or
	 * vibrate ringer mode is switched to normal first, so this call can also change the ringer
	 * mode.
	 */
	public static void setAlarmVolume(Context context, int volume, boolean playSound){
		final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

		if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT 
				|| audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {

			audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		}

		// With flags 0 the level changes without any on-screen indicator.
		audioManager.setStreamVolume(AudioManager.STREAM_ALARM, volume, 0);

		if (playSound) {
			// ADJUST_SAME leaves the level as just set; FLAG_SHOW_UI only brings up the system
			// volume panel.
			audioManager.adjustStreamVolume(AudioManager.STREAM_ALARM, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
		}
	}

	/**
	 * Publishes the next alarm as text and broadcasts ALARM_CHANGED. When hasAlarm is false the
	 * text stays empty, which clears the system setting below API 23, and the broadcast carries
	 * alarmSet false.
	 */
	public static void updateNextAlarmSetting(Context context, boolean hasAlarm) {
		boolean alarmSet = hasAlarm;
		String nextAlarmText = "";
		if (alarmSet) {
			final List<Rule> alarms = App.getDatabase().getRulesByAction(ActionType.ALARM);
			// Rules are scanned in the order the database returns them, and the first one that
			// qualifies wins, so the text need not show the earliest alarm.
			for (Rule alarm : alarms) {
				if (alarm.getActive() && alarm.canRunOnThisDevice() && alarm.hasTime() && alarm.getTimeProperties().isActive(context)) {
					final DateFormatSymbols symbols = new DateFormatSymbols();
					final String[] dayNames = symbols.getShortWeekdays();
					// getShortWeekdays is indexed by the Calendar.DAY_OF_WEEK values 1 (Sunday) to
					// 7, so the lookup needs no offset.
					final String day = dayNames[alarm.getTimeProperties().getNow().toCalendar(App.getLocale()).get(Calendar.DAY_OF_WEEK)];
					// The limit is midnight at the start of the day seven days ahead. Checked on a
					// Monday, an alarm the next Monday at 08:00 is excluded, while one on Sunday
					// at 23:00 is kept.
					if (alarm.getTimeProperties().getNow().isBefore(org.joda.time.DateTime.now().plusDays(7).withTimeAtStartOfDay()))	// Make sure it is for the upcoming 7 Days.
					{
						// Gives the upper-cased short weekday followed by the time in the device's
						// time format, for example TUE 07:30 in an English locale with 24-hour
						// time.
						nextAlarmText = day.toUpperCase(Locale.getDefault()) + " " +
								DeviceUtils.getTimeFormat(context).format(alarm.getTimeProperties().getNow().toDate());
						break;
					}
				}
			}
		}
		if (!UiUtils.API_23) //  Setting no longer set in API23+
        	Settings.System.putString(context.getContentResolver(), Settings.System.NEXT_ALARM_FORMATTED, nextAlarmText);

		// Both extras travel with the action; alarmSet echoes hasAlarm even when no rule produced
		// any text.
		Intent alarmChanged = new Intent("android.intent.action.ALARM_CHANGED");
		alarmChanged.putExtra("isFromMindMe",true);
		alarmChanged.putExtra("alarmSet",alarmSet);
		context.sendBroadcast(alarmChanged);
	}


	public static void hideSoftKeyboard (Context context, IBinder token)
	{
		InputMethodManager imm = (InputMethodManager) context.getSystemService(
				Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard for the window whose token is given; flags 0 sets no extra hide
		// conditions.
		imm.hideSoftInputFromWindow(token, 0);
	}
	
	public static void showSoftKeyboard (Context context, View view)
	{
		InputMethodManager imm = (InputMethodManager) context.getSystemService(
				Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, 0);
	}


	/**
	 * True when ContentUris.parseId reads a number from the last path segment; any exception, such
	 * as a non-numeric segment or an opaque URI, gives false. A URI ending in /items/42 passes,
	 * while one ending in /items does not.
	 */
	public static boolean isContentUriWithId(Uri uri) {
		boolean hasId = true;
		try {
			ContentUris.parseId(uri);
		}
		catch (Exception e) {
			hasId = false;
		}
		return hasId;
	}

	/**
	 * Prefers the pattern in the system DATE_FORMAT setting. When that setting is empty, or is not
	 * a valid SimpleDateFormat pattern, the locale's date format from the application context is
	 * used instead.
	 */
	public static SimpleDateFormat getSystemDateFormat(Context context) {
		final String dateFormat = Settings.System.getString(context.getContentResolver(), Settings.System.DATE_FORMAT);
		SimpleDateFormat sdf;
		if (TextUtils.isEmpty(dateFormat)) {
			sdf = (SimpleDateFormat) DateFormat.getDateFormat(context.getApplicationContext());
		} else {
			try {
				// This constructor takes month and day names from the default locale.
				sdf = new SimpleDateFormat(dateFormat);
			} catch (Exception e) {
				sdf = (SimpleDateFormat) DateFormat.getDateFormat(context.getApplicationContext());
			}
		}
		return sdf;
	}

	/**
	 * Removes the year field, along with the separators or quoted literals around it, from the
	 * pattern. It edits and returns the same format object. If applying the new pattern throws, a
	 * new MMMM d format in the default locale is returned instead.
	 */
	public static SimpleDateFormat stripYearFromFormat(final Context context, SimpleDateFormat format) {
		try {
				// Example: dd/MM/yyyy becomes dd/MM, and MMM d, yyyy becomes MMM d. The match
				// starts at the non-letter text before the run of y and takes any such text after
				// it.
				final String rgxYear = "([^\\p{Alpha}']|('[\\p{Alpha}]+'))*y+([^\\p{Alpha}']|('[\\p{Alpha}]+'))*" ;
				format.applyPattern(format.toPattern().replaceAll(rgxYear, ""));
		} catch (Exception e) {
			format = new SimpleDateFormat("MMMM d", Locale.getDefault());
		}
		return format;
	}

	public static SimpleDateFormat getDateFormatWithoutYear(final Context context) {
		final SimpleDateFormat format = getSystemDateFormat(context);
		return stripYearFromFormat(context, format);
	}

	/**
	 * Resolves the theme's actionBarSize attribute to pixels, using the platform attribute from
	 * Honeycomb on and the app's AttrResources attribute before it. Returns 0 when the theme does
	 * not define the attribute.
	 */
	public static int getActionBarHeight(Context context) {
		int actionBarHeight = 0;
		final TypedValue tv = new TypedValue();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
				actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
		}
		else
		{
			if (context.getTheme().resolveAttribute(AttrResources.actionBarSize, tv, true))
				actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
		}
		return actionBarHeight;
	}

    public static boolean isNotificationListenerEnabled(Context context) {
        // This secure setting lists enabled listener components as flattened names. The check is a
        // plain substring test on the whole list for this package followed by
        // /com.bradero.services.NotificationService.
        final String flat = Settings.Secure.getString(context.getContentResolver(),
                "enabled_notification_listeners");
        return !TextUtils.isEmpty(flat)
                && flat.contains(context.getPackageName() + "/com.bradero.services.NotificationService");
    }

	/**
	 * Needs the global accessibility flag to be exactly 1 and this package's
	 * AccessibilityNotificationService to appear, by substring, in the enabled services list; a
	 * missing setting gives false.
	 */
	public static boolean isAccessibilityServiceEnabled(Context context) {
		final String accessibilityEnabled = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED);
		final String enabledServices = Settings.Secure.getString(context.getContentResolver(),Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
		return !TextUtils.isEmpty(accessibilityEnabled) && accessibilityEnabled.equals("1")
				&& !TextUtils.isEmpty(enabledServices)
				&& enabledServices.contains(context.getPackageName() + "/com.bradero.services.AccessibilityNotificationService");
	}

    @Deprecated
    public static int dpToPx2(final float dp, final Context context) {
		// Converts dp to pixels with the display density and truncates toward zero: at density 2,
		// 10.5 dp gives 21, and so does 10.7 dp (21.4).
		final int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
		return pixels;
	}

    @Deprecated
	public static float pxToDp(final float px, final Context context){
		// Divides by densityDpi over 160, the baseline density: at 480 dpi the factor is 3, so 90
		// px is 30 dp; no rounding is applied.
		return px / ((float)context.getResources().getDisplayMetrics().densityDpi / (float)DisplayMetrics.DENSITY_DEFAULT);
	}

	/**
	 * All preference helpers below share the store returned by App.getPreferences.
	 */
	public static String getStringPref(final String key, final String defaultValue) { return App.getPreferences().getString(key,defaultValue); }

	public static void putStringPref(final String key, final String value) {
		SharedPreferences.Editor editor = App.getPreferences().edit();
            editor.putString(key, value);
		// apply updates memory at once and writes to disk in the background.
		editor.apply();
	}

	public static void putStringPrefNow(final String key, final String value) {
		SharedPreferences.Editor editor = App.getPreferences().edit();
		editor.putString(key, value);
		// The Now variants use commit, which writes to disk on the calling thread before
		// returning.
		editor.commit();
	}

	public static boolean getBooleanPref(final String key, final boolean defaultValue) { return App.getPreferences().getBoolean(key,defaultValue); }

	/**
	 * The boxed value is unboxed for putBoolean, so null throws a NullPointerException; the same
	 * holds for the boxed Long and Integer parameters below.
	 */
	public static void putBooleanPref(final String key, final Boolean value) {
		SharedPreferences.Editor editor = App.getPreferences().edit();
		editor.putBoolean(key, value);
		editor.apply();
	}

	public static void putBooleanPrefNow(final String key, final Boolean value) {
		SharedPreferences.Editor editor = App.getPreferences().edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public static long getLongPref(final String key, final Long defaultValue) { return App.getPreferences().getLong(key,defaultValue); }

	public static void putLongPref(final String key, final Long value) {
		SharedPreferences.Editor editor = App.getPreferences().edit();
            editor.putLong(key, value);
		editor.apply();
	}

	public static void putLongPrefNow(final String key, final Long value) {
		SharedPreferences.Editor editor = App.getPreferences().edit();
		editor.putLong(key, value);
		editor.commit();
	}

	public static int getIntPref(final String key, final Integer defaultValue) { return App.getPreferences().getInt(key,defaultValue); }

	public static void putIntPref(final String key, final Integer value) {
		SharedPreferences.Editor editor = App.getPreferences().edit();
		editor.putInt(key, value);
		editor.apply();
	}

	/**
	 * Formats the resource with the app name as its argument. If that throws, the error is logged
	 * and the unformatted string is returned, and that second lookup still throws if resId itself
	 * does not exist.
	 */
	public static String getAppString(Context context, final int resId) {
		String result;
		try {
			result = context.getString(resId, App.getAppName());
		}
		catch (Exception e) {
			App.log("AndroidUtils - Could not get string: " + e.getMessage(), LogType.LOG_TYPE_E);
			result = context.getString(resId);
		}
		return result;
	}

    @Deprecated
	public static String getAppString(final int resId) {
		return AndroidUtils.getAppString(App.getContext(), resId);
	}

	/**
	 * Draws the drawable into a new 64 by 64 ARGB_8888 bitmap through a SRC_IN colour filter, so
	 * each drawn pixel takes destinationColor and keeps its own alpha. A null drawable gives null.
	 */
	public static Bitmap tintDrawableToBitmap(final Drawable originalDrawable, final int destinationColor) {

		Bitmap result = null;

		if (originalDrawable != null) {

			result = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
			final Canvas tempCanvas = new Canvas(result);
			originalDrawable.setBounds(0, 0,
					64, 64);
			originalDrawable.setColorFilter(destinationColor, PorterDuff.Mode.SRC_IN);
			originalDrawable.draw(tempCanvas);
			// The filter and callback are cleared after drawing, so the drawable keeps no tint and
			// no longer refers to a view callback.
			originalDrawable.setColorFilter(null);
			originalDrawable.setCallback(null);
		}

		return result;

	}

	public static Bitmap tintBitmap(final Context context, final Bitmap originalBitmap, final int destinationColor) {
		// Wraps the bitmap so it goes through the same tinting, so the output is 64 by 64 whatever
		// the input size.
		return tintDrawableToBitmap(new BitmapDrawable(context.getResources(), originalBitmap), destinationColor);
	}

	public static String getErrorMessage(final Context context, final int message) {
		// The message goes through GeneralUtils.appendPeriod, and the please_try_again string is
		// appended right after it.
		return GeneralUtils.appendPeriod(context.getString(message))
				+ context.getString(StringResources.please_try_again);
	}

	public static String getFormattedErrorMessage(final Context context, final int message, final Object... formatArgs) {
		return GeneralUtils.appendPeriod(context.getString(message, formatArgs))
				+ context.getString(StringResources.please_try_again);
	}

    public static boolean isValidEmail(final String email) {
        // Empty input, a missing @ or any plus sign is rejected before the platform EMAIL_ADDRESS
        // pattern is tried, so an address whose local part contains a plus fails here even if the
        // pattern would accept it.
        if (TextUtils.isEmpty(email) || !email.contains("@") || email.contains("+"))
            return false;
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

	public static void restartApp(final Context context){
		// new Handler() binds to the calling thread's Looper, so this must run on a thread that
		// has one. RestartAppRunnable is posted for 100 ms later, and an RTC alarm fires the
		// package's launch intent 200 ms after the call. FLAG_CANCEL_CURRENT replaces any earlier
		// matching pending intent with request code 0.
		new Handler().postDelayed(new RestartAppRunnable(), 100);
		Intent intent = context.getPackageManager()
				.getLaunchIntentForPackage(
						context.getPackageName());
		PendingIntent p_intent = PendingIntent.getActivity(App.getContext(), 0,
				intent, PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager alarmManager = (AlarmManager) App.getContext().getSystemService(Context.ALARM_SERVICE);
		alarmManager.set(AlarmManager.RTC,
				System.currentTimeMillis() + 200, p_intent);
	}

	/**
	 * The width and height a full-screen picture of this activity is loaded at.
	 */
	public static int getBitmapWidth(final android.app.Activity activity) {
		return activity.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getBitmapHeight(final android.app.Activity activity) {
		// Height counterpart of getBitmapWidth, in pixels from the display metrics.
		return activity.getResources().getDisplayMetrics().heightPixels;
	}

	public static boolean isScreenLandscape(final Context context) {
		final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// Judged from the default display's rotation away from the device's natural orientation,
		// 90 or 270 degrees, not from the resource configuration.
		final int rotation = windowManager.getDefaultDisplay().getRotation();
		return (rotation == Surface.ROTATION_270 || rotation == Surface.ROTATION_90);
	}

}
