/*
 * Caches the child views of one inflated suggestion row; it is stored as the row's tag, so
 * recycled rows skip findViewById.
 */
package pl.ixdavia.search.suggestions;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class SuggestionViewHolder {
    View editView;
    ImageView iconView;
    View itemView;
    TextView queryView;
    TextView categoryView;

    protected SuggestionViewHolder() {
    }
}
