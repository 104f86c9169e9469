/*
 * Refreshes medium and large alarm widgets. The providers forward widget ids to
 * AlarmWidgetUpdateService, which loads each widget's stored info and linked rule, fetches a
 * weather forecast for the rule's time when it is near enough, and then either draws the medium
 * layout or first loads calendar entries for the large layout. Views are built in layers: shared
 * alarm views from AlarmWidgetProvider, weather fields here, and event fields in
 * AlarmLargeWidgetProvider. Widgets whose rule no longer exists get the unavailable views.
 */
package com.bradero.appwidget;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.RemoteViews;

import com.alralio.commons.compat.DeviceUtils;
import com.bradero.alarm.AlarmDisplayUtils;
import com.bradero.alarm.StringSetPrefs;
import com.bradero.db.WeatherForecastDb;
import com.bradero.main.App;
import com.bradero.main.DrawableIds;
import com.bradero.main.LogType;
import com.bradero.main.ResourceIds;
import com.bradero.main.StringResources;
import com.bradero.model.Action;
import com.bradero.model.ActionCallback;
import com.bradero.model.Rule;
import com.bradero.model.actions.ActionCalendarEntries;
import com.bradero.model.actions.ActionWeatherForecast;
import com.bradero.model.actions.Appointment;
import com.bradero.model.weather.TempMaxMinWeatherInfo;
import com.bradero.model.weather.WeatherInfo;

import org.joda.time.DateTime;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AlarmMediumWidgetProvider extends AppWidgetProvider {


    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {


        Intent intent = new Intent(context, AlarmWidgetUpdateService.class);
        Bundle bundle = new Bundle();
        bundle.putIntArray("app_widget_id", appWidgetIds);
        intent.putExtras(bundle);

        context.startService(intent);

    }

    /**
     * Removes the deleted ids from the set the configure activity adds to on OK, keeping that set
     * in step with the widgets still placed.
     */
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        App.log("AlarmWidgetProvider - onDeleted()", LogType.LOG_TYPE_V);

        Set<String> widgetIds = StringSetPrefs.getStringSetCompat( App.getPreferences(), "prefAppWidgetList", new HashSet<String>() );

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
     * Started, not bound: each start command handles one batch of widget ids, and forecast and
     * calendar results arrive later through callbacks that draw the widget and stop the service.
     */
    public static class AlarmWidgetUpdateService extends Service {

        /**
         * Keyed by the rule id stored in the widget info, not by widget id;
         * updateWidgetWithForecast looks the rule up again with that same key.
         */
        private Map<Long, Rule> rulesByWidgetId = new HashMap<>();

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {

            if (intent != null) {

                Bundle extras = intent.getExtras();

                int[] appWidgetIds = extras.getIntArray("app_widget_id");

                // Stays true when no widget in the batch links to an existing rule; no callback
                // will then stop the service, so it is stopped here.
                boolean allInactive = true;

                for (int id : appWidgetIds) {

                    AlarmWidgetInfo widgetInfo = AlarmWidgetInfo.loadWidget(this, id);

                    long ruleId = widgetInfo.ruleId;
                    Rule rule = null;

                    // -2 links the widget to the special rule
                    if (ruleId > 0 || ruleId == -2L) {

                        if (ruleId == -2L) {
                            rule = App.getDatabase().getNextTimedRule();
                        } else {
                            rule = App.getDatabase().getRule(ruleId);
                        }

                        if (rule != null) {

                            rulesByWidgetId.put(widgetInfo.ruleId, rule);
                            allInactive = false;

                            final DateTime dateTime;

                            ActionWeatherForecast action = new ActionWeatherForecast();
                            action.setAttachedObject(widgetInfo);

                            // Timed rules use the time from their time properties and other rules
                            // use the current moment; the same time also anchors the calendar
                            // search.
                            if (rule.hasTime()) {
                                dateTime = rule.getTimeProperties().getNow();
                            } else {
                                dateTime = DateTime.now();
                            }

                            // True when dateTime is earlier than daysBack days from now. If
                            // daysBack were 3, an alarm 2 days ahead fetches a forecast for one
                            // hour after it, while one 5 days ahead goes straight to
                            // updateWidgetWithForecast without calling writeDetails.
                            if (dateTime.minusDays(WeatherForecastDb.daysBack).isBeforeNow()) {

                                action.setReferenceDate(dateTime.plusHours(1));

                                action.writeDetails(new ActionCallback() {

                                    @Override
                                    public void visit(Action action) {
                                        updateWidgetWithForecast(action, dateTime);
                                    }

                                });

                            } else {

                                updateWidgetWithForecast(action, dateTime);

                            }
                        } else {
                            // widget has been linked to a non existing rule
                            AlarmMediumWidgetProvider.updateWidget(AppWidgetManager.getInstance(this), this, id);

                        }
                    }

                }

                if (allInactive) {
                    stopService();
                }

            }

            return START_NOT_STICKY;
        }

        /**
         * Runs either directly or from the forecast callback. It recovers the widget from the
         * action's attached object and its rule from rulesByWidgetId, fills ruleData's weather
         * fields, then routes by widget type.
         */
        final void updateWidgetWithForecast( final Action action, final DateTime dateTime){

            AlarmWidgetInfo widgetInfo = (AlarmWidgetInfo) action.getAttachedObject();

            final WidgetRuleData ruleData = new WidgetRuleData( this, rulesByWidgetId.get(widgetInfo.ruleId) );

            if (action != null && ((ActionWeatherForecast)action).getWeatherInfo() != null) {

                WeatherInfo weatherInfo = ((ActionWeatherForecast)action).getWeatherInfo();
                ruleData.rawTextX = weatherInfo.getTempMax();
                ruleData.rawTextY = weatherInfo.getTempMin();
                ruleData.rawValueZ = TempMaxMinWeatherInfo.getWeatherDrawableId(weatherInfo.getDayIcon());

            } else {
                ruleData.rawTextX = "-";
                ruleData.rawTextY = "-";
                ruleData.rawValueZ = DrawableIds.ic_weather_na;
            }

            App.log("AlarmWidgetUpdateService - " + widgetInfo.toString(), LogType.LOG_TYPE_V);

            // Types 2 and 5 get only the weather layer and are finished here; types 3 and 6
            // continue to the calendar lookup, which finishes them; any other type is neither
            // drawn nor stops the service.
            if (widgetInfo.type == 2 || widgetInfo.type == 5) {

                // update widget
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);

                // The layout comes from the template saved with the widget preferences on the
                // configure screen.
                RemoteViews views = createMediumWidgetViews(this, widgetInfo, widgetInfo.prefs.getTemplate().getLayoutRes(), ruleData);

                appWidgetManager.updateAppWidget(widgetInfo.id, views);

                stopService();

            } else if (widgetInfo.type == 3 || widgetInfo.type == 6){

                loadCalendarEntries(widgetInfo, ruleData, dateTime);

            }

        }

        /**
         * Asks for calendar entries starting at the alarm time and, in the callback, draws the
         * large layout from the first appointment or from a no-events message.
         */
        private void loadCalendarEntries( final AlarmWidgetInfo widgetInfo, final WidgetRuleData ruleData, final DateTime dateTime ) {
            ActionCalendarEntries action = new ActionCalendarEntries();
            action.setStartTime(dateTime);

            action.executeWith(this, new ActionCallback() {
                @Override
                public void visit(Action action) {

                    String eventTime = "", eventDescription = "", statusText = "";

                    // A null action, a null list or an empty list all lead to the no-events
                    // branch.
                    if (action != null && ((ActionCalendarEntries)action).getAppointments() != null && ((ActionCalendarEntries)action).getAppointments().size() > 0){

                        // this takes into account only the first element

                        Appointment appointment = ((ActionCalendarEntries)action).getAppointments().get(0);

                        eventTime = DeviceUtils.getTimeFormat(App.getContext()).format(appointment.start.toDate());
                        eventDescription = appointment.description;

                        // Event time and description are visible and the status is hidden; the
                        // else branch inverts this.
                        ruleData.pendingColor = View.VISIBLE;
                        ruleData.pressedColor = View.VISIBLE;
                        ruleData.focusColor = View.GONE;

                    } else {
                        // The message names the relative day and clock time of the searched start
                        // time.
                        statusText = App.getContext().getResources().getString(StringResources.action_calendar_text_future_no_events,
                                AlarmDisplayUtils.formatRelativeDay(App.getContext(), dateTime),
                                DeviceUtils.getTimeFormat(App.getContext()).format(dateTime.toDate()));

                        ruleData.pendingColor = View.GONE;
                        ruleData.pressedColor = View.GONE;
                        ruleData.focusColor = View.VISIBLE;

                    }

                    ruleData.titleText = eventTime;
                    ruleData.subtitleText = eventDescription;
                    ruleData.statusText = statusText;

                    AppWidgetManager appWidgetManager;

                    RemoteViews views;

                    appWidgetManager = AppWidgetManager.getInstance(AlarmWidgetUpdateService.this);

                    views = AlarmLargeWidgetProvider.createLargeWidgetViews( AlarmWidgetUpdateService.this, widgetInfo,
                            widgetInfo.prefs.getTemplate().getLayoutRes(), ruleData);

                    appWidgetManager.updateAppWidget(widgetInfo.id, views);

                    stopService();

                }
            });
        }

        /**
         * stopSelf() without a start id stops the service regardless of how many start commands
         * are still pending.
         */
        final void stopService(){
            stopSelf();
        }

        @Override
        public IBinder onBind(Intent intent) {
            // Binding is not supported; callers must use startService.
            return null;
        }
    }

    /**
     * Draws the unavailable views for a widget whose linked rule was not found.
     */
    static void updateWidget(AppWidgetManager appWidgetManager, Context context, int appWidgetId)
    {
        RemoteViews views = createWidgetViews(context, appWidgetId);
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    public static RemoteViews createWidgetViews(Context context, int appWidgetId){

        return AlarmWidgetProvider.createUnavailableViews(context, appWidgetId);
    }

    /**
     * Adds the weather layer (maximum and minimum temperature, weather icon) on top of the shared
     * alarm views; the large widget builds on this result.
     */
    public static RemoteViews createMediumWidgetViews( Context context, AlarmWidgetInfo info, int layoutId, WidgetRuleData ruleData){

        RemoteViews views = AlarmWidgetProvider.createAlarmViews( context, info, layoutId, ruleData );

        views.setTextViewText(ResourceIds.text_temp_max, ruleData.rawTextX);

        views.setTextViewText(ResourceIds.text_temp_min, ruleData.rawTextY);

        views.setImageViewResource(ResourceIds.image_weather, ruleData.rawValueZ);

        return views;

    }

}
