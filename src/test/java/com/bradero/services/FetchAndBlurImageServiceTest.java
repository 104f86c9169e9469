/*
 * Runs the city-photo pipeline against an in-process WebDataServer that serves the Flickr REST
 * search and the photo file. setUp registers two group photos and one PNG, points the app's
 * preferences at the server and clears the fetcher's static instance so the new endpoint is used.
 * fetchClearPhoto starts FetchAndBlurImageService the way ServiceLauncher does, runs it, and polls
 * the recorded broadcasts until photo_blurred, addressed to this package, appears. The tests then
 * inspect the server's request log, the cached photo JSON and the files written. The header test
 * goes through FlickrImageView instead, and the last test calls BlurImageTask.blur on a bitmap
 * directly.
 */
package com.bradero.services;

import static com.bradero.services.WeatherFetchTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Looper;

import com.alralio.thirdparty.flickr.FlickrPhotoFetcher;
import com.alralio.thirdparty.flickr.PhotoFetchCallback;
import com.alralio.thirdparty.flickr.model.Photo;
import com.bradero.main.App;
import com.bradero.services.location.LocationUtils;
import com.bradero.ui.widgets.FlickrImageView;
import com.bradero.utils.ServiceLauncher;

import org.joda.time.DateTime;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import localserver.WebDataServer;

/**
 * The city photo: a Flickr photo search and image served by the local replacement end as the
 * stored photo, its blurred copy and the photo_blurred broadcast to this app.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FetchAndBlurImageServiceTest {

    /** A clear-sky photo taken in Madrid, of the Flickr group the app searches without a position. */
    public static final String GROUP = "1463451@N25";
    /**
     * A single search result in Flickr JSON. Its farm, server, id, originalsecret and
     * originalformat give the file path /photos/5/77/5001_bb_o.png served in setUp, and o_width
     * and o_height of 60 by 90 match the PNG served there.
     */
    public static final String PHOTO = "{\"id\":\"5001\",\"owner\":\"11@N01\",\"secret\":\"aa\",\"server\":\"77\",\"farm\":5,"
            + "\"title\":\"Sky\",\"tags\":\"clear blue\",\"latitude\":40.4168,\"longitude\":-3.7038,"
            + "\"originalsecret\":\"bb\",\"originalformat\":\"png\",\"datetaken\":\"2020-01-02 10:00:00\","
            + "\"ownername\":\"Ann\",\"o_width\":\"60\",\"o_height\":\"90\"}";

    Application app;
    WebDataServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_NETWORK_STATE);
        // Bob's photo is of rain, and taken in Paris.
        server = new WebDataServer(60).addPhoto(GROUP, PHOTO)
                .addPhoto(GROUP, PHOTO.replace("Ann", "Bob").replace("clear", "rain").replace("40.4168,\"longitude\":-3.7038", "48.8566,\"longitude\":2.3522"))
                .addFile("/photos/5/77/5001_bb_o.png", "image/png", png(60, 90));
        server.start();
        // commit rather than apply, so the endpoints are written before the service reads them.
        App.getPreferences().edit()
                .putString("flickr_endpoint", server.getFlickrEndpoint())
                .putString("flickr_photo_url", server.getFlickrPhotoUrl()).commit();
        // The fetcher reads its endpoint once a process; tests share one process.
        Field instance = FlickrPhotoFetcher.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void tearDown() {
        // Only the location flag is removed here; the endpoints are overwritten by the next setUp.
        App.getPreferences().edit().remove("restrict_photos_to_location").commit();
        server.stop();
    }

    /** Fetches a photo for "clear" and waits for the photo_blurred broadcast; the service's start. */
    Intent fetchClearPhoto() throws Exception {
        // A set-up activity serves as the Context that launches the service, so its shadow can
        // show the start.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceLauncher.fetchAndBlurImage(activity, "clear");
        // Robolectric records the start without running it, so the service is built and started by
        // hand below.
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(FetchAndBlurImageService.class.getName(), started.getComponent().getClassName());

        Robolectric.buildService(FetchAndBlurImageService.class, started).create().startCommand(0, 1);
        // Fetching and blurring finish off the test thread. The poll returns at the first
        // photo_blurred broadcast and passes only if that broadcast was sent to this app's
        // package.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Intent sent : shadowOf(app).getBroadcastIntents()) {
                    if ("com.alralio.action.photo_blurred".equals(sent.getAction())) {
                        return App.getAppPackage().equals(sent.getPackage());
                    }
                }
                return false;
            }
        });
        return started;
    }

    @Test
    public void searchedPhotoIsStoredBlurredAndAnnounced() throws Exception {
        Intent started = fetchClearPhoto();

        // The search is the first request, and the image path appears later in the log.
        assertTrue(server.getRequests().get(0).startsWith("/services/rest/?method=flickr.photos.search"));
        assertTrue(server.getRequests().contains("/photos/5/77/5001_bb_o.png"));
        Photo photo = new Photo();
        // The chosen photo is cached as JSON under cached_photo_key and read back to see which
        // search result was used.
        photo.deserialize(new JSONObject(App.getPreferences().getString("cached_photo_key", "{}")));
        assertEquals("Ann", photo.getOwnername());
        File blurred = new File(app.getFilesDir(), BlurImageTask.fileName(false, true));
        FileInputStream in = new FileInputStream(blurred);
        Bitmap bitmap = BitmapFactory.decodeStream(in);
        in.close();
        // The blurred file must be as wide as the display_x_extra that the launcher put in the
        // start intent.
        assertEquals(started.getIntExtra("display_x_extra", 0), bitmap.getWidth());
        assertTrue(new File(app.getFilesDir(), BlurImageTask.fileName(false, false)).exists());
    }

    @Test
    public void photosOfThePlaceComeFromTheGroupsSearchedNearby() throws Exception {
        // Carl's clear photo is of Paris; the phone is in Madrid.
        server.addPhoto(GROUP, PHOTO.replace("Ann", "Carl").replace("40.4168,\"longitude\":-3.7038", "48.8566,\"longitude\":2.3522"));
        Location madrid = new Location("gps");
        madrid.setLatitude(40.42);
        madrid.setLongitude(-3.70);
        // The saved last location is what the restricted search sends as its latitude.
        LocationUtils.saveLastKnownLocation(App.getPreferences(), madrid);
        App.getPreferences().edit().putBoolean("restrict_photos_to_location", true).commit();
        fetchClearPhoto();

        // The first group has no photo there; the second has Ann's.
        assertTrue(server.getRequests().get(0).contains("group_id=2673268%40N23"));
        // Group 2673268@N23 is searched first and has no photos on this server, so the second
        // request carries the saved latitude 40.42. The result must then be the Madrid photo, not
        // the Paris one.
        assertTrue(server.getRequests().get(1).contains("lat=40.42"));
        Photo photo = new Photo();
        photo.deserialize(new JSONObject(App.getPreferences().getString("cached_photo_key", "{}")));
        assertEquals("Ann", photo.getOwnername());
    }

    @Test
    public void homeHeaderShowsTheSearchedPhotoAndKeepsItForTheDay() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array, so the anonymous callback can record the shown photo for the test
        // to read.
        final Photo[] shown = new Photo[1];
        PhotoFetchCallback callback = new PhotoFetchCallback() {
            @Override
            public void onPhotoReady(Bitmap image, Photo photo) {
                shown[0] = photo;
            }

            @Override
            public void onFailure() {
            }
        };
        FlickrImageView header = new FlickrImageView(activity);
        header.setCacheSource(App.getPreferences(), "clear");
        header.setLoadCallback(callback);
        // In this test, laying the view out at 300 by 500 is what starts its load; the wait below
        // polls until onPhotoReady runs.
        header.layout(0, 0, 300, 500);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shown[0] != null;
            }
        });
        assertEquals("Ann", shown[0].getOwnername());
        DateTime now = DateTime.now();
        // The kept photo is saved as p<day>_<month>.png, for example p2_1.png on January 2.
        assertTrue(new File(app.getFilesDir(), "p" + now.getDayOfMonth() + "_" + now.getMonthOfYear() + ".png").exists());

        // A second header on the same day shows the kept photo without asking the servers.
        int requests = server.getRequests().size();
        shown[0] = null;
        FlickrImageView again = new FlickrImageView(activity);
        again.setCacheSource(App.getPreferences(), "clear");
        again.setLoadCallback(callback);
        again.layout(0, 0, 300, 500);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shown[0] != null;
            }
        });
        assertEquals("Ann", shown[0].getOwnername());
        // An unchanged count shows that the second header used what the first one kept.
        assertEquals(requests, server.getRequests().size());
    }

    @Test
    public void blurSpreadsASharpEdge() {
        // Left half black, right half white: one vertical edge at x = 20.
        Bitmap edge = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 40; y++) {
                edge.setPixel(x, y, x < 20 ? Color.BLACK : Color.WHITE);
            }
        }
        Bitmap blurred = BlurImageTask.blur(edge);
        assertEquals(40, blurred.getWidth());
        // Only the red channel is read, since black and white have equal channels; the samples sit
        // near the left side, on the edge and near the right side of row 20.
        int left = Color.red(blurred.getPixel(2, 20));
        int middle = Color.red(blurred.getPixel(20, 20));
        int right = Color.red(blurred.getPixel(37, 20));
        // The blur must leave a gradient: the edge pixel lies strictly between 40 and 215, and the
        // two sides stay darker and lighter than it.
        assertTrue(left < middle && middle < right && middle > 40 && middle < 215);
    }

    /**
     * Built with java.awt and ImageIO, since the bytes are served over HTTP rather than made by
     * Android; the top half is one colour and the bottom half another.
     */
    public static byte[] png(int width, int height) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, y < height / 2 ? 0x3366cc : 0x88aa44);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
