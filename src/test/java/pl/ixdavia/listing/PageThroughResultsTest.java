/*
 * Opens the root category listing at the default screen size, where the last offer starts off
 * screen. It then scrolls the listing half a screen at a time until that offer shows and checks
 * the position counter. list finds the listing view by walking the view tree depth first,
 * returning null if there is none.
 */
package pl.ixdavia.listing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cz.aukro.R;
import pl.ixdavia.android.buyers.listings.deprecated.ListingView;
import stubs.server.ApiServer;

/**
 * Paging through a listing longer than the screen: scrolling shows how far down the results one
 * is, and brings the last of them.
 */
@RunWith(RobolectricTestRunner.class)
public class PageThroughResultsTest {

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
    public void scrollingShowsThePositionAndTheLastOffer() throws Exception {
        CategoryListingActivity activity = Robolectric.buildActivity(CategoryListingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CategoryListingActivity.class)
                        .setData(Uri.parse("pl.ixdavia://categoryOffers?cid=0&cname=root"))).setup().get();
        View root = activity.getWindow().getDecorView();
        assertNotNull(ListingTestSupport.awaitText(root, "Aku vrtacka Bosch 18V"));
        // The last offer must not be shown before any scrolling, or the scroll loop would prove
        // nothing.
        assertNull(ListingTestSupport.find(root, "Sada sroubovaku 12 dilu"));

        ListingView list = list(root);
        TextView counter = (TextView) activity.findViewById(R.id.s_item_position_view).findViewById(R.id.counter);
        // At most 40 half-height scrolls; the loop stops as soon as the last offer is on screen.
        for (int i = 0; i < 40 && ListingTestSupport.find(root, "Sada sroubovaku 12 dilu") == null; i++) {
            list.scrollListBy(list.getHeight() / 2);
            // With an always-true condition, await idles the main looper once and returns, letting
            // the scroll and any page load settle.
            ListingTestSupport.await(() -> true);
        }
        assertNotNull(ListingTestSupport.find(root, "Sada sroubovaku 12 dilu"));
        // At the end the counter reads the last position out of the total, 7 of 7 for this data.
        assertEquals("7 of 7", counter.getText().toString());
    }

    private static ListingView list(View view) {
        if (view instanceof ListingView) {
            return (ListingView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListingView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
