/*
 * Turns a tap on a suggestions row into a search: the item at the tapped position is read from the
 * adapter and its suggestion handed to searchSuggestion.
 */
package pl.ixdavia.search.suggestions;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tapped suggestion row searches its text.
 */
final class SuggestionItemClickListener implements AdapterView.OnItemClickListener {

    private final AllegroSearchActivity activity;

    SuggestionItemClickListener(AllegroSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's items must be SuggestionListItem, or this cast throws.
        SuggestionListItem item = (SuggestionListItem) parent.getItemAtPosition(position);
        AllegroSearchActivity.searchSuggestion(activity, item.getSuggestion());
    }
}
