/*
 * Puts OfferFragment for offer 5001 in a host activity and waits for its title. It then swaps in
 * RecentOffersFragment and expects the same title as a row. Host records every offer the list
 * reports as selected, so clicking the row must add exactly one OfferItem with id 5001. Both
 * fragments use the host's content container and the server set up before each test.
 */
package pl.ixdavia.offer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import pl.ixdavia.android.buyers.offers.OfferFragment;
import pl.ixdavia.android.buyers.offers.OfferScreenTestSupport;
import pl.ixdavia.android.buyers.offers.OfferSelectionListener;
import pl.ixdavia.android.buyers.offers.model.OfferItem;
import pl.ixdavia.android.buyers.offers.model.OfferItemBuilder;
import pl.ixdavia.android.common.base.tile.TileOffer;
import stubs.server.ApiServer;

/**
 * Recently viewed offers: an offer that was opened is listed, and picking it opens it again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OfferScreenTestSupport.App.class)
public class RecentOffersTest {

    /** A screen that opens the offers picked from its list. */
    public static class Host extends OfferScreenTestSupport.Host implements OfferSelectionListener {
        /**
         * Filled in order of selection; the test reads its size and its first entry.
         */
        final List<OfferItem> opened = new ArrayList<>();

        @Override
        public void onOfferSelected(OfferItem offer) {
            opened.add(offer);
        }
    }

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
    public void aViewedOfferIsListedAndOpensAgain() throws Exception {
        TileOffer viewed = OfferScreenTestSupport.listed(app, "5001");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        OfferFragment offer = new OfferFragment();
        // The offer data is set before the fragment is attached, so it can load as soon as its
        // view exists.
        offer.setOfferData(new OfferItemBuilder(viewed).build());
        // commitNow attaches the fragment synchronously, so getView is ready on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, offer).commitNow();
        assertNotNull(OfferScreenTestSupport.awaitText(offer.getView(), "Mobilni telefon Nokia 3310 modry"));

        RecentOffersFragment recent = new RecentOffersFragment();
        // replace removes the offer fragment; the recent list is built only after the offer has
        // been shown.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, recent).commitNow();
        View row = OfferScreenTestSupport.awaitText(recent.getView(), "Mobilni telefon Nokia 3310 modry");
        assertNotNull(row);
        // Climbs from the text view to the nearest ancestor with a click listener, which is the
        // row itself.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();

        // Exactly one selection must arrive, and it must carry the viewed offer's id.
        assertEquals(1, host.opened.size());
        assertEquals("5001", host.opened.get(0).getId());
    }
}
