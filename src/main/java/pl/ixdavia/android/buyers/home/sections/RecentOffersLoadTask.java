/*
 * Reads the stored recent offers on a worker thread and posts them to the section's handler for
 * display.
 */
package pl.ixdavia.android.buyers.home.sections;

import java.util.List;

import pl.ixdavia.android.common.base.tile.TileOffer;
import pl.ixdavia.android.common.base.tile.TileOfferStore;
import pl.ixdavia.android.common.base.tile.TileTable;

final class RecentOffersLoadTask implements Runnable {

    final RecentOffersSection section;

    RecentOffersLoadTask(RecentOffersSection section) {
        this.section = section;
    }

    @Override
    public void run() {
        // A new store is opened on each run, with the section's context.
        TileOfferStore store = new TileOfferStore(section.getContext(), TileTable.RECENT_OFFERS);
        List<TileOffer> offers = store.getOffers();
        OffersHolder holder = new OffersHolder(offers);
        section.handler.post(new RecentOffersUpdateTask(section, holder));
    }

}
