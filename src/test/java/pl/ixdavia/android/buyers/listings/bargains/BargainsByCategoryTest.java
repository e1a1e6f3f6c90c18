/*
 * Checks the bargains listing against the stub API server. With no category chosen, both test
 * bargains show. The test then opens the category dialog, clicks the select-all row and one
 * category, and confirms. A fresh BargainsActivity must then show only that category's bargain.
 * The before and after methods give each test its own server, started through ListingTestSupport.
 */
package pl.ixdavia.android.buyers.listings.bargains;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import pl.ixdavia.android.buyers.listings.ListingViewIdResources;
import pl.ixdavia.android.buyers.listings.bargains.category.BargainsCategoriesSelectionDialog;
import pl.ixdavia.listing.BargainsActivity;
import pl.ixdavia.listing.ListingTestSupport;
import stubs.server.ApiServer;

/**
 * Bargains by category: the bargains listing shows the API replacement's bargains; once one
 * category is chosen in the bargain categories dialog, only that category's bargains.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class BargainsByCategoryTest {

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
    public void chosenCategoryNarrowsTheBargains() throws Exception {
        BargainsActivity bargains = Robolectric.buildActivity(BargainsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BargainsActivity.class)).setup().get();
        View root = bargains.getWindow().getDecorView();
        // awaitText runs the looper until the title appears. The Nokia phone is the bargain that
        // must disappear once the category is chosen.
        assertNotNull(ListingTestSupport.awaitText(root, "Mobilni telefon Nokia 3310 modry"));
        // Checked right after the await, once the list has loaded.
        assertNotNull(ListingTestSupport.find(root, "Sada sroubovaku 12 dilu"));

        // show starts the dialog as an activity, so the test reads the started intent and builds
        // that activity itself.
        BargainsCategoriesSelectionDialog.show(bargains, null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BargainsCategoriesSelectionDialog.class.getName(), intent.getComponent().getClassName());
        BargainsCategoriesSelectionDialog dialog = Robolectric.buildActivity(BargainsCategoriesSelectionDialog.class,
                intent).setup().get();
        View dialogRoot = dialog.getWindow().getDecorView();
        assertNotNull(ListingTestSupport.awaitText(dialogRoot, "Dum a zahrada"));
        // The select-all row is clicked before the category row. Together the two clicks must
        // leave only Dum a zahrada chosen, which is what the second listing checks.
        dialog.findViewById(ListingViewIdResources.select_all_row).performClick();
        ListingTestSupport.clickRow(ListingTestSupport.awaitText(dialogRoot, "Dum a zahrada"));
        ListingTestSupport.find(dialogRoot, "Confirm").performClick();

        // A new activity is built rather than reusing the first, so the listing loads with the
        // choice confirmed in the dialog.
        BargainsActivity chosen = Robolectric.buildActivity(BargainsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BargainsActivity.class)).setup().get();
        View chosenRoot = chosen.getWindow().getDecorView();
        assertNotNull(ListingTestSupport.awaitText(chosenRoot, "Sada sroubovaku 12 dilu"));
        // The Nokia bargain is missing now, so it lies outside the chosen category.
        assertNull(ListingTestSupport.find(chosenRoot, "Mobilni telefon Nokia 3310 modry"));
    }
}
