/*
 * Builds the installed-app list for SelectMultipleAppsWizard off the main thread and writes every
 * result straight into the wizard's package-private fields. Apps are sorted by display name and
 * split into favorites and others by two AppDefaults package lists. They then go into a
 * three-column cursor with a header row before each group. onPostExecute asks the fragment, if one
 * was given, to populate its list from that state.
 */
package com.bradero.wizards.apps;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.MatrixCursor;
import android.os.AsyncTask;

import com.bradero.main.App;
import com.bradero.main.AppDefaults;
import com.bradero.ui.fragments.pages.SelectMultipleAppsFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class LoadAppsTask extends AsyncTask<Void, Void, Void> {

    final SelectMultipleAppsWizard wizard;
    /**
     * May be null, in which case refreshFragment skips the refresh.
     */
    SelectMultipleAppsFragment fragment;

    public LoadAppsTask(SelectMultipleAppsWizard wizard, SelectMultipleAppsFragment fragment) {
        this.wizard = wizard;
        this.fragment = fragment;
    }

    @Override
    protected Void doInBackground(Void... args) {
        PackageManager packageManager = App.getContext().getPackageManager();

        wizard.allApps = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
        Collections.sort(wizard.allApps, new ApplicationInfo.DisplayNameComparator(packageManager));

        wizard.selectedPackages = new ArrayList<>();
        wizard.favoriteApps = new ArrayList<>();
        wizard.otherApps = new ArrayList<>();

        for (ApplicationInfo packageInfo : wizard.allApps) {
            // Ignored packages are dropped entirely. Of the rest, those in socialPackages become
            // favorites and all others join the second group, both keeping the sorted order.
            if (!Arrays.asList(AppDefaults.ignoredPackages).contains(packageInfo.packageName)) {
                if (Arrays.asList(AppDefaults.socialPackages).contains(packageInfo.packageName)) {
                    wizard.favoriteApps.add(packageInfo);
                } else {
                    wizard.otherApps.add(packageInfo);
                }
            }
        }

        // Header rows put a section key in the package column where app rows put a package name.
        wizard.cursor = new MatrixCursor(new String[] {"_id", "title", "package"});

        // Ids start at 2 because the favorites header takes id 1. With two favorites and one other
        // app, the ids run 1, 2, 3, then 4 for the second header and 5 for that app.
        int index = 2;

        // Section header row for the favorite apps
        MatrixCursor.RowBuilder builder = wizard.cursor.newRow();
        builder.add(1);
        builder.add("Favorite apps");
        builder.add("favorite_apps");

        // selectedPackages gains one entry per cursor row, in row order and including both section
        // keys, so its positions match the rows.
        wizard.selectedPackages.add("favorite_apps");

        for (ApplicationInfo packageInfo : wizard.favoriteApps) {
            builder = wizard.cursor.newRow();
            builder.add(index++);
            builder.add(packageInfo.loadLabel(packageManager).toString());
            builder.add(packageInfo.packageName);

            wizard.selectedPackages.add(packageInfo.packageName);
        }

        // Section header row for all remaining apps
        builder = wizard.cursor.newRow();
        builder.add(index++);
        builder.add("All other apps");
        builder.add("all_other_apps");

        wizard.selectedPackages.add("all_other_apps");

        for (ApplicationInfo packageInfo : wizard.otherApps) {
            builder = wizard.cursor.newRow();
            builder.add(index++);
            builder.add(packageInfo.loadLabel(packageManager).toString());
            builder.add(packageInfo.packageName);

            wizard.selectedPackages.add(packageInfo.packageName);
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        refreshFragment(result);
    }

    protected void refreshFragment(Void result) {
        if (fragment != null) {
            fragment.populateList();
        }
    }
}
