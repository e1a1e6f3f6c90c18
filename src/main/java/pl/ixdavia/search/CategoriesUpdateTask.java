/*
 * Applies a freshly fetched category list. It caches the list for the whole application, then
 * rebuilds the picker's options and shows the list, but only if the picker is still attached.
 */
package pl.ixdavia.search;

import java.util.LinkedList;

import pl.ixdavia.AllegroApplication;

final class CategoriesUpdateTask implements Runnable {
    final CategoriesCallback callback;
    final LinkedList categories;

    CategoriesUpdateTask(CategoriesCallback instance, LinkedList list) {
        callback = instance;
        categories = list;
    }

    @Override
    public final void run() {
        // The cache is written even when the fragment has gone, so a later picker's
        // onActivityCreated can use it without sending a request.
        AllegroApplication.setCategories(categories);
        if (callback.fragment.isAdded() && !callback.fragment.isRemoving()) {
            callback.fragment.buildOptions(CategoryPickerFragment.toOptions(categories));
            // Selection is recomputed before notifying, so the redrawn rows already show the
            // marker.
            callback.fragment.updateSelection();
            callback.fragment.adapter.notifyDataSetChanged();
            callback.fragment.setLoadingState(0);
        }
    }
}
