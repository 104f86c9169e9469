/*
 * Tests the home-screen widgets. A widget id is bound with ShadowAppWidgetManager, and the
 * provider's configure activity is run as the home screen would run it. The test then reads the
 * widget's inflated view for texts, visibility and drawable resource ids. setUp saves one daily
 * 7:30 alarm, and every configure picks that rule, presses OK and checks RESULT_OK with the widget
 * id. runUpdateServiceWithStoredForecast gives the medium and large widgets their weather from a
 * stored forecast and not a live fetch. The reminder test uses a shadow that sends provider-wide
 * updates to each of that provider's widget ids.
 */
package com.bradero.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.alralio.commons.compat.DeviceUtils;
import com.alralio.commons.intent.IntentLauncher;
import com.bradero.alarm.TestAlarms;
import com.alralio.maphandler.model.LocationCoordinates;
import com.bradero.db.WeatherForecastDb;
import com.bradero.main.App;
import com.bradero.main.Drawables;
import com.bradero.main.IconRes;
import com.bradero.main.LayoutIds;
import com.bradero.main.ResourceIds;
import com.bradero.main.StringResources;
import com.bradero.model.Rule;
import com.bradero.model.weather.WeatherForecast;
import com.bradero.services.location.LocationUtils;
import com.bradero.wizards.NewQuickReminderWizard;
import com.bradero.wizards.WizardRules;
import com.google.gson.Gson;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.time.Duration;
import java.util.Set;

/**
 * The home-screen widgets: the small alarm widget configured for a 7:30 alarm, then drawn, tapped
 * and left without its rule; the medium and large ones with the stored forecast; "add reminder".
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmWidgetTest {

    Application app;
    ShadowAppWidgetManager widgets;
    Set<Long> rulesBefore;
    /**
     * The alarm each test's widget is configured for, saved to the database in setUp.
     */
    Rule alarm;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        widgets = shadowOf(AppWidgetManager.getInstance(app));
        rulesBefore = WizardRules.ruleIds();
        alarm = TestAlarms.save(TestAlarms.dailyAlarm());
    }

    @Test
    public void configuredWidgetShowsTheAlarmTimeAndState() {
        // Uses widget id 7 with no click-action choice.
        int id = configure(ConfigureAlarmWidgetActivity.class, AlarmWidgetProvider.class, alarm);

        View widget = widgets.getViewFor(id);
        // The expected text is today's 7:30 written in the device's time format.
        assertEquals(DeviceUtils.getTimeFormat(app).format(DateTime.now().withTime(7, 30, 0, 0).toDate()),
                text(widget, ResourceIds.text_time));
        assertEquals(IconRes.ic_widget_alarm, icon(widget));
    }

    @Test
    public void tapTogglesTheRuleInTheDatabaseAndRedraws() {
        int id = configure(ConfigureAlarmWidgetActivity.class, AlarmWidgetProvider.class, alarm);

        // A tap with the default click action switches the rule's active flag. drain runs the
        // database write and the redraw before the checks, and a second tap switches it back.
        widgets.getViewFor(id).performClick();
        TestAlarms.drain();
        assertFalse(App.getDatabase().getRule(alarm.getId()).getActive());
        assertEquals(IconRes.ic_widget_alarm_disabled, icon(widgets.getViewFor(id)));

        widgets.getViewFor(id).performClick();
        TestAlarms.drain();
        assertTrue(App.getDatabase().getRule(alarm.getId()).getActive());
    }

    @Test
    public void theClickActionChosenForOneWidgetIsKeptForTheNext() {
        // Widget 7 picks click-action entry 1, and widget 8 makes no choice of its own. Widget 8's
        // tap still opens the app's launch activity and leaves the rule active, which shows that
        // the first choice was kept.
        configure(7, ConfigureAlarmWidgetActivity.class, AlarmWidgetProvider.class, alarm, 1);
        int next = configure(8, ConfigureAlarmWidgetActivity.class, AlarmWidgetProvider.class, alarm, -1);

        widgets.getViewFor(next).performClick();
        TestAlarms.drain();

        assertEquals(IntentLauncher.launchIntentForSelf(app).getComponent(),
                shadowOf(app).getNextStartedActivity().getComponent());
        assertTrue(App.getDatabase().getRule(alarm.getId()).getActive());
    }

    @Test
    public void widgetWhoseRuleWasDeletedShowsItsEmptyState() {
        int id = configure(ConfigureAlarmWidgetActivity.class, AlarmWidgetProvider.class, alarm);
        App.getDatabase().deleteRuleById(alarm.getId(), false, false);

        // An explicit update for just this widget id makes the provider redraw it after the rule
        // is gone.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, AlarmWidgetProvider.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
        TestAlarms.drain();

        View widget = widgets.getViewFor(id);
        assertEquals(app.getString(StringResources.alert_alarm_unavailable), text(widget, ResourceIds.text_time));
        // Without a rule, the date line is hidden and the time line says the alarm is unavailable.
        assertEquals(View.GONE, widget.findViewById(ResourceIds.text_date).getVisibility());
    }

    @Test
    public void mediumWidgetShowsTheStoredForecast() {
        int id = configure(ConfigureAlarmMediumWidgetActivity.class, AlarmMediumWidgetProvider.class, alarm);
        runUpdateServiceWithStoredForecast();

        View widget = widgets.getViewFor(id);
        // The stored maximum of 12.7 shows as "13°" and the minimum of 6.2 as "6°", so
        // temperatures are rounded to whole degrees.
        assertEquals("13\u00b0", text(widget, ResourceIds.text_temp_max));
        assertEquals("6\u00b0", text(widget, ResourceIds.text_temp_min));
        assertEquals(Drawables.ic_weather_rain, shadowOf(((ImageView) widget.findViewById(ResourceIds.image_weather))
                .getDrawable()).getCreatedFromResId());
    }

    @Test
    public void largeWidgetAddsTheCalendarRowToTheForecast() {
        int id = configure(ConfigureAlarmLargeWidgetActivity.class, AlarmLargeWidgetProvider.class, alarm);
        runUpdateServiceWithStoredForecast();

        View widget = widgets.getViewFor(id);
        assertEquals("13\u00b0", text(widget, ResourceIds.text_temp_max));
        // The large widget shows its no-event line, hides the event-time line, and puts the alarm
        // time inside the no-event text.
        assertEquals(View.VISIBLE, widget.findViewById(ResourceIds.text_event_none).getVisibility());
        assertEquals(View.GONE, widget.findViewById(ResourceIds.text_event_time).getVisibility());
        assertTrue(text(widget, ResourceIds.text_event_none).contains(text(widget, ResourceIds.text_time)));
    }

    /**
     * With a forecast stored for the home location (no live fetch), runs the update service the
     * configure screen started.
     */
    void runUpdateServiceWithStoredForecast() {
        // Manual location with weather updates off, so the widget uses the saved home location and
        // the stored forecast.
        App.getPreferences().edit().putBoolean("prefManualLocation", true)
                .putBoolean("weather_update_enabled", false).commit();
        // The home location matches the coordinates written into the forecast document.
        LocationUtils.saveHomeLocation(App.getPreferences(), new LocationCoordinates(52.37, 4.89));
        new WeatherForecastDb().saveForecast(new Gson().fromJson(forecast(DateTime.now()), WeatherForecast.class));

        Intent update = null;
        // Takes every recorded service start and keeps the last one aimed at the update service,
        // which leaves the queue empty afterwards.
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            if (AlarmMediumWidgetProvider.AlarmWidgetUpdateService.class.getName().equals(started.getComponent().getClassName())) {
                update = started;
            }
        }
        // Runs the update service with the intent the configure screen gave it. drain then lets
        // the widgets redraw.
        Robolectric.buildService(AlarmMediumWidgetProvider.AlarmWidgetUpdateService.class, update).create().startCommand(0, 1);
        TestAlarms.drain();
        // Removes the stored forecast once the widget has been drawn.
        new WeatherForecastDb().deleteAll(App.getDatabase().getWritableDatabase());
    }

    @Test
    @Config(shadows = ProviderWideUpdate.class)
    public void reminderWidgetClickOpensTheReminderWizard() {
        int id = widgets.createWidget(ReminderWidgetProvider.class, LayoutIds.widget_layout_add_reminder);

        widgets.getViewFor(id).performClick();

        assertEquals(NewQuickReminderWizard.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Stands in for the framework's AppWidgetManager.updateAppWidget(ComponentName, RemoteViews),
     * which Robolectric's shadow leaves out: the views go to every widget of that provider.
     */
    @Implements(AppWidgetManager.class)
    public static class ProviderWideUpdate extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            // Passes the views to the id-array overload with all ids bound to that provider.
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    /** A forecast.io document for the home position: rain, 6 to 13 degrees each day around the given time. */
    static String forecast(DateTime issued) {
        // forecast.io times are seconds since the epoch, so milliseconds are divided by 1000.
        long now = issued.getMillis() / 1000;
        StringBuilder days = new StringBuilder();
        // Four daily entries, from the day before to two days after, each timed at the start of
        // its day. Only the first entry (d = -1) has no leading comma.
        for (int d = -1; d <= 2; d++) {
            days.append(d == -1 ? "" : ",").append("{\"time\":").append(issued.plusDays(d).withTimeAtStartOfDay().getMillis() / 1000)
                    .append(",\"summary\":\"Rain\",\"icon\":\"rain\",\"temperatureMin\":6.2,\"temperatureMax\":12.7}");
        }
        // One "currently" block at the given time and one hourly entry half an hour (1800 s)
        // before it.
        return "{\"latitude\":52.37,\"longitude\":4.89,\"timezone\":\"Europe/Amsterdam\",\"offset\":1,"
                + "\"currently\":{\"time\":" + now + ",\"summary\":\"Light rain\",\"icon\":\"rain\","
                + "\"precipIntensity\":0.05,\"precipProbability\":0.6,\"temperature\":11.4,"
                + "\"apparentTemperature\":9.8,\"humidity\":0.81,\"windSpeed\":4.2,\"windBearing\":240},"
                + "\"hourly\":{\"summary\":\"Rain\",\"icon\":\"rain\",\"data\":["
                + "{\"time\":" + (now - 1800) + ",\"summary\":\"Light rain\",\"icon\":\"rain\",\"temperature\":11.2,"
                + "\"apparentTemperature\":9.8,\"precipIntensity\":0.05,\"precipProbability\":0.6}]},"
                + "\"daily\":{\"summary\":\"Rain\",\"icon\":\"rain\",\"data\":[" + days + "]},"
                + "\"flags\":{\"units\":\"si\"}}";
    }

    /**
     * Places a widget of the provider and goes through its configure screen as the home screen
     * starts it: picks the rule in the list and presses OK.
     */
    int configure(Class<? extends Activity> screen, Class<? extends AppWidgetProvider> provider, Rule rule) {
        // Uses widget id 7, and -1 means no click-action choice.
        return configure(7, screen, provider, rule, -1);
    }

    /**
     * As above for the given widget id; with a click action index of 0 or more the user first
     * picks that entry in the options page.
     */
    int configure(int id, Class<? extends Activity> screen, Class<? extends AppWidgetProvider> provider, Rule rule, int clickAction) {
        // The id is bound to the provider before the configure screen opens, as the home screen
        // does when placing a widget.
        widgets.bindAppWidgetId(id, new ComponentName(app, provider));
        AbstractConfigureAlarmWidgetActivity activity = (AbstractConfigureAlarmWidgetActivity) Robolectric.buildActivity(screen,
                new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id))
                .setup().get();
        // a frame goes by: the pagers lay out their pages and the preview is shown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestAlarms.drain();

        // the user swipes to the second template (the one without a clock)
        ((ViewPager) activity.findViewById(ResourceIds.pager_widget_preview)).setCurrentItem(1, false);
        ListView list = (ListView) activity.quickRulePickerFragment.getView().findViewById(ResourceIds.list);
        // Clicks every list row whose rule has the same id as the given rule.
        for (int i = 0; i < list.getCount(); i++) {
            if (((Rule) list.getItemAtPosition(i)).getId() == rule.getId()) {
                list.performItemClick(null, i, i);
            }
        }
        if (clickAction >= 0) {
            // the click-action row, which opens its choice dialog when tapped
            View row = activity.optionsListFragment.getAdapter().getItem(0).getView().findViewById(android.R.id.text1);
            while (!row.hasOnClickListeners()) {
                row = (View) row.getParent();
            }
            row.performClick();
            // Picks the entry at this index in the choice dialog, then idles the main looper so
            // the choice takes effect.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(clickAction);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Pressing OK saves the setup. drain runs the widget update it queues.
        activity.findViewById(ResourceIds.ok_button).performClick();
        TestAlarms.drain();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result must name the same widget id. 0 is returned when the extra is missing, so a
        // missing extra fails the check.
        assertEquals(id, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        return id;
    }

    static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    static int icon(View widget) {
        // The widget's alarm icon, given as the resource id its drawable was made from.
        return shadowOf(((ImageView) widget.findViewById(ResourceIds.image_alarm)).getDrawable()).getCreatedFromResId();
    }
}
