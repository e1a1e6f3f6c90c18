/*
 * Opens the main-screen listing for category 31 against the local API server and checks that one
 * shoe offer loads while another shoe title and a phone title stay absent.
 */
package pl.ixdavia.listing;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import pl.ixdavia.android.common.base.categories.CategoryItem;
import stubs.server.ApiServer;

/**
 * The main screen's category stripe opens its listing: the category's running offers from the API
 * replacement.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MainScreenListingTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        // Each test starts the server and stops it afterwards, so the port is free for the next
        // test class.
        server = ListingTestSupport.startServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void showsTheCategorysRunningOffers() throws Exception {
        MainScreenListingActivity activity = Robolectric.buildActivity(MainScreenListingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainScreenListingActivity.class)
                        .setData(Uri.parse("pl.ixdavia://categoryOffers?cid=31"))
                        .putExtra("currentCategory", (Parcelable) new CategoryItem("31", "Boty", false)))
                .setup().get();
        View root = activity.getWindow().getDecorView();
        // awaitText polls the main looper until the listing has loaded, returning null on timeout.
        assertNotNull(ListingTestSupport.awaitText(root, "Bezecke boty Adidas vel. 40"));
        // These absences are checked once, without waiting, after the expected offer has shown.
        assertNull(ListingTestSupport.find(root, "Zimni boty Nike vel. 42"));
        assertNull(ListingTestSupport.find(root, "Mobilni telefon Nokia 3310 modry"));
    }
}
