/*
 * Each test starts the listing API server, types a phrase into the search screen and clicks
 * search. It then builds the listing from the intent that the click started and checks the rows.
 * The second test first opens the search screen through Navigator, so the intent it gets carries
 * the ended-offers option.
 */
package pl.ixdavia.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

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
import pl.ixdavia.listing.SearchOffersActivity;
import pl.ixdavia.util.Navigator;
import stubs.server.ApiServer;

/**
 * Searching by phrase: the search screen opens the results listing, which shows the offers whose
 * names hold the phrase (with the ended ones when the search is opened for ended offers).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SearchByPhraseTest {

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
    public void phraseGivesTheMatchingOffers() throws Exception {
        // The search activity is built directly with an explicit intent and needs no caller.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
        ((EditText) search.findViewById(R.id.searchBox)).setText("notebook");
        search.findViewById(R.id.search).performClick();

        // Robolectric only records the start; the listing activity is built from this intent
        // below.
        Intent results = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchOffersActivity.class.getName(), results.getComponent().getClassName());
        SearchOffersActivity listing = Robolectric.buildActivity(SearchOffersActivity.class, results).setup().get();
        android.view.View root = listing.getWindow().getDecorView();
        assertNotNull(ListingTestSupport.awaitText(root, "Notebook Lenovo ThinkPad T450"));
        // Both notebooks hold the phrase; the phone below does not.
        assertNotNull(ListingTestSupport.find(root, "Notebook Acer Aspire 15 novy"));
        assertNull(ListingTestSupport.find(root, "Mobilni telefon Nokia 3310 modry"));
    }

    @Test
    public void searchInEndedAlsoGivesTheEndedOffers() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The final argument true asks for a search in ended offers; the three null arguments stay
        // unset.
        Navigator.startSearchActivity(caller, "boty", null, null, null, true);
        // The search screen is built from the intent Navigator started, so its options reach the
        // search.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        ((EditText) search.findViewById(R.id.searchBox)).setText("boty");
        search.findViewById(R.id.search).performClick();

        Intent results = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SearchOffersActivity listing = Robolectric.buildActivity(SearchOffersActivity.class, results).setup().get();
        // The listing must show the boots offer for the phrase boty.
        assertNotNull(ListingTestSupport.awaitText(listing.getWindow().getDecorView(), "Zimni boty Nike vel. 42"));
    }
}
