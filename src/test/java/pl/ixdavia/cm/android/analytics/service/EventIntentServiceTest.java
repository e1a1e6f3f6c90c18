/*
 * Tests the event service wired to real collaborators that point at a JDK HttpServer on a free
 * local port. The server records each request as "METHOD URI body" and answers with whatever
 * status the test has set. trackedEvent lets the tracking entry point start the service, and the
 * test runs that intent through onHandleIntent itself. Next comes a dispatch intent, and the tests
 * check the stored event count, the scheduled alarm and the posted requests. The first test covers
 * a successful send, and the second covers a rejected one.
 */
package pl.ixdavia.cm.android.analytics.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import pl.ixdavia.cm.android.analytics.AnalyticsConfig;
import pl.ixdavia.cm.android.analytics.AnalyticsConfigBuilder;
import pl.ixdavia.cm.android.analytics.CookieMonster;
import pl.ixdavia.cm.android.analytics.batch.EventBatcher;
import pl.ixdavia.cm.android.analytics.db.EventDatabase;
import pl.ixdavia.cm.android.analytics.dispatch.EventDispatchScheduler;
import pl.ixdavia.cm.android.analytics.request.BatchSender;
import pl.ixdavia.cm.android.analytics.request.TrackerService;
import pl.ixdavia.cm.android.analytics.tracking.TrackingEventBuilder;
import pl.ixdavia.cm.android.analytics.util.DeviceIdProvider;
import pl.ixdavia.cm.android.analytics.util.NetworkChecker;

import retrofit.RestAdapter;

/** Tracked events are stored by the service and dispatched in a batch to a local collector. */
@RunWith(RobolectricTestRunner.class)
public class EventIntentServiceTest {

    private HttpServer collector;
    /**
     * Filled by the server's handler, one entry per request received.
     */
    private final List<String> posted = new ArrayList<>();
    /**
     * Read by the handler on every request, so a test can change the answer before it dispatches.
     */
    private int status = 200;
    private Application app;
    private EventIntentService service;

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Port 0 lets the system choose a free port, and backlog 0 takes the system default.
        collector = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        collector.createContext("/", exchange -> {
            posted.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + read(exchange.getRequestBody()));
            // A length of -1 sends the status with no response body.
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        collector.start();

        // AnalyticsConfig has no public constructor from its builder, so it is made through
        // reflection.
        Constructor<AnalyticsConfig> make = AnalyticsConfig.class.getDeclaredConstructor(AnalyticsConfigBuilder.class);
        make.setAccessible(true);
        AnalyticsConfig config = make.newInstance(new AnalyticsConfigBuilder()
                .setHost("http://127.0.0.1:" + collector.getAddress().getPort()));
        // The REST client's endpoint is the same host as the config, so the batch goes to the
        // local collector.
        BatchSender sender = new BatchSender(config, new RestAdapter.Builder()
                .setEndpoint(config.getHost()).build().create(TrackerService.class));
        EventDispatchScheduler scheduler = new EventDispatchScheduler(app, config);
        EventBatcher store = new EventBatcher(app, DeviceIdProvider.getInstance(app));
        // ServiceController.of with a null intent and create() only runs onCreate. The tests then
        // call onHandleIntent directly, on the test thread.
        service = ServiceController.of(new EventIntentService(config, sender, scheduler, store,
                new EventRegistrar(app, scheduler),
                new BatchDispatcher(config, store, sender, scheduler, new NetworkChecker(app))), null).create().get();
    }

    @After
    public void stop() {
        collector.stop(0);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Stops at end of stream (-1). Only bytes actually read are copied.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    private Intent trackedEvent() {
        // The error callback throws, so any tracking failure fails the test at once.
        new CookieMonster(app, "account-1", error -> { throw new AssertionError(error); }).trackEvent(new TrackingEventBuilder("listing")
                .setAction("open").setLabel("phones").setValue("3").setUserId("42").build());
        // Tracking does not store anything itself; it starts the service, and this is the intent
        // it started.
        Intent register = shadowOf(app).getNextStartedService();
        assertEquals(EventIntentService.class.getName(), register.getComponent().getClassName());
        return register;
    }

    private long storedEvents() {
        // A new database handle is opened for each count and is always closed, even if counting
        // throws.
        EventDatabase db = new EventDatabase(app);
        try {
            return db.countEvents();
        } finally {
            db.close();
        }
    }

    private static Intent dispatch() {
        return new Intent().putExtra("intent_type", "dispatch").putExtra("dispatch_time", 0L);
    }

    @Test
    public void trackedEventIsStoredThenDispatchedToTheCollector() {
        service.onHandleIntent(trackedEvent());

        // Storing one event also schedules an alarm for a later dispatch.
        assertEquals(1, storedEvents());
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());

        service.onHandleIntent(dispatch());

        // Exactly one request reaches the collector, a POST to /event carrying the event fields
        // and the account passed to the tracking entry point.
        assertEquals(1, posted.size());
        String request = posted.get(0);
        assertTrue(request, request.startsWith("POST /event "));
        assertTrue(request, request.contains("\"category\":\"listing\"") && request.contains("\"action\":\"open\""));
        assertTrue(request, request.contains("account-1"));
        // Events that were sent are removed from the store.
        assertEquals(0, storedEvents());
    }

    @Test
    public void failedSendKeepsTheEventAndSchedulesARetry() {
        service.onHandleIntent(trackedEvent());
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The alarm set when the event was stored is cancelled, so any alarm found after the send
        // must come from the failed send.
        alarms.cancel(shadowOf(alarms).getNextScheduledAlarm().operation);
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
        // Retrofit throws for error statuses; BatchSender itself rejects any other status than 200.
        status = 202;

        service.onHandleIntent(dispatch());

        // The request still reaches the collector, but the event stays stored and a new alarm is
        // scheduled for the retry.
        assertEquals(1, posted.size());
        assertEquals(1, storedEvents());
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
    }
}
