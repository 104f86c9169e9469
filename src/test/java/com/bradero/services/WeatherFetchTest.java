/*
 * Tests the weather pipeline against a local server that answers forecast.io requests for one
 * position, with preferences pointing the forecast endpoint at it and the home location fixed
 * there. Fetches start from BootReceiver or from an intent built in the test; nextFetcherStart
 * takes the DataFetcherService start off the shadow queue, runStartedFetcher runs it, and waitFor
 * idles the main looper until dataInserted sees ACTION_DATA_INSERTED. Results are then read from
 * WeatherForecastDb, through the weather condition, or on the home screen. forecast builds both
 * the served document and the ones tests store directly.
 */
package com.bradero.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.alralio.maphandler.model.LocationCoordinates;
import com.bradero.alarm.AlarmDisplayUtils;
import com.bradero.db.DatabaseHandler;
import com.bradero.db.WeatherForecastDb;
import com.alralio.alarmpad.commons.AlarmListActivity;
import com.bradero.main.App;
import com.bradero.main.RuleListActivity;
import com.bradero.model.Refreshable;
import com.bradero.model.conditions.ConditionWeather;
import com.bradero.model.quickrules.RuleQuickWeather;
import com.bradero.model.weather.Data;
import com.bradero.model.weather.WeatherForecast;
import com.bradero.receivers.BootReceiver;
import com.bradero.receivers.ConnectivityChangedReceiver;
import com.bradero.services.location.LocationUtils;
import com.bradero.ui.fragments.ListItemsFragment;
import com.bradero.utils.weather.ForecastType;
import com.bradero.utils.weather.WeatherLoader;
import com.google.gson.Gson;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import localserver.WebDataServer;

/**
 * The periodic weather fetch, from BootReceiver's start_data_fetcher through DataFetcherService
 * and the forecast.io replacement to the weather tables and ACTION_DATA_INSERTED.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherFetchTest {

    /**
     * The same position appears in the forecast document and in the expected request path
     * "52.37,4.89".
     */
    static final double LAT = 52.37;
    static final double LON = 4.89;

    Application app;
    WebDataServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_NETWORK_STATE);
        // The served document is issued at setup time, so its data covers the current hour and
        // day.
        server = new WebDataServer(60).addForecast(LAT, LON, forecast(DateTime.now()));
        server.start();
        // commit writes synchronously, so the fetcher sees the local endpoint and the manual
        // location on its first read.
        App.getPreferences().edit()
                .putString("forecast_endpoint", server.getForecastEndpoint())
                .putBoolean("prefManualLocation", true).commit();
        LocationUtils.saveHomeLocation(App.getPreferences(), new LocationCoordinates(LAT, LON));

        // The database may outlive a test: start without stored forecasts.
        new WeatherForecastDb().deleteAll(App.getDatabase().getWritableDatabase());
        // One active rule with a weather-forecast action.
        ((DatabaseHandler) App.getDatabase()).addRule(new RuleQuickWeather(), false);
        while (shadowOf(app).getNextStartedService() != null) {
            // Only the starts the tests cause count.
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void servedForecastIsStoredAnnouncedAndReadByTheWeatherCondition() throws Exception {
        // The receiver may start the fetcher from a background thread, so runStartedFetcher polls
        // for the start instead of reading the queue once.
        app.sendBroadcast(new Intent("start_data_fetcher").setClass(app, BootReceiver.class));
        runStartedFetcher();
        waitFor(dataInserted());

        assertEquals(1, server.getRequests().size());
        // The path holds the home position as latitude,longitude; the query string after "?" is
        // not checked.
        assertTrue(server.getRequests().get(0).startsWith("/forecast/KEY/52.37,4.89?"));
        WeatherForecastDb db = new WeatherForecastDb();
        long id = db.findWeatherIdForLocation(LAT, LON);
        assertTrue(id > 0);
        assertEquals("si", db.getUnit(id));
        // getCachedForecast returns a pair whose second element is the day's data; 12.7 is the
        // temperatureMax of the single daily entry.
        Data today = db.getCachedForecast(LAT, LON, DateTime.now()).second;
        assertEquals(12.7, today.getTemperatureMax().doubleValue(), 0.001);
        // The hourly data starts at the issuing hour, so there is an entry covering the current
        // time.
        assertNotNull(db.getHourlyForecastAt(id, DateTime.now()));

        // The weather condition reads the stored day: 60 % chance at 0.05 mm/h gives 30 %.
        final ConditionWeather condition = new ConditionWeather();
        condition.setRainThreshold(30);
        final AtomicBoolean refreshed = new AtomicBoolean();
        // evaluate reports through refresh, possibly after background work, so the test waits for
        // the callback before reading isMatching.
        condition.evaluate(new Refreshable() {
            @Override
            public void refresh() {
                refreshed.set(true);
            }
        }, DateTime.now());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return refreshed.get();
            }
        });
        assertTrue(condition.isMatching());
        // Raising the threshold changes the result without a new evaluate, so isMatching compares
        // the threshold with the stored values on each call.
        condition.setRainThreshold(31);
        assertFalse(condition.isMatching());
    }

    @Test
    public void freshForecastIsKeptStaleOneIsFetchedAgain() throws Exception {
        // A forecast issued an hour ago counts as fresh, so the fetch makes no request and sends
        // no broadcast.
        new WeatherForecastDb().saveForecast(new Gson().fromJson(forecast(DateTime.now().minusHours(1)), WeatherForecast.class));
        runStartedFetcher(new Intent(app, DataFetcherService.class).setAction("com.bradero.ACTION_FETCH_WEATHER_FORECAST"));
        assertTrue(server.getRequests().isEmpty());
        assertFalse(dataInserted().call());

        // Moving every stored last_update back one day past daysBack makes the forecast stale, so
        // the next fetch requests it again.
        App.getDatabase().getWritableDatabase().execSQL("update weather set last_update = ?",
                new Object[]{DateTime.now().minusDays(WeatherForecastDb.daysBack + 1).getMillis()});
        runStartedFetcher(new Intent(app, DataFetcherService.class).setAction("com.bradero.ACTION_FETCH_WEATHER_FORECAST"));
        waitFor(dataInserted());
        assertEquals(1, server.getRequests().size());
    }

    @Test
    public void aPositionTheServiceAnswersWithAnErrorGivesNoForecast() {
        // One degree north of the served position, which the server answers with an error; the
        // request is still recorded and fetchForecast returns null.
        assertNull(WeatherLoader.fetchForecast(LAT + 1, LON, ForecastType.ALL));
        assertEquals(1, server.getRequests().size());
    }

    @Test
    public void offlineFetchWaitsForConnectivity() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(ConnectivityManager.class);
        // Kept to restore the connection later; a null active network leaves the fetcher with no
        // connection.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        runStartedFetcher(new Intent(app, DataFetcherService.class).setAction("com.bradero.ACTION_FETCH_WEATHER_FORECAST"));

        PackageManager pm = app.getPackageManager();
        ComponentName fetcher = new ComponentName(app, DataFetcherService.class);
        ComponentName connectivity = new ComponentName(app, ConnectivityChangedReceiver.class);
        // After the offline fetch, the fetcher component is disabled, the connectivity receiver is
        // enabled, and no fetcher start or request follows.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(fetcher));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(connectivity));
        assertEquals(null, nextFetcherStart());
        assertTrue(server.getRequests().isEmpty());

        shadowOf(cm).setActiveNetworkInfo(online);
        // With the network back, the connectivity broadcast resets the fetcher to its default
        // state and starts it again, which runStartedFetcher then picks up.
        new ConnectivityChangedReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, pm.getComponentEnabledSetting(fetcher));
        runStartedFetcher();
        waitFor(dataInserted());
        assertEquals(1, server.getRequests().size());
    }

    @Test
    public void theHomeScreenShowsTheComingHoursWeatherUnderToday() throws Exception {
        // Mid-morning, so the coming hour is still today.
        DateTimeUtils.setCurrentMillisFixed(DateTime.now().withTime(10, 20, 0, 0).getMillis());
        try {
            new WeatherForecastDb().saveForecast(new Gson().fromJson(forecast(DateTime.now()), WeatherForecast.class));
            RuleListActivity main = Robolectric.buildActivity(AlarmListActivity.class).setup().get();
            main.onPositionChanged(-1);
            ListItemsFragment home = main.getCurrentFragment();
            // The footer is the adapter's last item, built without a recycled view.
            final View footer = home.getAdapter().getView(home.getAdapter().getCount() - 1, null, home.getDynamicListView());
            final ArrayList<View> found = new ArrayList<>();
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // The footer may be filled in later, so each poll searches it for the text of
                    // today's relative-day label until a view shows it.
                    footer.findViewsWithText(found, AlarmDisplayUtils.formatRelativeDay(app, DateTime.now()), View.FIND_VIEWS_WITH_TEXT);
                    return !found.isEmpty();
                }
            });
        } finally {
            DateTimeUtils.setCurrentMillisSystem();
        }
    }

    /** Runs the DataFetcherService start that the code under test asked for (maybe from a background thread). */
    void runStartedFetcher() throws Exception {
        // A one-element array lets the anonymous Callable hand the intent out, since it cannot
        // assign a local variable.
        final Intent[] started = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = nextFetcherStart();
                return started[0] != null;
            }
        });
        runStartedFetcher(started[0]);
    }

    Intent nextFetcherStart() {
        Intent started;
        do {
            started = shadowOf(app).getNextStartedService();
        } while (started != null && !DataFetcherService.class.getName().equals(started.getComponent().getClassName()));
        return started;
    }

    void runStartedFetcher(Intent intent) {
        // Starts the service with flags 0 and start id 1, then idles the main looper so results
        // posted there run before the caller checks.
        Robolectric.buildService(DataFetcherService.class, intent).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    Callable<Boolean> dataInserted() {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Scans all broadcasts sent so far without removing them, so a match stays true on
                // later calls.
                for (Intent sent : shadowOf(app).getBroadcastIntents()) {
                    if ("com.bradero.ACTION_DATA_INSERTED".equals(sent.getAction())) {
                        return true;
                    }
                }
                return false;
            }
        };
    }

    /**
     * Runs the main looper until the condition holds (background tasks post their results there),
     * moving the clock on so that delayed messages of background loopers come due too.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Ten seconds of real time is the limit; each round sleeps 20 ms for background threads,
        // then advances the main looper's clock by 50 ms. The condition is checked first, so one
        // already true returns without idling; otherwise the "timed out" assertion fails once the
        // deadline passes.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** A forecast.io document for the test position, issued at the given time. */
    static String forecast(DateTime issued) {
        // forecast.io times are Unix seconds: now is the issuing instant, day its midnight, hour
        // the issuing hour with minutes dropped. Issued at 10:20, the hourly entries run from
        // 10:00 to 10:00 the next day, 25 in all.
        long now = issued.getMillis() / 1000;
        long day = issued.withTimeAtStartOfDay().getMillis() / 1000;
        long hour = issued.hourOfDay().roundFloorCopy().getMillis() / 1000;
        StringBuilder hours = new StringBuilder();
        // Every hour from the issuing hour to the same hour the next day.
        for (int i = 0; i <= 24; i++) {
            // The comma goes before every entry but the first, keeping the JSON array valid.
            hours.append(i == 0 ? "" : ",").append("{\"time\":").append(hour + i * 3600).append(",\"summary\":\"Light rain\","
                    + "\"icon\":\"rain\",\"precipIntensity\":0.05,\"precipProbability\":0.6,\"temperature\":11.2,\"apparentTemperature\":9.8}");
        }
        // The flags set units to "si", which the first test reads back through getUnit.
        return "{\"latitude\":52.37,\"longitude\":4.89,\"timezone\":\"Europe/Amsterdam\",\"offset\":1,"
                + "\"currently\":{\"time\":" + now + ",\"summary\":\"Light rain\",\"icon\":\"rain\","
                + "\"precipIntensity\":0.05,\"precipProbability\":0.6,\"temperature\":11.4,"
                + "\"apparentTemperature\":9.8,\"humidity\":0.81,\"windSpeed\":4.2,\"windBearing\":240},"
                + "\"hourly\":{\"summary\":\"Rain\",\"icon\":\"rain\",\"data\":[" + hours + "]},"
                + "\"daily\":{\"summary\":\"Rain\",\"icon\":\"rain\",\"data\":["
                + "{\"time\":" + day + ",\"summary\":\"Rain\",\"icon\":\"rain\",\"precipIntensity\":0.05,"
                + "\"precipProbability\":0.6,\"temperatureMin\":6.2,\"temperatureMax\":12.7}]},"
                + "\"flags\":{\"units\":\"si\"}}";
    }
}
