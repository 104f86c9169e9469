/*
 * Describes one home-screen widget by its id, a type number, a rule id and a WidgetPreferences
 * object, and keeps them in app preferences under keys suffixed with the widget id. loadWidget
 * reads those keys back and save writes them. When a widget has no stored preferences string,
 * loadWidget falls back to a copy of the globally saved preferences, with the template picked from
 * the type. updateWidgets loads each widget and hands it, with its template layout, to
 * AlarmWidgetProvider for drawing, then starts the AlarmMediumWidgetProvider update service with
 * the ids whose type is 2 or 3. updateAll does the same for every id in the stored widget list.
 */
package com.bradero.appwidget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.bradero.alarm.StringSetPrefs;
import com.bradero.main.App;
import com.bradero.utils.AndroidUtils;
import com.bradero.utils.GeneralUtils;

import java.util.HashSet;
import java.util.Set;

public class AlarmWidgetInfo {

    public final int id;
    public final int type;
    public final Long ruleId;
    WidgetPreferences prefs;
    Context context;

    public AlarmWidgetInfo(Context context, int widgetId, int type, long ruleId) {

        this.id = widgetId;
        this.type = type;
        this.ruleId = ruleId;

        // Starts on the shared instance, which getInstance resets to the saved values. loadWidget
        // replaces it with a separate copy.
        prefs = WidgetPreferences.getInstance(context);
        this.context = context;
    }

    public static AlarmWidgetInfo loadWidget(Context context, int widgetId) {

        // Missing keys give type 2 and rule id -1.
        AlarmWidgetInfo info = new AlarmWidgetInfo(context, widgetId, AndroidUtils.getIntPref(
                "prefAppWidgetTypeId_" + widgetId, 2),
                AndroidUtils.getLongPref("prefAppWidgetId_" + widgetId, -1l));

        String prefsString = AndroidUtils.getStringPref("prefAppWidgetPrefId_" +
                widgetId, "");
        // With no per-widget string, the type must be a template id (1 to 6) or fromId throws
        // RuntimeException; for example type 3 gives LARGE.
        if (TextUtils.isEmpty(prefsString)) {
            info.prefs = WidgetPreferences.loadSaved(context);
            info.prefs.setTemplate(WidgetTemplate.fromId(info.type));
        } else {
            info.prefs = WidgetPreferences.fromString(context, prefsString);
        }

        return info;
    }

    public void setPrefs(WidgetPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * ruleId is never null here, because the constructor takes a primitive long. prefs.toString
     * also overwrites the global widget_preferences entry as a side effect.
     */
    public void save() {
        AndroidUtils.putLongPref("prefAppWidgetId_" + id, ruleId);
        AndroidUtils.putIntPref("prefAppWidgetTypeId_" + id, type);
        if (prefs != null) {
            AndroidUtils.putStringPref("prefAppWidgetPrefId_" + id, prefs.toString());
        }
    }

    /**
     * The template dimension is converted to pixels by getDimension and rounded to the nearest
     * int, for example 110.4 gives 110.
     */
    public int getWidth() {
        return Math.round(context.getResources().getDimension(prefs.getTemplate().getWidthRes()));
    }

    public int getHeight() {
        return Math.round(context.getResources().getDimension(prefs.getTemplate().getHeightRes()));
    }

    @Override
    public String toString() {
        return "AppWidget[ id=" + id + ", type=" + type + ", ruleId=" + ruleId + ", prefs={" + prefs.toString() + "}]";
    }

    public static void updateWidget(Context context, int widgetId) {
        updateWidgets(context, new int[]{widgetId});
    }

    public static void updateAll(Context context) {
        SharedPreferences prefs = App.getPreferences();
        // A missing list gives an empty set, so updateWidgets draws nothing but still starts the
        // service with an empty array.
        Set<String> ids = StringSetPrefs.getStringSetCompat(prefs, "prefAppWidgetList",
                new HashSet<String>());
        int[] widgetIds = GeneralUtils.toIntArray(ids);
        updateWidgets(context, widgetIds);
    }

    public static void updateWidgets(Context context, int[] widgetIds) {
        AppWidgetManager appWidgetManager = null;
        try {
            // A NullPointerException from getInstance is reported, and the whole update is
            // skipped, including the service start.
            appWidgetManager = AppWidgetManager.getInstance(context);
        } catch (NullPointerException e) {
            App.reportThrowable("AppWidget - error getting AppWidgetManager instance", e);
        }

        if (appWidgetManager != null) {
            Set<String> updatedWidgetIds = new HashSet<>();
            for (int widgetId : widgetIds) {
                AlarmWidgetInfo widgetInfo = loadWidget(context, widgetId);
                AlarmWidgetProvider.updateWidget(appWidgetManager, context, widgetInfo,
                        widgetInfo.prefs.getTemplate().getLayoutRes());
                // Only type 2 or 3 (the ids WidgetTemplate gives MEDIUM and LARGE) go to the
                // service; the test uses the stored type, not the template held in prefs.
                if (widgetInfo.type == 2
                        || widgetInfo.type == 3) {
                    updatedWidgetIds.add(Integer.toString(widgetId));
                }
            }

            // Start the update service for the medium and large widgets
            Intent intent = new Intent(context, AlarmMediumWidgetProvider.AlarmWidgetUpdateService.class);
            Bundle b = new Bundle();
            // Ids go out as strings and come back as ints, so duplicates collapse and the order
            // follows the HashSet, not widgetIds.
            b.putIntArray("app_widget_id", GeneralUtils.toIntArray(updatedWidgetIds));
            intent.putExtras(b);
            context.startService(intent);
        }
    }

}
