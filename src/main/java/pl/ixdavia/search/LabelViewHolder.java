/*
 * Holds the header text view of a header row.
 */
package pl.ixdavia.search;

import android.widget.TextView;

final class LabelViewHolder {
    TextView headerText;

    final OptionsAdapter adapter;

    LabelViewHolder(OptionsAdapter instance) {
        adapter = instance;
    }
}
