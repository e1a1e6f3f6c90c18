package pl.ixdavia.android.buyers.listings.filters;

import android.view.View;

/**
 * Forwards a gained focus to the focus listener of the owning RangeFilterView.
 */
final class RangeFocusForwarder2 implements View.OnFocusChangeListener {
    final RangeFilterView view;

    RangeFocusForwarder2(final RangeFilterView view) {
        this.view = view;
    }

    @Override
    public final void onFocusChange(final View v, final boolean hasFocus) {
        // Only gained focus is forwarded. It is reported as the owning RangeFilterView so
        // BaseFilterListView can read its filter id.
        if (hasFocus) {
            view.getOnFocusChangeListener().onFocusChange(view, hasFocus);
        }
    }
}
