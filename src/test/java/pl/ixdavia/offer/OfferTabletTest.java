/*
 * Runs OfferActivity with the sw600dp-land qualifier, so the pane controller lays out two panes.
 * The first half opens offer 5003 as the recent list would. It checks that the first pane holds
 * RecentOffersFragment, that the second shows the description, and that both panes have width. The
 * second half opens the recent list by deep link with no offer and expects EmptyOffersFragment in
 * the second pane. It then clicks the listed offer's row and waits for its description in that
 * pane.
 */
package pl.ixdavia.offer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cz.aukro.R;
import pl.ixdavia.Pane;
import pl.ixdavia.android.buyers.offers.OfferScreenTestSupport;
import pl.ixdavia.android.buyers.offers.EmptyOffersFragment;
import pl.ixdavia.android.buyers.offers.model.OfferItemBuilder;
import pl.ixdavia.android.buyers.offers.model.OfferListType;
import pl.ixdavia.android.common.base.tile.TileOffer;
import pl.ixdavia.routing.Navigation;
import pl.ixdavia.routing.SearchRequestBuilder;
import pl.ixdavia.util.Navigator;
import stubs.server.ApiServer;

/**
 * The offer screen on a tablet: two panes, the recently viewed list beside the offer; opened for a
 * list alone, the second pane holds the offers info until an offer is picked from the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OfferScreenTestSupport.App.class, qualifiers = "sw600dp-land")
public class OfferTabletTest {

    private ApiServer server;
    private OfferScreenTestSupport.App app;

    @Before
    public void start() throws Exception {
        server = ApiServer.start("127.0.0.1", 0);
        app = OfferScreenTestSupport.setUp(server);
    }

    @After
    public void stop() {
        OfferScreenTestSupport.tearDown(server);
    }

    @Test
    public void listAndOfferShowSideBySide() throws Exception {
        TileOffer listed = OfferScreenTestSupport.listed(app, "5003");
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        // as a listing opens it (ListingOfferNavigator)
        Navigator.openOffer(list, new OfferItemBuilder(listed).setListType(OfferListType.RECENT).build());
        // The intent captured from the bare activity is the one the offer screen is built from.
        OfferActivity screen = Robolectric.buildActivity(OfferActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // isDualPane must be true under this qualifier; the pane checks below depend on it.
        assertTrue(screen.getPaneController().isDualPane());
        View second = screen.findViewById(R.id.fragment_second_container);
        assertNotNull(OfferScreenTestSupport.awaitText(second, "Repasovany notebook s novou baterii."));
        // The first pane holds the recent list, while the offer itself goes to the second
        // container.
        assertTrue(screen.getPaneController().getFragment(Pane.FIRST) instanceof RecentOffersFragment);
        // the list's pane shows beside the offer's, not hidden behind it
        assertTrue(screen.findViewById(R.id.fragment_container).getWidth() > 0 && second.getWidth() > 0);

        // Reuses the bare activity as the starter, so getNextStartedActivity now returns this
        // newer intent.
        Navigation.openDeepLink(list, new SearchRequestBuilder(OfferListType.RECENT).build());
        Intent recent = shadowOf(list).getNextStartedActivity();
        OfferActivity lists = Robolectric.buildActivity(OfferActivity.class, recent).setup().get();
        assertTrue(lists.getPaneController().getFragment(Pane.SECOND) instanceof EmptyOffersFragment);
        // awaitText returns the view holding the text, which may be a child inside the clickable
        // row.
        View row = OfferScreenTestSupport.awaitText(lists.findViewById(R.id.fragment_container), "Notebook Lenovo ThinkPad T450");
        // Climbs parents until one has a click listener; the cast assumes every parent up to that
        // point is a View.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The picked offer must appear in the second container of the same activity.
        assertNotNull(OfferScreenTestSupport.awaitText(lists.findViewById(R.id.fragment_second_container),
                "Repasovany notebook s novou baterii."));
    }
}
