/*
 * Starts a local API stub and reads the contest list from it over HTTP with Gson, taking the first
 * contest. It then starts the contest screen with that contest and a deal id as extras, and waits
 * until the question text appears.
 */
package pl.ixdavia.contests;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import pl.ixdavia.android.buyers.offers.OfferScreenTestSupport;
import pl.ixdavia.api.model.ActiveContestsResults;
import pl.ixdavia.api.model.Contest;
import stubs.server.ApiServer;

/**
 * The contest screen shows the contest it was handed with its question.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OfferScreenTestSupport.App.class)
public class ContestsActivityTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system choose a free port. The same server is passed to the support
        // class for setup and teardown.
        server = ApiServer.start("127.0.0.1", 0);
        OfferScreenTestSupport.setUp(server);
    }

    @After
    public void stop() {
        OfferScreenTestSupport.tearDown(server);
    }

    @Test
    public void showsTheHandedContest() throws Exception {
        Contest contest;
        // The contest is read from the stub in the same JSON shape the app's model parses, rather
        // than built by hand.
        try (InputStream in = new URL(server.url() + "/v1/allegro/contests?totalPrice=600&currency=CZK").openStream()) {
            contest = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                    ActiveContestsResults.class).getContests().get(0);
        }
        Intent intent = new Intent().putExtra("contest", contest).putExtra("dealId", "d1");
        ContestsActivity activity = Robolectric.buildActivity(ContestsActivity.class, intent).setup().get();

        // awaitText waits rather than looking once, so text filled in after setup still counts.
        assertNotNull(OfferScreenTestSupport.awaitText(activity.getWindow().getDecorView(), "Kolik dni ma tyden?"));
    }
}
