/*
 * Refreshes the screen's suggestions after every edit of the search box, passing the whole current
 * text to updateSuggestions; the other two callbacks do nothing.
 */
package pl.ixdavia.search.suggestions;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The suggestions follow the typed text.
 */
final class SearchTextWatcher implements TextWatcher {

    private final AllegroSearchActivity activity;

    SearchTextWatcher(AllegroSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after the change is applied, so the full new text is used.
        activity.updateSuggestions(s.toString());
    }
}
