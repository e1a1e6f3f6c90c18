/*
 * Clear-click handler for a text filter: removes focus from its edit field, then tells the filter
 * view's focus listener that the view is focused.
 */
package pl.ixdavia.android.buyers.listings.filters;

import android.view.View;

final class TextFilterClearClickListener implements View.OnClickListener {

    final TextFilterView textFilterView;

    TextFilterClearClickListener(TextFilterView textFilterView) {
        this.textFilterView = textFilterView;
    }

    @Override
    public void onClick(View v) {
        textFilterView.valueEdit.clearFocus();
        textFilterView.getOnFocusChangeListener().onFocusChange(textFilterView, true);
    }
}
