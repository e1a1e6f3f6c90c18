/*
 * Starts a search with the box's text when the keyboard sends the search action or a hardware
 * enter key goes down. It returns true to consume that event; other actions return false and fall
 * through to the default handling.
 */
package pl.ixdavia.search.suggestions;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

/**
 * The keyboard's search (or enter) key searches the typed text.
 */
final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    private final AllegroSearchActivity activity;
    private final EditText searchBox;

    SearchEditorActionListener(AllegroSearchActivity activity, EditText searchBox) {
        this.activity = activity;
        this.searchBox = searchBox;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only ACTION_DOWN counts, so one enter press, which also sends an up event, searches
        // once; event can be null, hence the check.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
            AllegroSearchActivity.search(activity, searchBox.getText().toString());
            return true;
        }
        return false;
    }
}
