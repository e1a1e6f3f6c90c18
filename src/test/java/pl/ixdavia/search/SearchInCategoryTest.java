/*
 * Runs the whole round trip by hand. It captures the options screen that the search screen starts
 * for a result, builds it and taps a category. It then hands the options screen's result back to
 * the search screen and checks the category in the search intent.
 */
package pl.ixdavia.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import cz.aukro.R;
import pl.ixdavia.android.common.base.categories.CategoryItem;
import pl.ixdavia.listing.ListingTestSupport;
import stubs.server.ApiServer;

/**
 * Choosing the search's category: the search screen opens the options screen, which lists the
 * API replacement's main categories; the chosen one goes back and the search runs in it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SearchInCategoryTest {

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
    public void chosenCategoryGoesIntoTheSearch() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
        // Clicking the category option should start the options screen for a result.
        search.findViewById(R.id.search_options_category).performClick();

        // Recorded here because the category option was opened with startActivityForResult.
        ShadowActivity.IntentForResult picker = shadowOf(search).getNextStartedActivityForResult();
        assertEquals(SelectSearchOptionsActivity.class.getName(), picker.intent.getComponent().getClassName());
        SelectSearchOptionsActivity options = Robolectric.buildActivity(SelectSearchOptionsActivity.class,
                picker.intent).setup().get();
        // clickRow taps the row holding the Elektronika text once the list has loaded it.
        ListingTestSupport.clickRow(ListingTestSupport.awaitText(options.getWindow().getDecorView(), "Elektronika"));
        ShadowActivity shadow = shadowOf(options);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // Robolectric does not deliver results itself; receiveResult feeds the options screen's
        // code and data to the search screen's onActivityResult.
        shadowOf(search).receiveResult(picker.intent, shadow.getResultCode(), shadow.getResultIntent());

        ((EditText) search.findViewById(R.id.searchBox)).setText("telefon");
        search.findViewById(R.id.search).performClick();
        Intent results = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The chosen category arrives in the currentCategory extra as a parcelable CategoryItem.
        CategoryItem category = results.getParcelableExtra("currentCategory");
        assertNotNull(category);
        // Elektronika, the tapped category, has id 1.
        assertEquals("1", category.getId());
    }
}
