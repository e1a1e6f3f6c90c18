package pl.ixdavia.listing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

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
import org.robolectric.annotation.Config;

import stubs.server.ApiServer;

/**
 * A category's listing sorted from its sort panel: the API replacement orders the offers by the
 * chosen field and direction.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class FilterAndSortListingTest {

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
    public void sortByHighestPriceFirst() throws Exception {
        CategoryListingActivity activity = Robolectric.buildActivity(CategoryListingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CategoryListingActivity.class)
                        .setData(Uri.parse("pl.ixdavia://categoryOffers?cid=12&cname=Notebooky&cleaf=true"))).setup().get();
        View root = activity.getWindow().getDecorView();
        assertNotNull(ListingTestSupport.awaitText(root, "Notebook Acer Aspire 15 novy"));
        assertEquals("Notebook Lenovo ThinkPad T450", first(root));

        TextView price = ListingTestSupport.find(root, "Price");
        ViewGroup row = (ViewGroup) price.getParent();
        ListingTestSupport.find(row, "highest first").performClick();

        ListingTestSupport.await(() -> "Notebook Acer Aspire 15 novy".equals(first(root)));
        assertEquals("Notebook Acer Aspire 15 novy", first(root));
    }

    private static String first(View root) {
        return ListingTestSupport.firstOf(root, "Notebook Acer Aspire 15 novy", "Notebook Lenovo ThinkPad T450");
    }
}
