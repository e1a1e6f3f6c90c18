/*
 * An IntentService that, for each intent it handles, empties the bought, watched and bid offer
 * tile tables on its worker thread. It opens a new store for each table.
 */
package pl.ixdavia.android.buyers.home.sections;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import pl.ixdavia.android.common.base.tile.TileOfferStore;
import pl.ixdavia.android.common.base.tile.TileTable;

public class ClearMainScreenService extends IntentService {

    /**
     * Passed to the IntentService constructor, which uses it to name the worker thread.
     */
    public static final String NAME = ClearMainScreenService.class.getSimpleName();

    public ClearMainScreenService() {
        super(NAME);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        clearOffers(TileTable.BOUGHT_OFFERS);
        clearOffers(TileTable.WATCHED_OFFERS);
        clearOffers(TileTable.BID_OFFERS);
    }

    private void clearOffers(TileTable tile) {
        // The application context is used so the stores hold no reference to the service.
        Context context = getApplicationContext();
        new TileOfferStore(context, tile).clear();
    }
}
