/*
 * Reads the filter page's three fields and turns them into a new search. Apply parses the fields,
 * merges them into the host's current SearchData and restarts the search from offset 0. Clear
 * empties the fields and asks the host to drop the search data. Every action casts the activity to
 * SearchParametersHost, so the activity must implement it.
 */
package pl.ixdavia.search.filters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cz.aukro.R;

/**
 * The filter page of an older results screen: price range and city. Apply searches again with
 * them, clear searches again without filters.
 */
public class SearchParametersFragment extends Fragment {

    private EditText priceFrom;
    private EditText priceTo;
    private EditText city;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.old_results_parameters, container, false);
        priceFrom = (EditText) view.findViewById(R.id.oldResultsPriceFrom);
        priceTo = (EditText) view.findViewById(R.id.oldResultsPriceTo);
        city = (EditText) view.findViewById(R.id.oldResultsCity);
        view.findViewById(R.id.oldResultsApply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // A blank field becomes null, so it drops that filter instead of keeping the old
                // value.
                apply(number(priceFrom), number(priceTo), text(city));
            }
        });
        view.findViewById(R.id.oldResultsClear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                reset();
                clear();
            }
        });
        return view;
    }

    /** Searches again with the filters; the other filters of the search stay. */
    protected void apply(final Double from, final Double to, final String city) {
        final SearchParametersHost host = (SearchParametersHost) getActivity();
        final SearchData old = host.getSearchDataListener().getSearchData();
        // Only price and city come from this page. With earlier filters the other eight values are
        // copied over; without them they start as null or false. For example, an old city "Brno"
        // with a blank city field gives city null.
        host.getSearchDataListener().setSearchData(old == null
                ? new SearchData(from, to, null, null, null, city, null, null, null, false, false)
                : new SearchData(from, to, old.getOfferType(), old.getCondition(), old.getState(), city,
                old.getSellerId(), old.getAttributes(), old.getExcludedWords(), old.isSearchInDescription(),
                old.isSearchInEnded()));
        host.getController().hideMenu();
        // Offset 0 starts the results from the first page; true marks the search as started from
        // the filters.
        host.getResultsListener().onSearchStarted(0, true);
    }

    protected void clear() {
        final SearchParametersHost host = (SearchParametersHost) getActivity();
        host.getController().hideMenu();
        host.getSearchContextListener().clearSearchData();
    }

    /**
     * Guarded because the adapter can call reset before onCreateView has found the fields; the
     * three fields are set together, so checking one is enough.
     */
    final void reset() {
        if (priceFrom != null) {
            priceFrom.setText(null);
            priceTo.setText(null);
            city.setText(null);
        }
    }

    private static Double number(final EditText field) {
        // Accepts a comma as the decimal separator, so " 12,50 " becomes 12.5; text that still
        // fails to parse, such as "abc", yields null just like an empty field.
        final String value = field.getText().toString().trim().replace(',', '.');
        try {
            return value.isEmpty() ? null : Double.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String text(final EditText field) {
        final String value = field.getText().toString().trim();
        return TextUtils.isEmpty(value) ? null : value;
    }
}
