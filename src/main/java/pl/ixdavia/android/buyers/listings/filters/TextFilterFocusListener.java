/*
 * Forwards a gained focus to the text filter view's own focus listener, reporting the filter view
 * as the focused view; focus loss is ignored.
 */
package pl.ixdavia.android.buyers.listings.filters;

import android.view.View;

final class TextFilterFocusListener implements View.OnFocusChangeListener {

    final TextFilterView textFilterView;

    TextFilterFocusListener(TextFilterView textFilterView) {
        this.textFilterView = textFilterView;
    }

    @Override
    public void onFocusChange(View v, boolean focus) {
        if (focus) {
            textFilterView.getOnFocusChangeListener().onFocusChange(textFilterView, true);
        }
    }
}
