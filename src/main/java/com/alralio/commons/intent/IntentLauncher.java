package com.alralio.commons.intent;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Creating the Intent from the Packagemanager. No need to set the class name
 *
 */
public class IntentLauncher {
	public IntentLauncher() {
	}

	/**
	 * Returns the launch intent for the given package
	 */
	public static Intent launchIntentFor(Context context, String packageName) {
		PackageManager pm = context.getPackageManager();
		return pm.getLaunchIntentForPackage(packageName);
	}

	/**
	 * Returns the launch intent for this application's own package
	 */
	public static Intent launchIntentForSelf(Context context) {
		return launchIntentFor(context, context.getPackageName());
	}
}
