/*
 * Forwards list item clicks to the fragment's adapter, passing only the clicked position and
 * ignoring the view and row id.
 */
package pl.ixdavia.categories;

import android.view.View;
import android.widget.AdapterView;

final class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final CategoriesFragment fragment;

    CategoryItemClickListener(CategoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.adapter.onCategoryClicked(position);
    }
}
