package pl.ixdavia.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.ixdavia.android.common.base.ApiClientFactory;
import pl.ixdavia.android.common.base.tile.TileOfferStore;
import pl.ixdavia.android.common.base.tile.TileTable;
import pl.ixdavia.api.input.AddOfferToWatchedInput;
import pl.ixdavia.api.method.AddOfferToWatchedMethod;
import pl.ixdavia.auth.AccountManager2;
import stubs.server.ApiServer;

/**
 * The signed-in user's watched offers, refreshed from the API replacement into the local tile store
 * through the app's own client and session.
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
    public void watchedOffersRefreshIntoTheirTileTable() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(!new CacheUpdater(app).refresh(SyncType.WATCHED));
        new AccountManager2(app).login(app, "jan.novak", "heslo123", false);
        AddOfferToWatchedMethod watch = new AddOfferToWatchedMethod();
        watch.setInput(new AddOfferToWatchedInput(new String[]{"5001"}));
        new ApiClientFactory().createApiClient(app).executeBlocking(watch);

        assertTrue(new CacheUpdater(app).refresh(SyncType.WATCHED));
        assertEquals("5001", new TileOfferStore(app, TileTable.WATCHED_OFFERS).getOffers().get(0).getId());
    }
}
