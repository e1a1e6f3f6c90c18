/*
 * Hosts a RecommendationsFragment for user 100 in a plain AppCompatActivity and waits until an
 * offer title from the stub server appears in the window.
 */
package pl.ixdavia.android.buyers.listings.recommendations;

import static org.junit.Assert.assertNotNull;

import android.support.v7.app.AppCompatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import pl.ixdavia.listing.ListingTestSupport;
import stubs.server.ApiServer;

/**
 * Recommended offers (the offer screen's list for a recommendation): the user's recommendations
 * come from the API replacement and fill the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class RecommendationsTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = ListingTestSupport.startServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void showsTheRecommendedOffers() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The AppCompat theme is set before the fragment is added, because AppCompat widgets need
        // an AppCompat theme when they are inflated.
        host.setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light);
        RecommendationsParams params = new RecommendationsParams();
        params.setUserId("100");
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, RecommendationsFragment.newInstance(params)).commitNow();

        assertNotNull(ListingTestSupport.awaitText(host.getWindow().getDecorView(), "Mobilni telefon Nokia 3310 modry"));
    }
}
