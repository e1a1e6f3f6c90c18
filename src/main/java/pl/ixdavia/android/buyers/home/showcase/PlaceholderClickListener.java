/*
 * ShowcasesAdapter attaches this to each placeholder page; a click runs that placeholder's own
 * onPlaceholderClick, independent of the showcase click callback.
 */
package pl.ixdavia.android.buyers.home.showcase;

import android.view.View;

final class PlaceholderClickListener implements View.OnClickListener {

    final ShowcasesAdapter adapter;

    final PlaceholderItem placeholder;

    PlaceholderClickListener(ShowcasesAdapter adapter, PlaceholderItem placeholder) {
        this.adapter = adapter;
        this.placeholder = placeholder;
    }

    @Override
    public final void onClick(View v) {
        placeholder.onPlaceholderClick();
    }
}
