/*
 * Lists the sort orders from a string resource in a single-choice list whose positions match
 * ORDERS. A tap stores the position, hands the matching SortOrder and the position to the host,
 * and restarts the search from offset 0. The adapter checks or clears the row through setSelection
 * and reset, which work with or without a view.
 */
package pl.ixdavia.search.filters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cz.aukro.R;

import pl.ixdavia.api.model.Sort;
import pl.ixdavia.comm.webapi.SortOrder;

/**
 * The sort page of an older results screen; a tap searches again in that order.
 */
public class SortFragment extends Fragment implements AdapterView.OnItemClickListener {

    /** The orders by position; the screens start at position 4. */
    static final SortOrder[] ORDERS = {
            new SortOrder(Sort.SortByField.PRICE, Sort.SortOrder.ASC),
            new SortOrder(Sort.SortByField.PRICE, Sort.SortOrder.DESC),
            new SortOrder(Sort.SortByField.NAME, Sort.SortOrder.ASC),
            new SortOrder(Sort.SortByField.POPULARITY, Sort.SortOrder.DESC),
            new SortOrder(Sort.SortByField.END_TIME, Sort.SortOrder.ASC)};

    private int selection = -1;
    private ListView list;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        list = new ListView(getActivity());
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_single_choice,
                getResources().getStringArray(R.array.oldResultsSortOrders)));
        list.setOnItemClickListener(this);
        setSelection(selection);
        return list;
    }

    @Override
    public void onDestroyView() {
        list = null;
        super.onDestroyView();
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        selection = position;
        onSortChosen(position, ORDERS[position]);
    }

    /** Keeps the order and its position and searches again. */
    protected void onSortChosen(final int position, final SortOrder order) {
        final SearchParametersHost host = (SearchParametersHost) getActivity();
        host.getSortListener().setSortOrder(order);
        ((SortPositionListener) host).setSortPosition(position);
        host.getController().hideMenu();
        // false: a sort change does not count as a category-tree or filter search.
        host.getResultsListener().onSearchStarted(0, false);
    }

    final void reset() {
        setSelection(-1);
    }

    final void setSelection(final int position) {
        selection = position;
        if (list != null) {
            // A negative position clears the check; a position past the last order is only stored.
            if (position < 0) {
                list.clearChoices();
            } else if (position < ORDERS.length) {
                list.setItemChecked(position, true);
            }
        }
    }
}
