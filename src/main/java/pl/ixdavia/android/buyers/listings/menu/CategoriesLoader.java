/*
 * Offers loader that passes only the category part of the offers results to its listener. On
 * results it sends the category path and the subcategories. When nothing came back, it asks the
 * listener to clear the tree. A null listener turns both into no-ops.
 */
package pl.ixdavia.android.buyers.listings.menu;

import android.content.Context;

import pl.ixdavia.android.buyers.listings.loader.OffersLoader;
import pl.ixdavia.api.model.OffersMethodV2Results;

public final class CategoriesLoader extends OffersLoader {
    private final CategoriesListener callback;

    public CategoriesLoader(Context context, CategoriesListener callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected final void onResultsLoaded(OffersMethodV2Results results) {
        if (callback != null) {
            callback.onCategoriesUpdated(results.getCategories().getPath(),
                    results.getCategories().getSubcategories());
        }
    }

    @Override
    protected final void onNoResults() {
        if (callback != null) {
            callback.clearTree();
        }
    }
}
