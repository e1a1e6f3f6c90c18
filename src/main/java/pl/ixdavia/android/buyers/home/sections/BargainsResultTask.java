/*
 * Handles one API result on a worker thread. It either reruns the bargains query with every
 * category selected or stores the mapped offers and posts the listener notification.
 */
package pl.ixdavia.android.buyers.home.sections;

import java.util.Collection;

import pl.ixdavia.android.common.base.tile.TileOffer;
import pl.ixdavia.android.common.base.tile.TileTable;
import pl.ixdavia.android.common.base.tile.UpdateMode;
import pl.ixdavia.api.input.BargainsInput;
import pl.ixdavia.api.method.BargainsMethod;

final class BargainsResultTask implements Runnable {

    final BargainsLoader loader;
    final Object result;

    BargainsResultTask(BargainsLoader loader, Object result) {
        this.loader = loader;
        this.result = result;
    }

    @Override
    public void run() {
        if (loader.isBargainsEmpty(result)) {
            // nothing found in the saved categories: select all of them and load again
            loader.recentStore.clearSavedCategories(null);
            loader.recentStore.setSelectAll(true);
            // The retry reuses the loader's method, so its result also comes back through
            // loader.onSuccess, which starts a new task for it.
            BargainsInput input = new BargainsInput(null, TileTable.BARGAINS.getMaxItems(), false);
            ((BargainsMethod)loader.method).setInput(input);
            loader.apiClient.execute(loader.method);
        } else {
            Collection<TileOffer> offers = loader.converter.map(result);
            // REPLACE is the update mode given to the store for the freshly mapped offers.
            loader.offersStore.saveOffers(offers, UpdateMode.REPLACE);
            // Posting to the loader's handler makes onDataChanged run on the thread that created
            // the loader, not on this worker.
            loader.handler.post(new ListenersNotifier(loader));
        }
    }
}
