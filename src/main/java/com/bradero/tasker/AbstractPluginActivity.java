package com.bradero.tasker;

import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.alralio.ids.MenuIds;
import com.alralio.ids.StringResources;
import com.alralio.ids.ViewIds;
import com.pluginhost.ui.TitleHelper;

/**
 * Base class for the plug-in edit activities: sets the title from the calling
 * app and handles the save / don't save menu.
 */
public abstract class AbstractPluginActivity extends FragmentActivity
{

    /**
     * Set to true when the user chose not to save their changes.
     * 
     * @see #isDontSaveRequested()
     */
    private boolean dontSave = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // on API 11+ the title is the calling app's label
        if (Build.VERSION.SDK_INT >= 11)
        {
            setTitleFromCallingPackage();
        }
        else
        {
            setTitle(TitleHelper.buildTitle(getApplicationContext(), getIntent(), getString(StringResources.app_name)));
        }
    }

    /**
     * Uses the calling app's label as the title. If that package can't be found, the title stays
     * as it was.
     */
    @TargetApi(11)
    private void setTitleFromCallingPackage()
    {
        CharSequence packageName = null;
        try
        {
            // set the title from the calling app's package
            packageName = getPackageManager().getApplicationLabel(getPackageManager().getApplicationInfo(getCallingPackage(),
                                                                                                        0));
        }
        catch (final PackageManager.NameNotFoundException e)
        {
            // The lookup failure is only logged, so a missing host never stops the activity from
            // opening.
            Log.e("AbstractPluginActivity", "AbstractPluginActivity - Calling package couldn't be found");
        }

        if (null != packageName)
        {
            setTitle(packageName);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu)
    {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(MenuIds.twofortyfouram_locale_help_save_dontsave, menu);

        // The action bar subtitle is set only on API 11+, and the up icon and host icon only on
        // 14+. Each helper is marked @TargetApi, so these version checks are what keep older
        // devices off those calls.
        if (Build.VERSION.SDK_INT >= 11)
        {
            setActionBarSubtitle();
        }

        if (Build.VERSION.SDK_INT >= 14)
        {
            configureActionBar();
        }
        return true;
    }

    @TargetApi(11)
    private void setActionBarSubtitle()
    {
        getActionBar().setSubtitle(TitleHelper.buildTitle(getApplicationContext(),
                                                               getIntent(),
                                                               getString(StringResources.app_name)));
    }

    @TargetApi(14)
    private void configureActionBar()
    {
        // show the up icon
        getActionBar().setDisplayHomeAsUpEnabled(true);

        // A missing host icon is only logged; the default icon stays.
        try
        {
            getActionBar().setIcon(getPackageManager().getApplicationIcon(getCallingPackage()));
        }
        catch (final PackageManager.NameNotFoundException e)
        {
            Log.e("AbstractPluginActivity", "AbstractPluginActivity - An error occurred loading the host's icon");
        }
    }

    /**
     * Home and save only call finish(); the subclass builds the result there. Tapping the home
     * icon does not set the flag, so it behaves like save.
     */
    @Override
    public boolean onMenuItemSelected(final int featureId, final MenuItem item)
    {
        boolean result = true;

        final int itemId = item.getItemId();

        if (android.R.id.home == itemId)
        {
            finish();
        }
        else if (ViewIds.twofortyfouram_locale_menu_dontsave == itemId)
        {
            /*
             * User decided not to edit the setting; finish() checks the flag.
             */
            dontSave = true;
            finish();
        }
        else if (ViewIds.twofortyfouram_locale_menu_save == itemId)
        {
            /*
             * User decided to edit the setting; the result is built in finish().
             */
            finish();
        }
        else
        {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    /**
     * @return <code>true</code> if the user chose not to save their changes.
     *         <code>false</code> otherwise.
     */
    protected boolean isDontSaveRequested()
    {
        // Nothing in this class resets the flag once it is set.
        return dontSave;
    }
}
