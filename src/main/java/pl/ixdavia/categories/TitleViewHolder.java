/*
 * Caches a header row's text view so that CategoryAdapter.getView can reuse it.
 */
package pl.ixdavia.categories;

import android.widget.TextView;

final class TitleViewHolder {
    TextView nameView;

    TitleViewHolder() {
    }
}
