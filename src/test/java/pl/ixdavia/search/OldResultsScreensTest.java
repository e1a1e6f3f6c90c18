/*
 * Each test starts the listing API server, opens an older results activity from a deep link URI
 * and reads the shown rows through ListingTestSupport. It uses awaitText to wait wherever data
 * still has to arrive. The search test switches the menu pager to change the sort and the price
 * filter; the category test taps a subcategory row. Two helpers read the first visible offer and
 * tap the list row holding a view.
 */
package pl.ixdavia.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cz.aukro.R;
import pl.ixdavia.listing.ListingTestSupport;
import stubs.server.ApiServer;

/**
 * The older results screens: a phrase search lists the offers found, sorts them from the sort
 * page and filters them by price from the filter page; a category lists its offers, and a tap on
 * a subcategory lists that one's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class OldResultsScreensTest {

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
    public void searchResultsAreSortedAndFilteredFromTheirPages() throws Exception {
        // The phrase travels as the q parameter of the intent's data URI.
        SearchResultsActivity activity = Robolectric.buildActivity(SearchResultsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchResultsActivity.class)
                        .setData(Uri.parse("pl.ixdavia://search?q=notebook"))).setup().get();
        View root = activity.getWindow().getDecorView();
        assertNotNull(ListingTestSupport.awaitText(root, "Notebook Lenovo ThinkPad T450"));
        assertNotNull(ListingTestSupport.find(root, "Notebook Acer Aspire 15 novy"));
        // The phone's name lacks the phrase, so it must not be listed.
        assertNull(ListingTestSupport.find(root, "Mobilni telefon Nokia 3310 modry"));

        ((android.support.v4.view.ViewPager) activity.findViewById(R.id.menu_pager)).setCurrentItem(2);
        click(ListingTestSupport.awaitText(root, "Price: highest first"));

        assertNotNull(ListingTestSupport.awaitText(root, "Notebook Acer Aspire 15 novy"));
        // After sorting by highest price, the Acer notebook must be the first row.
        assertEquals("Notebook Acer Aspire 15 novy", firstOffer(activity));

        ((android.support.v4.view.ViewPager) activity.findViewById(R.id.menu_pager)).setCurrentItem(1);
        ((android.widget.EditText) activity.findViewById(R.id.oldResultsPriceTo)).setText("5000");
        activity.findViewById(R.id.oldResultsApply).performClick();

        assertNotNull(ListingTestSupport.awaitText(root, "Notebook Lenovo ThinkPad T450"));
        assertNull(ListingTestSupport.find(root, "Notebook Acer Aspire 15 novy"));
    }

    @Test
    public void categoryListsItsOffersAndASubcategoryNarrowsThem() throws Exception {
        CategoryResultsActivity activity = Robolectric.buildActivity(CategoryResultsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CategoryResultsActivity.class)
                        .setData(Uri.parse("pl.ixdavia://showCategory?cid=1&cname=Elektronika"))).setup().get();
        View root = activity.getWindow().getDecorView();
        assertNotNull(ListingTestSupport.awaitText(root, "Mobilni telefon Nokia 3310 modry"));
        assertNotNull(ListingTestSupport.find(root, "Notebook Acer Aspire 15 novy"));
        // The drill is not in this category, so it must not appear.
        assertNull(ListingTestSupport.find(root, "Aku vrtacka Bosch 18V"));
        // The category page's header row names the shown category.
        assertNotNull(ListingTestSupport.awaitText(activity.findViewById(R.id.menu_pager), "Elektronika"));

        // Tapping the Notebooky subcategory row narrows the list to that category.
        click(ListingTestSupport.awaitText(root, "Notebooky"));

        assertNotNull(ListingTestSupport.awaitText(root, "Notebook Acer Aspire 15 novy"));
        assertNull(ListingTestSupport.find(root, "Mobilni telefon Nokia 3310 modry"));
    }

    /**
     * Reads child 0, the first laid-out row, which is the first offer only while the list is
     * scrolled to the top.
     */
    private static String firstOffer(SearchResultsActivity activity) {
        ListView list = (ListView) activity.findViewById(R.id.oldResultsList);
        return ((TextView) list.getChildAt(0).findViewById(R.id.oldResultsName)).getText().toString();
    }

    /** Taps the list row that shows the view. */
    private static void click(View view) {
        assertNotNull(view);
        View row = view;
        // Walks up the parents until one is the ListView; the row is its direct child, which
        // getPositionForView needs.
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        ListView list = (ListView) row.getParent();
        int position = list.getPositionForView(row);
        // performItemClick calls the list's item click listener as a tap on that row would.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }
}
