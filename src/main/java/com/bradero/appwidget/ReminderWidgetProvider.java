/*
 * Home-screen widget that opens the quick reminder wizard when tapped. onUpdate builds one
 * RemoteViews and applies it through the provider's ComponentName, so every instance gets the same
 * view and click target.
 */
package com.bradero.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.bradero.main.LayoutIds;
import com.bradero.main.ResourceIds;
import com.bradero.wizards.NewQuickReminderWizard;

public class ReminderWidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        ComponentName thisWidget = new ComponentName(context, ReminderWidgetProvider.class);
        appWidgetManager.updateAppWidget(thisWidget, buildRemoteViews(context, appWidgetIds));
    }

    private RemoteViews buildRemoteViews(Context context, int[] widgetIds) {
        Intent intent = new Intent(context, NewQuickReminderWizard.class);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // With request code 0 and FLAG_UPDATE_CURRENT, repeated updates reuse one PendingIntent
        // for the wizard.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, flags);

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), LayoutIds.widget_layout_add_reminder);
        remoteViews.setOnClickPendingIntent(ResourceIds.background, pendingIntent);

        return remoteViews;
    }

}
