/*
 * Opens the leaf notebook category against the local API server, then drives the sort and filter
 * panels by tapping views found by their shown text and polls the main looper until the listing
 * changes. The order of results is read as whichever of two notebook titles comes first in the
 * view tree. A second test checks that the filter panel's Apply stays enabled after one apply and
 * a reopen.
 */
package pl.ixdavia.listing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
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

import pl.ixdavia.android.common.base.categories.CategoryItem;
import stubs.server.ApiServer;

/**
 * A category's listing sorted from its sort panel and filtered from its filter panel: the API
 * replacement orders the offers by the chosen field and direction, and keeps those matching the
 * chosen filter value.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class FilterAndSortListingTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        // startServer retries while another test still holds the port.
        server = ListingTestSupport.startServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void sortByHighestPriceFirstThenFilterByCondition() throws Exception {
        View root = openNotebooks();
        assertEquals("Notebook Lenovo ThinkPad T450", first(root));

        // find only matches shown views, so Price must be absent until the sort panel opens.
        assertNull(ListingTestSupport.find(root, "Price"));
        ListingTestSupport.find(root, "Sort").performClick();
        TextView price = ListingTestSupport.find(root, "Price");
        // The direction is looked up inside the Price row, so the click picks the price sort and
        // not the same label in another row.
        ViewGroup row = (ViewGroup) price.getParent();
        ListingTestSupport.find(row, "highest first").performClick();

        // await returns false on timeout rather than failing, so the assertion after it is what
        // fails the test.
        ListingTestSupport.await(() -> "Notebook Acer Aspire 15 novy".equals(first(root)));
        assertEquals("Notebook Acer Aspire 15 novy", first(root));

        assertNull(ListingTestSupport.find(root, "Aku vrtacka Bosch 18V"));

        ListingTestSupport.find(root, "Filters").performClick();
        // clickRow taps the list row holding the text, opening the condition group and then
        // choosing one of its values with its count.
        ListingTestSupport.clickRow(ListingTestSupport.awaitText(root, "Stav"));
        // The general filters' "Parametry" section holds none of them, so it is not shown.
        assertNull(ListingTestSupport.find(root, "Parametry"));
        ListingTestSupport.clickRow(ListingTestSupport.awaitText(root, "Pouzite (1)"));
        // Two parents up from the General label is taken as the filter panel, so Apply is looked
        // up there and not elsewhere on screen.
        View filters = (View) ListingTestSupport.find(root, "General").getParent().getParent();
        ListingTestSupport.find(filters, "Apply").performClick();

        // With the condition filter applied, the Acer offer must leave and the Lenovo one stay.
        ListingTestSupport.await(() -> ListingTestSupport.find(root, "Notebook Acer Aspire 15 novy") == null);
        assertNull(ListingTestSupport.find(root, "Notebook Acer Aspire 15 novy"));
        assertNotNull(ListingTestSupport.awaitText(root, "Notebook Lenovo ThinkPad T450"));
    }

    @Test
    public void filtersCanBeAppliedAgainAfterAnApply() throws Exception {
        View root = openNotebooks();
        ListingTestSupport.find(root, "Filters").performClick();
        ListingTestSupport.awaitText(root, "Stav");
        View filters = (View) ListingTestSupport.find(root, "General").getParent().getParent();
        ListingTestSupport.find(filters, "Apply").performClick();
        // The panel is kept as a view so the test can wait for that same view to hide and then
        // show again.
        ListingTestSupport.await(() -> !filters.isShown());

        ListingTestSupport.find(root, "Filters").performClick();
        ListingTestSupport.await(() -> filters.isShown());
        assertTrue(ListingTestSupport.find(filters, "Apply").isEnabled());
    }

    private static View openNotebooks() throws Exception {
        CategoryListingActivity activity = Robolectric.buildActivity(CategoryListingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CategoryListingActivity.class)
                        .setData(Uri.parse("pl.ixdavia://categoryOffers?cid=12&cname=Notebooky&cleaf=true"))
                        .putExtra("currentCategory", (Parcelable) new CategoryItem("12", "Notebooky", true)))
                .setup().get();
        View root = activity.getWindow().getDecorView();
        // Waits for the first page before returning, so callers act on a loaded listing.
        assertNotNull(ListingTestSupport.awaitText(root, "Notebook Acer Aspire 15 novy"));
        return root;
    }

    private static String first(View root) {
        return ListingTestSupport.firstOf(root, "Notebook Acer Aspire 15 novy", "Notebook Lenovo ThinkPad T450");
    }
}
