/*
 * Checks that signing out clears the watched, bought and bid offer tables while the recent offers
 * stay. The stored helper puts one offer into each of four tables. The test then logs out and
 * confirms that the login broadcast started ClearMainScreenService. It runs that service's intent
 * handler by hand and reads every store back.
 */
package pl.ixdavia.android.buyers.home.sections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import pl.ixdavia.android.common.base.LoginStateStore;
import pl.ixdavia.android.common.base.tile.OfferType;
import pl.ixdavia.android.common.base.tile.TileOffer;
import pl.ixdavia.android.common.base.tile.TileOfferBuilder;
import pl.ixdavia.android.common.base.tile.TileOfferStore;
import pl.ixdavia.android.common.base.tile.TileTable;
import pl.ixdavia.android.common.base.tile.UpdateMode;
import pl.ixdavia.auth.AccountManager;

@RunWith(RobolectricTestRunner.class)
public class ClearMainScreenTest {

    /**
     * Builds one offer whose id is the table's value and saves it with UpdateMode.REPLACE into a
     * store bound to that table, so each of the four stores holds exactly one offer before
     * sign-out.
     */
    private static TileOfferStore stored(Application app, TileTable table) {
        TileOffer offer = new TileOfferBuilder().withId(table.getValue()).withName("Offer").withBuyNow(true)
                .withBuyNowPrice(10).withType(OfferType.TILE_OFFER).withEndingTime(1000L).build();
        TileOfferStore store = new TileOfferStore(app, table);
        store.saveOffers(Collections.singletonList(offer), UpdateMode.REPLACE);
        return store;
    }

    @Test
    public void signingOutClearsThePersonalSectionsOnly() {
        Application app = RuntimeEnvironment.getApplication();
        // The login state singleton is initialised with this application before the stores and the
        // logout use it.
        LoginStateStore.init(app);
        TileOfferStore watched = stored(app, TileTable.WATCHED_OFFERS);
        TileOfferStore bought = stored(app, TileTable.BOUGHT_OFFERS);
        TileOfferStore bids = stored(app, TileTable.BID_OFFERS);
        // The recent offers are the control: they are not personal, so their single offer must
        // survive the clearing.
        TileOfferStore recent = stored(app, TileTable.RECENT_OFFERS);

        // Signing out sends the login state broadcast that the manifest's receiver gets.
        new AccountManager(app).logout();
        // Idling the main looper delivers the broadcast that logout queued, so the receiver runs
        // and starts the service before the started-service queue is read.
        ShadowLooper.idleMainLooper();
        // Takes the oldest started service intent; if nothing was started this is null and the
        // next line fails the test.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ClearMainScreenService.class.getName(), started.getComponent().getClassName());

        // Robolectric does not run the service's work by itself, so the test creates the service
        // and calls onHandleIntent with the same intent, and the clearing finishes before the
        // assertions.
        Robolectric.buildService(ClearMainScreenService.class, started).create().get().onHandleIntent(started);

        assertTrue(watched.getOffers().isEmpty());
        assertTrue(bought.getOffers().isEmpty());
        assertTrue(bids.getOffers().isEmpty());
        // One offer left in recent shows the clearing stops at the three personal tables.
        assertEquals(1, recent.getOffers().size());
    }
}
