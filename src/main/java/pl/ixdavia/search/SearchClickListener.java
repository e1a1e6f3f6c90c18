/*
 * Click handler for the search button. It records a text-search action, then routes the box's text
 * the same way as the keyboard search action: ten or more digits start an offer lookup, at least
 * two characters run a search, and anything shorter shows a toast.
 */
package pl.ixdavia.search;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cz.aukro.R;

import pl.ixdavia.android.common.analytics.AnalyticsManager;
import pl.ixdavia.android.common.analytics.event.ActionLabel;

final class SearchClickListener implements View.OnClickListener {

    final SearchFragment fragment;
    private EditText searchBox;

    public SearchClickListener(final SearchFragment fragment, final EditText searchBox) {
        this.fragment = fragment;
        this.searchBox = searchBox;
    }

    @Override
    public final void onClick(final View v) {
        // The action is tracked before validation, so taps rejected by the length check are
        // counted too.
        AnalyticsManager.getInstance().trackAction(ActionLabel.SEARCH_BY_TEXT);

        String query = searchBox.getText().toString();

        if (SearchFragment.isBarcode(query)) {
            fragment.lookupOffer(query);
        } else {
            if (query.length() >= 2) {
                fragment.runSearch(query);
            } else {
                Toast.makeText(fragment.getActivity(), R.string.enterAtLeastTwoChars,Toast.LENGTH_SHORT).show();
            }
        }
    }

}
