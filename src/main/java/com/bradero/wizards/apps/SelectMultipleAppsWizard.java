/*
 * A choice step for picking several apps. loadApps starts a LoadAppsTask that fills the cursor and
 * app lists held here, and getCursor and getSelectedPackages hand them on to the page fragment.
 * The picked packages themselves are read from the "_" string list in the arguments, which drives
 * both validity and the summary.
 */
package com.bradero.wizards.apps;

import android.content.pm.ApplicationInfo;
import android.database.MatrixCursor;
import android.support.v4.app.Fragment;

import com.alralio.commons.ui.base.ChoiceStep;
import com.alralio.commons.ui.base.ReviewItem;
import com.bradero.main.App;
import com.bradero.ui.fragments.pages.SelectMultipleAppsFragment;

import java.util.ArrayList;
import java.util.List;

public class SelectMultipleAppsWizard extends ChoiceStep {

    /**
     * Stays null until a LoadAppsTask started by loadApps has run its background work.
     */
    MatrixCursor cursor;

    List<ApplicationInfo> allApps;
    List<ApplicationInfo> favoriteApps;
    List<ApplicationInfo> otherApps;
    List<String> selectedPackages;

    protected SelectMultipleAppsWizard() {
        super(null, null);
    }

    @Override
    public Fragment createFragment() {
        return SelectMultipleAppsFragment.newInstance(getKey());
    }

    @Override
    public void addSummary(ArrayList<ReviewItem> summary) {
        StringBuilder sb = new StringBuilder();

        ArrayList<String> packages = arguments.getStringArrayList("_");
        // Packages are joined with ", ", so ["a", "b"] gives "a, b". A missing or empty list still
        // adds a review item, with empty text.
        if (packages != null && packages.size() > 0) {
            for (String s: packages) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }

                sb.append(s);
            }
        }

        summary.add(new ReviewItem(getStepName(), sb.toString(), getKey()));
    }

    @Override
    public boolean isValid() {
        ArrayList<String> packages = arguments.getStringArrayList("_");
        return packages != null && packages.size() > 0;
    }

    public MatrixCursor getCursor() {
        return cursor;
    }

    public List<String> getSelectedPackages() {
        return selectedPackages;
    }

    public void loadApps(SelectMultipleAppsFragment fragment) {
        App.executeAsyncTask(new LoadAppsTask(this, fragment), new Void[]{null});
    }
}
