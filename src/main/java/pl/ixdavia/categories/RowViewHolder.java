/*
 * Caches a category row's views after inflation, so that CategoryAdapter.getView can bind recycled
 * rows without looking them up again.
 */
package pl.ixdavia.categories;

import android.view.View;
import android.widget.TextView;

final class RowViewHolder {
    TextView categoryName;
    TextView parentNameView;
    View showOffersButton;
    View nameLayout;

    RowViewHolder() {
    }
}
