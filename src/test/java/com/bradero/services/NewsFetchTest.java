/*
 * Tests the news path against a local web server that serves one well-formed two-item feed and one
 * truncated feed, with the quick news rule added in setUp. A test either calls
 * ActionNews.writeDetails, which starts DataFetcherService only when the stored items are too old,
 * or starts the fetcher itself. nextFetcherStart pulls that start off the shadow application's
 * queue, runFetcher runs it, and broadcast polls the sent broadcasts for the outcome. The stored
 * items are then read back through NewsDb, and waitFor from WeatherFetchTest does the timed
 * polling.
 */
package com.bradero.services;

import static com.bradero.services.WeatherFetchTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.bradero.db.DatabaseHandler;
import com.bradero.db.NewsDb;
import com.bradero.main.App;
import com.bradero.model.Action;
import com.bradero.model.ActionCallback;
import com.bradero.model.ConfigEntry;
import com.bradero.model.actions.ActionNews;
import com.bradero.model.quickrules.RuleQuickCurrentNews;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import localserver.WebDataServer;

/**
 * The news fetch: a news action without recent items asks DataFetcherService for the rule's feed,
 * which is read from the local replacement, kept, announced and then spoken.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsFetchTest {

    /**
     * Two items, so the tests can check that NewsDb keeps feed order and that the first title
     * becomes the spoken headline.
     */
    static final String FEED = "<?xml version=\"1.0\"?><rss version=\"2.0\"><channel><title>World</title>"
            + "<item><title>Rivers rise in the north</title><link>http://news.example/1</link></item>"
            + "<item><title>Markets close higher</title><link>http://news.example/2</link></item>"
            + "</channel></rss>";

    Application app;
    WebDataServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_NETWORK_STATE);
        // broken.xml ends inside a title element, so parsing it fails and the fetcher reports
        // ACTION_DATA_INSERTED_FAILED.
        server = new WebDataServer(60)
                .addFile("/feeds/world.xml", "application/rss+xml", FEED.getBytes(StandardCharsets.UTF_8))
                .addFile("/feeds/broken.xml", "application/rss+xml", "<rss><channel><item><title>Riv".getBytes(StandardCharsets.UTF_8));
        server.start();
        ((DatabaseHandler) App.getDatabase()).addRule(new RuleQuickCurrentNews(), false);
        while (shadowOf(app).getNextStartedService() != null) {
            // Only the starts the tests cause count.
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void feedWithTwoItemsIsKeptInOrderAndItsFirstHeadlineSpoken() throws Exception {
        String feed = server.getBase() + "/feeds/world.xml";
        ActionNews news = new ActionNews();
        news.setFeed(1, "World", feed);
        final AtomicInteger visits = new AtomicInteger();
        // With no stored items, writeDetails does not call visit at once; the test waits below for
        // the single visit that follows the inserted items.
        news.writeDetails(new ActionCallback() {
            @Override
            public void visit(Action action) {
                visits.incrementAndGet();
            }
        });
        assertEquals(0, visits.get());

        runFetcher(nextFetcherStart());
        waitFor(broadcast("com.bradero.ACTION_DATA_INSERTED"));
        // The success broadcast alone does not show the callback ran, so the test also waits for
        // exactly one visit.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return visits.get() == 1;
            }
        });

        assertEquals(Arrays.asList("/feeds/world.xml"), server.getRequests());
        List<ConfigEntry> items = new NewsDb().getItems(feed);
        assertEquals(2, items.size());
        assertEquals("Rivers rise in the north", items.get(0).getKey());
        assertEquals("Markets close higher", items.get(1).getKey());
        // The default name puts "News from World: " before the first item's title; the legacy text
        // is that item's link.
        assertEquals("News from World: Rivers rise in the north", news.getDefaultName());
        assertEquals("http://news.example/1", news.getLegacyText());
    }

    @Test
    public void brokenFeedGivesDataInsertedFailed() throws Exception {
        String feed = server.getBase() + "/feeds/broken.xml";
        runFetcher(new Intent(app, DataFetcherService.class).setAction("com.bradero.ACTION_FETCH_RSS_NEWS")
                .putExtra("extra_rss_uri", feed));
        waitFor(broadcast("com.bradero.ACTION_DATA_INSERTED_FAILED"));
        assertTrue(new NewsDb().getItems(feed).isEmpty());
        // Checked once, after the failed broadcast has arrived, so a success broadcast from the
        // same fetch would already be in the list.
        assertTrue(!broadcast("com.bradero.ACTION_DATA_INSERTED").call());
    }

    @Test
    public void itemsUnderFourHoursOldAreSpokenWithoutFetching() throws Exception {
        String feed = server.getBase() + "/feeds/world.xml";
        // Three hours old is inside the four-hour window, so writeDetails uses the stored headline
        // and no fetcher start is queued.
        new NewsDb().saveItems(feed, Arrays.asList(new ConfigEntry("Kept headline", "http://news.example/0", DateTime.now().minusHours(3))));
        ActionNews news = new ActionNews();
        news.setFeed(1, "World", feed);
        news.writeDetails(new ActionCallback() {
            @Override
            public void visit(Action action) {
            }
        });
        assertEquals("News from World: Kept headline", news.getDefaultName());
        assertNull(nextFetcherStart());

        // After saving an item five hours old, the same call must queue a fetcher start.
        new NewsDb().saveItems(feed, Arrays.asList(new ConfigEntry("Old headline", "http://news.example/0", DateTime.now().minusHours(5))));
        news.writeDetails(new ActionCallback() {
            @Override
            public void visit(Action action) {
            }
        });
        assertNotNull(nextFetcherStart());
    }

    /**
     * Pops started services until one targets DataFetcherService or the queue is empty; starts for
     * other services are consumed on the way, and null means no fetcher start was queued.
     */
    Intent nextFetcherStart() {
        Intent started;
        do {
            started = shadowOf(app).getNextStartedService();
        } while (started != null && !DataFetcherService.class.getName().equals(started.getComponent().getClassName()));
        return started;
    }

    void runFetcher(Intent intent) {
        assertNotNull(intent);
        // Creates the service and delivers the intent with flags 0 and start id 1, then idles the
        // main looper so results posted there run before the caller checks.
        Robolectric.buildService(DataFetcherService.class, intent).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Scans every broadcast sent so far in the test without removing any, so a match stays true on
     * later calls; usable with waitFor or called once.
     */
    Callable<Boolean> broadcast(final String action) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Intent sent : shadowOf(app).getBroadcastIntents()) {
                    if (action.equals(sent.getAction())) {
                        return true;
                    }
                }
                return false;
            }
        };
    }
}
