/*
 * Each click passes the search box's current text, untrimmed and possibly empty, to the activity's
 * static search method.
 */
package pl.ixdavia.search.suggestions;

import android.view.View;
import android.widget.EditText;

/**
 * The search button searches the typed text.
 */
final class SearchButtonClickListener implements View.OnClickListener {

    private final AllegroSearchActivity activity;
    private final EditText searchBox;

    SearchButtonClickListener(AllegroSearchActivity activity, EditText searchBox) {
        this.activity = activity;
        this.searchBox = searchBox;
    }

    @Override
    public void onClick(View v) {
        AllegroSearchActivity.search(activity, searchBox.getText().toString());
    }
}
