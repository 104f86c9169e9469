/*
 * Shows an alert row when no real location source is on but the user's rules depend on location,
 * with one Settings button that opens the system location-source screen. shouldShow decides
 * visibility from the LocationManager providers, App's feature check, the database rule usage and
 * the user's hidden-items config. buildContent fills the default body text with an optional Wi-Fi
 * hint. The item is its own action listener.
 */
package com.bradero.ui.listviewitems.alerts;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;

import com.bradero.main.App;
import com.bradero.main.DrawableIds;
import com.bradero.main.LogType;
import com.bradero.main.StringResources;
import com.bradero.model.ActionType;
import com.bradero.model.ConditionType;
import com.bradero.model.triggers.TriggerType;
import com.bradero.ui.listviewitems.ListItem;
import com.bradero.ui.listviewitems.ListViewItemActionListener;
import com.bradero.ui.listviewitems.actionbuttons.ActionButton;
import com.bradero.ui.listviewitems.actionbuttons.MaterialTextActionButton;

import java.util.Arrays;
import java.util.List;

/**
 * Encapsulates all the functionality for showing a list item informing the user that no location 
 * provider is enabled.
 */
public class ImproveLocationListItem extends BaseAlertListItem implements ListViewItemActionListener {

    /**
     * Decides whether the body text includes the turn-on-Wi-Fi phrase: false inserts it, true
     * inserts an empty string.
     */
    boolean wifiEnabled;
    
    public ImproveLocationListItem(Context context, long id) {
        this(context, id, StringResources.alert_improve_your_location_title, StringResources.alert_improve_your_location_body);
    }
    
    public ImproveLocationListItem(Context context, long id, int title, int description) {
        super(context, DrawableIds.ic_place_black_36dp, id, title, description);

        // The single button has action id 1, text from a resource and no icon, so it renders as a
        // text-only Material button.
        setActionButtons(Arrays.asList((ActionButton) new MaterialTextActionButton(
                1, StringResources.settings, 0)));
        setListener(this);
    }

    @Override
    public View buildContent(LayoutInflater inflater, View convertView, View parent) {
        View view = super.buildContent(inflater, convertView, parent);

        // Only the default body resource takes a placeholder, so custom descriptions passed to the
        // four-argument constructor are left as they are.
        if(descriptionResId == StringResources.alert_improve_your_location_body) {
            this.setDescription(context.getString(StringResources.alert_improve_your_location_body, 
                    wifiEnabled ? "" : context.getString(StringResources.alert_improve_your_location_turn_on_wifi_and)));
        }

        return view;
    }
    
    /**
     * Returns false whenever context is null. Otherwise it shows only if no non-passive provider
     * is enabled, App.checkLocationFeatures() is false, some rule uses location or weather, and
     * the user has not hidden IMPROVE_LOCATION.
     */
    public boolean shouldShow() {
        boolean show = false;
        
        // location
        if(this.context != null) {
            LocationManager locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
            boolean atLeastOneProviderEnabled = false;
    
            List<String> allProviders = locationManager.getAllProviders();
            // The passive provider is dropped so that it alone never counts as an enabled location
            // source.
            allProviders.remove(LocationManager.PASSIVE_PROVIDER);
    
            // Example: GPS off but network on means the loop stops at network with
            // atLeastOneProviderEnabled true, so the alert is unneeded and hidden.
            for(String provider : allProviders) {
                if(locationManager.isProviderEnabled(provider)) {
                    atLeastOneProviderEnabled = true;
                    break;
                }
                else {
                    App.log("ImproveLocationListItem - Provider " + provider + " is not enabled.", LogType.LOG_TYPE_V);
                }
            }
    
            boolean isAlertUnneeded = atLeastOneProviderEnabled || App.checkLocationFeatures() || hasNoLocationRules();

            boolean isListItemChosenToBeHidden = App.getConfig().getHiddenListItems().containsKey(ListItemType.IMPROVE_LOCATION);
            
            show = !isListItemChosenToBeHidden && !isAlertUnneeded;
        }
        
        return show;
    }
    
    @Override
    public void onAttach(ListItem listItem, View view) {
    }
    
    @Override
    public void onActionClick(ListItem listItem, View view, int actionId) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        this.context.startActivity(intent);
    }

    /**
     * True only when none of these is in use: a location trigger, an at-location or weather
     * condition, or the weather forecast action.
     */
    protected boolean hasNoLocationRules() {
        return !(App.getDatabase().isTriggerActive(TriggerType.LOCATION) || App.getDatabase().isConditionActive(ConditionType.AT_LOCATION) || 
                App.getDatabase().isConditionActive(ConditionType.WEATHER) || App.getDatabase().isActionUsed(ActionType.WEATHER_FORECAST));
    }
}
