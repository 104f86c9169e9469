/*
 * Runs the alarm screen's background photo path from start to finish against a local
 * WebDataServer. Setup serves one photo group and a PNG, points the app's photo endpoint
 * preferences at the server, resets the fetcher's cached instance and saves a daily alarm. One
 * test opens the screen, runs the fetch service from the intent the screen started, waits until
 * the credit and the image are shown, and compares the image with the stored file. The other test
 * turns on the see-through background and checks that no fetch starts. Teardown deletes the alarm,
 * removes that preference and stops the server.
 */
package com.bradero.main;

import static com.bradero.services.WeatherFetchTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alralio.thirdparty.flickr.FlickrPhotoFetcher;
import com.bradero.alarm.AlarmRules;
import com.bradero.model.Rule;
import com.bradero.model.triggers.IntervalType;
import com.bradero.services.BlurImageTask;
import com.bradero.services.FetchAndBlurImageService;
import com.bradero.services.FetchAndBlurImageServiceTest;
import com.bradero.alarm.TestAlarms;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import localserver.WebDataServer;

/**
 * The alarm screen's background: the city photo for the weather, fetched through
 * FetchAndBlurImageService from the local replacement, with its owner's credit.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShowTalkerMessageActivityTest.TabHostInLayout.class)
public class AlarmScreenPhotoTest {

    Application app;
    WebDataServer server;
    Rule rule;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The network state permission is granted before the screen opens.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_NETWORK_STATE);
        // The served file is a 60 by 90 PNG built by FetchAndBlurImageServiceTest.png, with the
        // type image/png.
        server = new WebDataServer(60).addPhoto(FetchAndBlurImageServiceTest.GROUP, FetchAndBlurImageServiceTest.PHOTO)
                .addFile("/photos/5/77/5001_bb_o.png", "image/png", FetchAndBlurImageServiceTest.png(60, 90));
        server.start();
        // commit writes the preferences synchronously, so both endpoints are stored before
        // anything reads them.
        App.getPreferences().edit()
                .putString("flickr_endpoint", server.getFlickrEndpoint())
                .putString("flickr_photo_url", server.getFlickrPhotoUrl()).commit();
        // The fetcher reads its endpoint once a process; tests share one process.
        Field instance = FlickrPhotoFetcher.class.getDeclaredField("instance");
        // The field is looked up by its name "instance", so renaming that static field in
        // FlickrPhotoFetcher makes this setup throw NoSuchFieldException.
        instance.setAccessible(true);
        // A null target is used because the field is static; clearing it makes the next use of the
        // fetcher build a new one from the preferences written above.
        instance.set(null, null);
        rule = TestAlarms.save(AlarmRules.alarmAt(7, 30, IntervalType.EVERY_DAY));
    }

    @After
    public void tearDown() {
        App.getDatabase().deleteRuleById(rule.getId(), false, false);
        // Removing the see-through preference keeps it from reaching the test that expects a
        // photo.
        App.getPreferences().edit().remove("transparent_background").commit();
        server.stop();
    }

    Intent startedPhotoFetch() {
        // Pops started services from the shadow's queue until one targets
        // FetchAndBlurImageService. The services popped before it are consumed, and null means the
        // queue ran out without a match.
        for (Intent started = shadowOf(app).getNextStartedService(); started != null; started = shadowOf(app).getNextStartedService()) {
            if (FetchAndBlurImageService.class.getName().equals(started.getComponent().getClassName())) {
                return started;
            }
        }
        return null;
    }

    @Test
    public void theAlarmScreenShowsTheFetchedCityPhotoWithItsOwner() throws Exception {
        ShowTalkerMessageActivity activity = ShowTalkerMessageActivityTest.openAlarmScreen(rule);
        final TextView credit = (TextView) activity.findViewById(ResourceIds.flickr_copyright);
        final ImageView photo = (ImageView) activity.findViewById(ResourceIds.normal_image);
        // The shadow only records that the service was started. Building the service with that
        // same intent and calling startCommand runs the fetch itself.
        Robolectric.buildService(FetchAndBlurImageService.class, startedPhotoFetch()).create().startCommand(0, 1);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The condition is true only once both the credit shows the served owner's name
                // and the image holds a bitmap, so the assertions below see both results.
                return credit.getText().toString().contains("Ann") && photo.getDrawable() instanceof BitmapDrawable;
            }
        });

        assertEquals(View.VISIBLE, photo.getVisibility());
        File stored = new File(app.getFilesDir(), BlurImageTask.fileName(false, false));
        FileInputStream in = new FileInputStream(stored);
        // The shown bitmap must be pixel-equal to the one decoded from the file stored under
        // BlurImageTask.fileName(false, false), so the screen shows exactly what the service
        // saved.
        assertTrue(((BitmapDrawable) photo.getDrawable()).getBitmap().sameAs(BitmapFactory.decodeStream(in)));
        in.close();
        assertEquals(View.VISIBLE, credit.getVisibility());
    }

    @Test
    public void aSeeThroughScreenFetchesNoPhoto() {
        App.getPreferences().edit().putBoolean("transparent_background", true).commit();
        ShowTalkerMessageActivity activity = ShowTalkerMessageActivityTest.openAlarmScreen(rule);

        // A null result means no start of the fetch service was recorded at all while the screen
        // opened.
        assertNull(startedPhotoFetch());
        assertEquals(View.GONE, activity.findViewById(ResourceIds.normal_image).getVisibility());
    }
}
