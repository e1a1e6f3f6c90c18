/*
 * Stores a tile offer of a given type in the tile cache, through a TileOfferStore built on each
 * call.
 */
package pl.ixdavia.android.buyers.offers.shipment;

import android.content.Context;

import pl.ixdavia.android.common.base.tile.TileOffer;
import pl.ixdavia.android.common.base.tile.TileOfferStore;
import pl.ixdavia.android.common.base.tile.TileTable;

public final class ShipmentHelper {

    private final Context appContext;
    private final TileTable cache;

    public ShipmentHelper(Context context, TileTable cache) {
        // Holds the application context, so an activity context passed in is not retained.
        appContext = context.getApplicationContext();
        this.cache = cache;
    }

    public final void load(TileOffer offer, int type) {
        // A null offer is ignored.
        if (offer != null) {
            new TileOfferStore(appContext, cache)
                    .addOffer(offer, type);
        }
    }
}
