/*
 * Suggestion-loading job that SearchFragment's debouncer schedules for one piece of text. It loads
 * suggestions for the text it was built with and gives its TextGuardedTask base the search box's
 * live text.
 */
package pl.ixdavia.search;

import android.widget.EditText;

import cz.aukro.R;

import pl.ixdavia.android.buyers.listings.item.TextGuardedTask;

final class LoadSuggestionsTask extends TextGuardedTask {

    final SearchFragment fragment;

    public LoadSuggestionsTask(final SearchFragment fragment, final String text) {
        super(text);
        this.fragment = fragment;
    }

    @Override
    protected final void execute() {
        fragment.loadSuggestions(getText());
    }

    @Override
    protected final String readCurrentText() {
        // Reads through the fragment's view, so the view must exist whenever the base class calls
        // this.
        return ((EditText) fragment.getView().findViewById(R.id.searchBox)).getText()
                .toString();
    }

}
