/*
 * Watches the search box and, after every edit, passes the full text to the fragment's
 * scheduleSearch, so the suggestions follow the typing.
 */
package pl.ixdavia.search;

import android.text.Editable;
import android.text.TextWatcher;

import pl.ixdavia.localization.AppConfigs;

final class TextChangeWatcher implements TextWatcher {

    final SearchFragment fragment;

    TextChangeWatcher(final SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
    }

    @Override
    public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public final void afterTextChanged(final Editable s) {
        if (s.length() > 0) {
            // Any non-empty text removes the barcode scan item from the suggestion list.
            fragment.suggestionAdapter.removeBarcodeItem();
        } else {
            AppConfigs.getFeaturesConfig();
        }
        // Runs for empty text too, and scheduleSearch then loads suggestions at once instead of
        // through the debouncer.
        fragment.scheduleSearch(s.toString());
    }

}
