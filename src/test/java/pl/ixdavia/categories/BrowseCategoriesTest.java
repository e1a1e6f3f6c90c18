/*
 * Tests category browsing against a stub API server that is started before and stopped after each
 * test. The first test opens the tree by URI, clicks two rows as each level appears, follows the
 * started intent into the listing screen, and checks which offers show up and which do not. The
 * second test skips the tree and calls onCategoryChosen directly to check the query parameters of
 * the listing URI. The h2000dp qualifier gives a very tall screen, so the ListView lays out rows
 * further down and their views can be found by text.
 */
package pl.ixdavia.categories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cz.aukro.R;
import pl.ixdavia.android.common.base.categories.CategoryItem;
import pl.ixdavia.listing.CategoryListingActivity;
import pl.ixdavia.listing.ListingTestSupport;
import stubs.server.ApiServer;

/**
 * Browsing categories: the tree comes from the API replacement level by level, and a category
 * without subcategories opens its listing with the offers of that category only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class BrowseCategoriesTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        // A fresh server for each test, matched by server.stop() in the @After method.
        server = ListingTestSupport.startServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void leafCategoryOpensItsListing() throws Exception {
        CategoriesActivity activity = Robolectric.buildActivity(CategoriesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CategoriesActivity.class)
                        .setData(Uri.parse("pl.ixdavia://categories"))).setup().get();
        View root = activity.getWindow().getDecorView();
        ListView list = (ListView) activity.findViewById(R.id.categories);
        // awaitText waits for the row because each level arrives from the server. click asserts
        // the row was found before clicking it.
        click(list, ListingTestSupport.awaitText(root, "Elektronika"));
        click(list, ListingTestSupport.awaitText(root, "Mobilni telefony"));

        // Robolectric keeps activity starts in one shared record, so the application's shadow sees
        // what the categories screen started.
        Intent listing = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CategoryListingActivity.class.getName(), listing.getComponent().getClassName());
        CategoryListingActivity offers = Robolectric.buildActivity(CategoryListingActivity.class, listing)
                .setup().get();
        View offersRoot = offers.getWindow().getDecorView();
        // Only the first offer needs waiting for. Once it shows, the rest of the loaded page can
        // be checked with a plain find.
        assertNotNull(ListingTestSupport.awaitText(offersRoot, "Mobilni telefon Nokia 3310 modry"));
        assertNotNull(ListingTestSupport.find(offersRoot, "Mobilni telefon Samsung Galaxy S5 cerny"));
        // An offer from another category must be absent, which shows that the listing is filtered
        // to the chosen category.
        assertNull(ListingTestSupport.find(offersRoot, "Notebook Lenovo ThinkPad T450"));
    }

    @Test
    public void aCategoryNameWithAnAmpersandReachesItsListing() {
        CategoriesActivity activity = Robolectric.buildActivity(CategoriesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CategoriesActivity.class)
                        .setData(Uri.parse("pl.ixdavia://categories"))).setup().get();
        // A leaf category whose name holds '&', passed in directly without loading the tree.
        activity.onCategoryChosen(new CategoryItem("12", "Foto & video", true));

        Uri listing = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData();
        // getQueryParameter decodes the value, so the full name comes back only if the '&' was
        // encoded when the URI was built; otherwise the name would end at "Foto ".
        assertEquals("Foto & video", listing.getQueryParameter("cname"));
        assertEquals("true", listing.getQueryParameter("cleaf"));
    }

    private static void click(ListView list, View item) {
        assertNotNull(item);
        // The position is looked up from the row view itself, so the click does not depend on the
        // order in which the server lists categories.
        int position = list.getPositionForView(item);
        list.performItemClick(item, position, list.getItemIdAtPosition(position));
    }
}
