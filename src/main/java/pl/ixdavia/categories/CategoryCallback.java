/*
 * Handles the outcome of the categories request started by CategoryLoader.run. On success it
 * appends the fetched categories to the loader's loadedItems, posts a snapshot of them for
 * delivery unless the load was interrupted, and then finishes loading. On an I/O server error it
 * reports failure unless the thread or the loader was interrupted. An API error finishes loading
 * without delivering items.
 */
package pl.ixdavia.categories;

import pl.ixdavia.android.common.base.categories.CategoryItem;
import pl.ixdavia.api.SuccessCallback;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;
import pl.ixdavia.api.model.CategoriesResults;
import pl.ixdavia.api.model.Category;

final class CategoryCallback implements SuccessCallback {
    final CategoryLoader loader;

    CategoryCallback(CategoryLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onSuccess(final Object result) {
        CategoriesResults categoriesResults = (CategoriesResults) result;
        // setCategoryId replaces loadedItems, so items accumulate only within a single load.
        for (Category category : categoriesResults.getCategories()) {
            loader.loadedItems.add(CategoryItem.fromCategory(category));
        }

        // The posted array is a snapshot, so later changes to loadedItems don't reach the UI.
        final CategoryItem[] items = new CategoryItem[loader.loadedItems.size()];
        loader.loadedItems.toArray(items);

        // Both posts go to the same handler, so the items are delivered before the animator
        // switches to the list. An interrupted load delivers nothing.
        if (!loader.interrupted) {
            loader.handler.post(new DeliverCategoriesRunnable(loader, items));
        }
        loader.finishLoading(false);
    }

    @Override
    public final void onServerError(ServerException exception) {
        if (exception.isIOException()) {
            // When interrupted, the error is taken as the result of the interruption: the flag is
            // cleared and no failure is reported.
            if (!Thread.currentThread().isInterrupted() && !loader.interrupted) {
                loader.finishLoading(true);
            } else {
                loader.interrupted = false;
            }
        }
    }

    @Override
    public final void onApiError(AllegroApiException exception) {
        loader.finishLoading(false);
    }
}
