/*
 * Handles the large alarm widget's broadcasts: updates are delegated to the update service nested
 * in AlarmMediumWidgetProvider, and deletions drop the ids from the "prefAppWidgetList" preference
 * set. createLargeWidgetViews builds on the medium views and adds the calendar-event rows.
 */
package com.bradero.appwidget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.bradero.alarm.StringSetPrefs;
import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.main.ResourceIds;

import java.util.HashSet;
import java.util.Set;

public class AlarmLargeWidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        App.log("AlarmLargeWidgetProvider - onUpdate()", LogType.LOG_TYPE_V);

        // Uses the same service and "app_widget_id" key as the medium provider, so both widget
        // sizes are refreshed by one code path; the service picks the layout from each widget's
        // stored type.
        Intent intent = new Intent(context, AlarmMediumWidgetProvider.AlarmWidgetUpdateService.class);
        Bundle bundle = new Bundle();
        bundle.putIntArray( "app_widget_id", appWidgetIds);
        intent.putExtras(bundle);

        context.startService(intent);

    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        App.log("AlarmLargeWidgetProvider - onDeleted()", LogType.LOG_TYPE_V);

        Set<String> widgetIds = StringSetPrefs.getStringSetCompat( App.getPreferences(), "prefAppWidgetList", new HashSet<String>() );

        // Ids not in the stored set are skipped; the set is written back even if nothing changed.
        for (int id: appWidgetIds){
            String idString = Integer.toString(id);
            if (widgetIds.contains(idString)){
                widgetIds.remove(idString);
            }
        }

        SharedPreferences.Editor editor = App.getPreferences().edit();
        StringSetPrefs.putStringSetCompat(editor, "prefAppWidgetList", widgetIds);
        editor.apply();

        super.onDeleted(context, appWidgetIds);
    }

    /**
     * The three text views get their texts from ruleData and their visibility from pendingColor,
     * pressedColor and focusColor. loadCalendarEntries fills these with View.VISIBLE or View.GONE,
     * so either the event rows or the no-events status shows.
     */
    public static RemoteViews createLargeWidgetViews(Context context, AlarmWidgetInfo info, int layoutId, WidgetRuleData ruleData){

        RemoteViews views = AlarmMediumWidgetProvider.createMediumWidgetViews( context, info, layoutId, ruleData);

        views.setTextViewText(ResourceIds.text_event_time, ruleData.titleText);
        views.setViewVisibility(ResourceIds.text_event_time, ruleData.pendingColor);

        views.setTextViewText(ResourceIds.text_event_description, ruleData.subtitleText);
        views.setViewVisibility(ResourceIds.text_event_description, ruleData.pressedColor);

        views.setTextViewText(ResourceIds.text_event_none, ruleData.statusText);
        views.setViewVisibility(ResourceIds.text_event_none, ruleData.focusColor);

        return views;
    }


}
