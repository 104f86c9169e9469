/*
 * Finds the first installed package from a candidate list and offers a dialog pointing the user at
 * that app or at a feedback email. Two fixed candidate lists are built once in the static block;
 * each instance takes one list and a context. detectInstalledApp fills selectedPackage.
 * getSelectedAppLabel and openSettingsForSelected both run detection themselves when nothing is
 * selected yet, so showAlertDialog works without a prior detection call, but its title is then
 * empty if no candidate is installed.
 */
package com.bradero.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.alralio.commons.compat.DeviceUtils;
import com.alralio.commons.intent.IntentLauncher;
import com.bradero.main.AlertDialogs;
import com.bradero.main.App;
import com.bradero.main.StringResources;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BatteryAlert {

    /**
     * Both lists are unmodifiable and filled once in the static block; either can be passed as the
     * processors argument.
     */
    public static final List<String> batteryKillerApps;
    public static final List<String> adBlockerApps;

    private List<String> candidatePackages;
    Context context;
    private String selectedPackage;

    static {
        final List<String> candidates = new ArrayList<>();
        candidates.add("com.sonymobile.superstamina");
        candidates.add("com.oasisfeng.greenify");
        candidates.add("com.cleanmaster.mguard");
        candidates.add("com.ijinshan.kbatterydoctor_en");
        candidates.add("com.ijinshan.kbatterydoctor");
        candidates.add("de.defim.apk.notifyclean");
        candidates.add("com.zdworks.android.toolbox");
        candidates.add("com.qihoo.cleandroid");
        candidates.add("com.cleanmaster.security");
        candidates.add("com.cleanmaster.lite");
        batteryKillerApps = Collections.unmodifiableList(candidates);

        final List<String> adBlockers = new ArrayList<>();
        adBlockers.add("com.bigtincan.android.adfree");
        adBlockers.add("org.adaway");
        adBlockers.add("org.adblockplus.android");
        adBlockers.add("com.atejapps.litenorootadremover");
        adBlockers.add("com.atejapps.advanish");
        adBlockers.add("com.trustgo.addetector");
        adBlockers.add("com.appspot.swisscodemonkeys.detector");
        adBlockerApps = Collections.unmodifiableList(adBlockers);
    }

	public BatteryAlert(Context context, List<String> processors) {
		// The list is stored as given, and its order decides which installed package is chosen.
		this.candidatePackages = processors;
		this.context = context;
	}

    public boolean detectInstalledApp() {
        // Stops at the first installed candidate; selectedPackage is left unchanged when none is
        // found.
        for (String candidate : candidatePackages) {
            if (AndroidUtils.isPackageInstalled(candidate)) {
                selectedPackage = candidate;
                return true;
            }
        }
        return false;
    }

    public String getSelectedPackage() {
        return selectedPackage;
    }

    public void openSettingsForSelected() {
        try {
            Intent appSettingsIntent = null;
            // A previously chosen package is reused; otherwise detection runs, and if no candidate
            // is installed nothing is opened.
            if (!TextUtils.isEmpty(selectedPackage) || detectInstalledApp()) {
                appSettingsIntent = IntentLauncher.launchIntentFor(context, selectedPackage);
                if (appSettingsIntent == null) {
                    // For this one candidate, when no launch intent is available, the general
                    // system Settings screen is opened instead.
                    if ("com.sonymobile.superstamina".equals(selectedPackage))
                        appSettingsIntent = new Intent(Settings.ACTION_SETTINGS);
                }
                context.startActivity(appSettingsIntent);
            }
        } catch (Exception e) {
            // Any failure while resolving or starting the intent shows the battery_alert_error
            // message.
            AlertDialogs.showMessage(context.getString(StringResources.battery_alert_error), true);
        }
    }

    public String getSelectedAppLabel() {
        String result = "";
        try {
            // Returns an empty string when no candidate is selected or installed.
            if (!TextUtils.isEmpty(selectedPackage) || detectInstalledApp()) {

                final PackageManager pm = App.getContext().getPackageManager();
                final ApplicationInfo appInfo = pm.getApplicationInfo(selectedPackage, 0);
                result = pm.getApplicationLabel(appInfo).toString();
            }
        } catch (Exception e) {
            // If the package cannot be resolved now, for example after it was uninstalled, the raw
            // package name is shown instead.
            result = selectedPackage;
        }
        return result;
    }

	public void showAlertDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(getSelectedAppLabel());
		// getSelectedAppLabel is evaluated again here for the message, together with the app name.
		String message = context.getString(StringResources.battery_alert_description, App.getAppName(), getSelectedAppLabel());
		builder.setMessage(message);

		builder.setNegativeButton(StringResources.no, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Do nothing
			}
		});

		builder.setNeutralButton(
				App.getContext().getString(StringResources.about_contact_title),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Sends mail to the configured feedback address, with the feedback title
						// formatted with the app name.
						DeviceUtils.sendEmail(context, App.getConfig().getFeedbackEmail(),
								AndroidUtils.getAppString(context, StringResources.send_feedback_title));
					}
				});

        builder.setPositiveButton(App.getContext().getString(StringResources.yes), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
                openSettingsForSelected();
			}
		});

		builder.show();
	}
}
