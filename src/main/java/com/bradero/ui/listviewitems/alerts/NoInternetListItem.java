/*
 * Provides an alert row about a missing Internet connection. isNoInternetNeeded tells callers
 * whether it applies: there must be a context, no active network connection, and a rule that needs
 * the network (a location trigger or the weather forecast action). Unlike the other alerts it adds
 * no action button or listener.
 */
package com.bradero.ui.listviewitems.alerts;

import android.content.Context;

import com.bradero.main.App;
import com.bradero.main.DrawableIds;
import com.bradero.main.StringResources;
import com.bradero.model.ActionType;
import com.bradero.model.triggers.TriggerType;
import com.bradero.utils.AndroidUtils;

/**
 * Encapsulates all the functionality for showing a list item informing the user that
 * there is no Internet connection.
 */
public class NoInternetListItem extends BaseAlertListItem {
    
    public NoInternetListItem(Context context, long id) {
        this(context, id, StringResources.alert_no_internet_connection, 
            StringResources.alert_no_internet_connection_some_rules_wont_work);
    }
    
    public NoInternetListItem(Context context, long id, int title, int description) {
        super(context, DrawableIds.ic_signal_wifi_statusbar_connected_no_internet_1_grey600_36dp, 
                id, title, description);        
    }
    
    /**
     * Returns true while a network connection exists, which suppresses the alert; subclasses can
     * override it to change that test.
     */
    protected boolean isNoInternetIgnored() {
        return AndroidUtils.isNetworkConnected(this.getContext());
    }
    
    /**
     * Short-circuits on a null context before querying the network. Example: offline with a
     * weather forecast action in use gives true, while offline with neither rule type gives false.
     */
    public boolean isNoInternetNeeded() {
        return this.getContext() != null && 
                !this.isNoInternetIgnored() && 
                (App.getDatabase().isTriggerActive(TriggerType.LOCATION) || App.getDatabase().isActionUsed(ActionType.WEATHER_FORECAST));
    }
}
