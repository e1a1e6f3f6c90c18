/*
 * Cached child views of one category row, kept as the row's tag.
 */
package pl.ixdavia.android.buyers.listings.menu;

import android.view.View;
import android.widget.TextView;

final class ViewHolder {
    TextView nameView;
    TextView countView;
    View arrowView;
    View container;
}
