/*
 * Saves one recent search, opens the search activity against the listing API server and types a
 * single letter. It checks which recent and server-suggested phrases the suggestion list shows,
 * then taps a suggestion and checks the search it starts.
 */
package pl.ixdavia.search.suggestions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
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
import pl.ixdavia.listing.ListingTestSupport;
import pl.ixdavia.listing.SearchOffersActivity;
import pl.ixdavia.util.Navigator;
import stubs.server.ApiServer;

/**
 * The search box's suggestions: the recent searches holding the typed text and the first three
 * phrases that the API replacement suggests for it; a tap on one searches it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SearchSuggestionsTest {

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
    public void typedTextShowsRecentAndSuggestedSearches() throws Exception {
        SearchHistoryRecorder.saveSearchSuggestion(RuntimeEnvironment.getApplication(), "nokia modry", "0", "");
        AllegroSearchActivity activity = Robolectric.buildActivity(AllegroSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AllegroSearchActivity.class)).setup().get();
        View root = activity.getWindow().getDecorView();

        ((EditText) activity.findViewById(R.id.searchBox)).setText("o");

        // Suggested phrases come back in lower case, and awaitText waits for them to arrive.
        assertNotNull(ListingTestSupport.awaitText(root, "notebook lenovo thinkpad t450"));
        assertNotNull(ListingTestSupport.find(root, "nokia modry"));
        assertNotNull(ListingTestSupport.find(root, "mobilni telefon nokia 3310 modry"));
        // The Acer offer's name also holds an o but must be absent, in line with only the first
        // three suggested phrases being shown.
        assertNull(ListingTestSupport.find(root, "notebook acer aspire 15 novy"));

        View suggested = ListingTestSupport.find(root, "mobilni telefon nokia 3310 modry");
        ListView list = (ListView) activity.findViewById(R.id.suggestionsList);
        // Climbs from the text to the row that is a direct child of the suggestions list.
        while (suggested.getParent() != list) {
            suggested = (View) suggested.getParent();
        }
        int position = list.getPositionForView(suggested);
        // An item click on that row, as a tap would make, with its position and id.
        list.performItemClick(suggested, position, list.getItemIdAtPosition(position));

        Intent search = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchOffersActivity.class.getName(), search.getComponent().getClassName());
        // The tapped phrase becomes the query of the listing intent.
        assertEquals("mobilni telefon nokia 3310 modry", Navigator.getQueryFromIntent(search));
    }
}
