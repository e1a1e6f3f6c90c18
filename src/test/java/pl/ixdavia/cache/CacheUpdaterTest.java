/*
 * Checks that CacheUpdater.refresh reports whether it filled a tile table and what ends up stored
 * there. Each test runs against an ApiServer started on port 8089 and stopped afterwards. Without
 * a sign-in, bargains are filled but the watched list is skipped and stays empty. After a sign-in
 * and one offer marked watched on the server, the watched table holds that offer.
 */
package pl.ixdavia.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.ixdavia.android.common.base.ApiClientFactory;
import pl.ixdavia.android.common.base.tile.TileOffer;
import pl.ixdavia.android.common.base.tile.TileOfferStore;
import pl.ixdavia.android.common.base.tile.TileTable;
import pl.ixdavia.api.input.AddOfferToWatchedInput;
import pl.ixdavia.api.method.AddOfferToWatchedMethod;
import pl.ixdavia.auth.AccountManager;
import stubs.server.ApiServer;

/**
 * The offer cache: a refresh fills the tile store's table from the API replacement; lists that
 * need a signed-in user are skipped while nobody is signed in, and filled once somebody is.
 */
@RunWith(RobolectricTestRunner.class)
public class CacheUpdaterTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = ApiServer.start("127.0.0.1", 8089);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void refreshFillsTheStoreFromTheServer() {
        Application app = RuntimeEnvironment.getApplication();
        CacheUpdater updater = new CacheUpdater(app);

        assertTrue(updater.refresh(SyncType.BARGAINS));
        // The |= keeps found true once any stored offer has both the expected id and name,
        // whatever its position in the list.
        boolean found = false;
        for (TileOffer offer : new TileOfferStore(app, TileTable.BARGAINS).getOffers()) {
            found |= "5001".equals(offer.getId()) && "Mobilni telefon Nokia 3310 modry".equals(offer.getName());
        }
        assertTrue(found);

        // Nobody is signed in at this point, so refresh is expected to return false and write
        // nothing to the watched table.
        assertFalse(updater.refresh(SyncType.WATCHED));
        assertEquals(0, new TileOfferStore(app, TileTable.WATCHED_OFFERS).getOffers().size());
    }

    @Test
    public void watchedOffersRefreshOnceSignedIn() {
        Application app = RuntimeEnvironment.getApplication();
        // The sign-in comes before both the API call and the refresh, because the watched list
        // belongs to a signed-in user.
        new AccountManager(app).login(app, "jan.novak", "heslo123", false);
        AddOfferToWatchedMethod watch = new AddOfferToWatchedMethod();
        watch.setInput(new AddOfferToWatchedInput(new String[]{"5001"}));
        // executeBlocking returns only once the call is done, so the refresh below sees the offer
        // already watched.
        new ApiClientFactory().createApiClient(app).executeBlocking(watch);

        assertTrue(new CacheUpdater(app).refresh(SyncType.WATCHED));
        // Only the first stored offer is checked, so the single watched offer must be at index 0.
        assertEquals("5001", new TileOfferStore(app, TileTable.WATCHED_OFFERS).getOffers().get(0).getId());
    }
}
