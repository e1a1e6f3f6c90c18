/*
 * Robolectric tests of the experiment SDK run under a plain Application, so the SDK starts only
 * when a test starts it. Most tests start the client with OptimizelyTestSupport.start and then
 * check audience bucketing, live variables, code blocks, view changes with goal events, and view
 * selectors. One test also runs a local HttpServer and points the SDK at it through the
 * optimizely.server system property. tearDown clears that property and stops the server, so
 * neither leaks into later tests.
 */
package com.optimizely;

import org.robolectric.annotation.Config;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.optimizely.events.PendingResult;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

// The SDK on its own, without the app's Application, which starts it with the app's project.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OptimizelyClientTest {

    /**
     * Only the events test creates a server, so it stays null elsewhere, which is why tearDown
     * checks it.
     */
    private HttpServer server;

    @After
    public void tearDown() {
        System.clearProperty("optimizely.server");
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void startRefusesABadKeyThenBucketsByAudience() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<String> failures = new ArrayList<>();
        // A malformed key is reported once through the failure callback and leaves the client
        // inactive.
        Optimizely.startOptimizelyWithAPIToken("not-a-key", app, failures::add);
        assertEquals(1, failures.size());
        assertFalse(OptimizelyClient.getInstance().isActive());

        OptimizelyClient client = OptimizelyTestSupport.start(app);
        assertTrue(client.isActive());
        // Maps experiment id to chosen variation id: experiment 100 gets variation 201.
        Map<String, String> experiments = OptimizelyClient.getExperiments();
        assertEquals("201", experiments.get("100"));
        // audience 9 wants another language, 10 an app version from 0.9 on (the app is 1.0)
        assertFalse(experiments.containsKey("300"));
        // Experiment 400 passes its audience check and gets variation 401.
        assertEquals("401", experiments.get("400"));
        // paused experiments get no variation
        assertFalse(experiments.containsKey("500"));
    }

    @Test
    public void liveVariablesComeFromTheActiveVariation() throws Exception {
        OptimizelyClient client = OptimizelyTestSupport.start(RuntimeEnvironment.getApplication());
        // bannerVariant has a value in the active variation, while an unknown key falls back to
        // the default passed in.
        assertEquals("ALTERNATIVE", Optimizely.stringForKey("bannerVariant", "ORIGINAL").get());
        assertEquals("ORIGINAL", Optimizely.stringForKey("unknownVariable", "ORIGINAL").get());
        // The single live-variable read above leaves experiment 100 with a visit count of 1.
        assertEquals(1, client.getExperimentTracker().getExperiments().get("100").getVisitedCount());
    }

    @Test
    public void codeBlocksRunTheChosenBranch() throws Exception {
        OptimizelyClient client = OptimizelyTestSupport.start(RuntimeEnvironment.getApplication());
        final List<String> ran = new ArrayList<>();
        Map<String, Runnable> branches = new HashMap<>();
        branches.put("oneStep", () -> ran.add("oneStep"));
        branches.put("twoSteps", () -> ran.add("twoSteps"));
        // checkout resolves to the oneStep branch, and search runs the default, as the expected
        // list shows.
        client.getCodeBlockRunner().execute("checkout", branches, () -> ran.add("default"));
        client.getCodeBlockRunner().execute("search", branches, () -> ran.add("default"));
        assertEquals(java.util.Arrays.asList("oneStep", "default"), ran);
    }

    @Test
    public void variationChangesViewsAndTapGoalIsSentToTheEventsEndpoint() throws Exception {
        final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
        // Port 0 picks a free port. The handler records every request URI and answers 200 only for
        // /event and 404 elsewhere, with -1 meaning no response body.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            int status = exchange.getRequestURI().getPath().equals("/event") ? 200 : 404;
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
        // Set before the client starts, so the events go to this local server.
        System.setProperty("optimizely.server", "http://127.0.0.1:" + server.getAddress().getPort());
        OptimizelyClient client = OptimizelyTestSupport.start(RuntimeEnvironment.getApplication());

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        Activity activity = controller.get();
        LinearLayout layout = new LinearLayout(activity);
        TextView banner = new TextView(activity);
        banner.setText("Original");
        Button buy = new Button(activity);
        buy.setId(4242);
        layout.addView(banner);
        layout.addView(buy);
        activity.setContentView(layout);
        // The variation's view changes apply once the activity is visible, replacing the banner
        // text set earlier.
        controller.start().resume().visible();

        assertEquals("Variation B", banner.getText().toString());
        // Only ACTION_DOWN is dispatched, and that is enough for the tap goal to be stored.
        buy.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));

        // the activation and the tap are stored; sending them empties the store
        PendingResult<AsyncTask> send = client.getEventsManager().getSendTask();
        AsyncTask task = send.get();
        assertNotNull(task);
        // Waits up to 10 seconds. AsyncTask.get rethrows a failure as ExecutionException and
        // throws TimeoutException when time runs out.
        task.get(10, TimeUnit.SECONDS);
        String tap = null;
        // A copy is iterated because the handler thread can still add to the synchronized list; if
        // several /event requests contain g=555, the last one is kept.
        for (String request : new ArrayList<>(requests)) {
            if (request.startsWith("/event") && request.contains("g=555")) {
                tap = request;
            }
        }
        assertNotNull(requests.toString(), tap);
        // The tap request must carry the active variation as x100=201 as well as d=1234.
        assertTrue(tap, tap.contains("x100=201"));
        assertTrue(tap, tap.contains("d=1234"));
        // Idling runs the task's completion on the main looper, after which no send task remains.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(client.getEventsManager().getSendTask().get());
    }

    @Test
    public void selectorsFindTheViewsTheyWereBuiltFor() throws Exception {
        OptimizelyClient client = OptimizelyTestSupport.start(RuntimeEnvironment.getApplication());
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        Activity activity = controller.get();
        LinearLayout layout = new LinearLayout(activity);
        TextView first = new TextView(activity);
        TextView second = new TextView(activity);
        layout.addView(first);
        layout.addView(second);
        activity.setContentView(layout);
        controller.start().resume().visible();

        // The selector names the activity's content root, then the LinearLayout, then the second
        // TextView of that type.
        String selector = client.getViewSelector().buildSelector(second);
        assertEquals("Activity@content>LinearLayout>TextView:nth-of-type(2)", selector);
        List<View> found = client.getViewSelector().findViews(selector);
        assertEquals(Collections.singletonList((View) second), found);
        assertTrue(client.getViewSelector().matches(second, selector));
        assertFalse(client.getViewSelector().matches(first, selector));
        // A selector naming another activity doesn't match, even though the rest of its path fits.
        assertFalse(client.getViewSelector().matches(second, "OtherActivity@content>LinearLayout>TextView"));
    }
}
