/*
 * Runs three tablet screens in landscape against the local API server and checks that tapping a
 * category in a side pane narrows the offers shown beside it. Each test first checks that the side
 * pane's fragment is shown, then taps by text with clickRow and polls with awaitText and await.
 * shown looks through the support fragment manager for a fragment of the given type whose view is
 * on screen.
 */
package pl.ixdavia.listing;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import pl.ixdavia.android.buyers.listings.SubcategoryFragment;
import pl.ixdavia.android.common.base.categories.CategoryItem;
import pl.ixdavia.android.buyers.listings.bargains.category.CategoriesFragment;
import pl.ixdavia.categories.CategoriesActivity;
import pl.ixdavia.categories.CategoriesInfoFragment;
import stubs.server.ApiServer;

/**
 * On a tablet the listings show beside their categories: the categories screen's info pane and the
 * chosen leaf's offers, a category listing's subcategories, the bargains' categories.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
public class TabletListingsTest {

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
    public void categoriesShowTheChosenLeafsOffersBeside() throws Exception {
        CategoriesActivity activity = Robolectric.buildActivity(CategoriesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CategoriesActivity.class)
                        .setData(Uri.parse("pl.ixdavia://categories"))).setup().get();
        View root = activity.getWindow().getDecorView();
        // Before any choice the categories screen shows its info pane.
        assertTrue(shown(activity, CategoriesInfoFragment.class));
        ListingTestSupport.clickRow(ListingTestSupport.awaitText(root, "Elektronika"));
        // A top category is tapped, then its leaf; the leaf's offers must appear beside the
        // categories.
        ListingTestSupport.clickRow(ListingTestSupport.awaitText(root, "Mobilni telefony"));

        assertNotNull(ListingTestSupport.awaitText(root, "Mobilni telefon Nokia 3310 modry"));
        // A notebook offer from another category must not be among them.
        assertNull(ListingTestSupport.find(root, "Notebook Lenovo ThinkPad T450"));
    }

    @Test
    public void subcategoryNarrowsTheCategoryListing() throws Exception {
        CategoryListingActivity activity = Robolectric.buildActivity(CategoryListingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CategoryListingActivity.class)
                        .setData(Uri.parse("pl.ixdavia://categoryOffers?cid=1&cname=Elektronika&cleaf=false"))
                        .putExtra("currentCategory", (Parcelable) new CategoryItem("1", "Elektronika", false)))
                .setup().get();
        View root = activity.getWindow().getDecorView();
        assertNotNull(ListingTestSupport.awaitText(root, "Mobilni telefon Nokia 3310 modry"));
        // The subcategory pane must be shown beside the category listing.
        assertTrue(shown(activity, SubcategoryFragment.class));
        ListingTestSupport.clickRow(ListingTestSupport.awaitText(root, "Notebooky"));

        // Waiting for the phone offer to leave first means the later absence check runs after the
        // listing has been replaced.
        ListingTestSupport.await(() -> ListingTestSupport.find(root, "Mobilni telefon Nokia 3310 modry") == null);
        assertNotNull(ListingTestSupport.awaitText(root, "Notebook Lenovo ThinkPad T450"));
        assertNull(ListingTestSupport.find(root, "Mobilni telefon Nokia 3310 modry"));
    }

    @Test
    public void bargainCategoryNarrowsTheBargains() throws Exception {
        // The bargains screen is opened with no data URI.
        BargainsActivity activity = Robolectric.buildActivity(BargainsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BargainsActivity.class)).setup().get();
        View root = activity.getWindow().getDecorView();
        assertNotNull(ListingTestSupport.awaitText(root, "Mobilni telefon Nokia 3310 modry"));
        assertTrue(shown(activity, CategoriesFragment.class));
        ListingTestSupport.clickRow(ListingTestSupport.awaitText(root, "Dum a zahrada"));

        ListingTestSupport.await(() -> ListingTestSupport.find(root, "Mobilni telefon Nokia 3310 modry") == null);
        // Choosing that category must bring the screwdriver set and drop the phone.
        assertNotNull(ListingTestSupport.awaitText(root, "Sada sroubovaku 12 dilu"));
        assertNull(ListingTestSupport.find(root, "Mobilni telefon Nokia 3310 modry"));
    }

    /**
     * getFragments may hold null entries; isInstance is false for null, so they are skipped. A
     * fragment counts only if its view exists and is shown, so one that is added but hidden does
     * not.
     */
    private static boolean shown(android.support.v4.app.FragmentActivity activity, Class<?> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null && fragment.getView().isShown()) {
                return true;
            }
        }
        return false;
    }
}
