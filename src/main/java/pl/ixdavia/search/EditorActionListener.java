/*
 * Handles the keyboard's search action for the search box. A query of ten or more digits is looked
 * up as a single offer, and any other query of at least two characters starts a search. Anything
 * shorter only shows a toast.
 */
package pl.ixdavia.search;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cz.aukro.R;

final class EditorActionListener implements TextView.OnEditorActionListener {

    final SearchFragment fragment;
    private EditText searchBox;

    public EditorActionListener(final SearchFragment fragment, final EditText searchBox) {
        this.fragment = fragment;
        this.searchBox = searchBox;
    }

    @Override
    public final boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        // Any other IME action returns false, so the framework applies its default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {

            String query = searchBox.getText().toString();

            if (SearchFragment.isBarcode(query)) {
                fragment.lookupOffer(query);
            } else {
                if (query.length() >= 2) {
                    fragment.runSearch(query);
                } else {
                    Toast.makeText(fragment.getActivity(), R.string.enterAtLeastTwoChars, Toast.LENGTH_SHORT)
                            .show();
                    // Returning false leaves the keyboard action unconsumed when the query is too
                    // short, unlike the two paths above.
                    return false;
                }
            }

            return true;
        }
        return false;
    }

}
