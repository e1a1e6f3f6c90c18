/*
 * Retry button handler: each click sends a new category request, which shows the loading state and
 * later reloads the list.
 */
package pl.ixdavia.search;

import android.view.View;

final class FetchButtonListener implements android.view.View.OnClickListener {
    final CategoryPickerFragment fragment;

    FetchButtonListener(CategoryPickerFragment instance) {
        fragment = instance;
    }

    @Override
    public final void onClick(View view) {
        fragment.loadCategories();
    }
}
