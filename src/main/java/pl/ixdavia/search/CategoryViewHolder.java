/*
 * Holds the views of a category-layout row, so getView finds them once per inflated view.
 */
package pl.ixdavia.search;

import android.view.View;
import android.widget.TextView;

final class CategoryViewHolder {
    TextView itemsCountView;
    TextView nameView;
    View categoryView;
    View markerView;

    final OptionsAdapter adapter;

    CategoryViewHolder(OptionsAdapter instance) {
        adapter = instance;
    }
}
