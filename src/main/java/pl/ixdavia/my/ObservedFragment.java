/*
 * Lists the names of the user's active watched offers. Building the view creates a
 * WatchedOffersLoader for active watched bookmarks, registers this fragment as its page listener,
 * sets the end-time sort and reloads. Each page then arrives through onData and is posted to the
 * host's handler, where its names are added to the adapter.
 */
package pl.ixdavia.my;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cz.aukro.R;

import pl.ixdavia.android.common.base.DataListener;
import pl.ixdavia.api.model.BookmarkType;
import pl.ixdavia.api.model.MyAllegroOffer;
import pl.ixdavia.api.model.MyAllegroWatchedResults;
import pl.ixdavia.api.model.Sort;

/**
 * The signed-in user's active watched offers, one row with each offer's name, loaded through the
 * watched offers loader.
 */
public class ObservedFragment extends Fragment implements DataListener<MyAllegroWatchedResults> {

    private ObservedHost host;
    private ArrayAdapter<String> adapter;
    private TextView empty;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The hosting activity must implement ObservedHost, or this cast throws on attach.
        host = (ObservedHost) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.account_old_list, container, false);
        ((TextView) view.findViewById(R.id.oldListHeader)).setText(R.string.observed);
        empty = (TextView) view.findViewById(R.id.oldListEmpty);
        empty.setText(R.string.noActiveWatchedOffers);
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
        ((ListView) view.findViewById(R.id.oldList)).setAdapter(adapter);

        WatchedOffersLoader loader = new WatchedOffersLoader(getActivity().getApplicationContext(),
                BookmarkType.WATCHED_ACTIVE);
        loader.addPageListener(this);
        // Soonest ending first, as the watched listing shows them.
        loader.setSort(new Sort(Sort.SortByField.END_TIME, Sort.SortOrder.ASC));
        loader.reload();
        return view;
    }

    @Override
    public void onData(final MyAllegroWatchedResults results) {
        // Pages come on the API's thread; the views change on the screen's.
        host.getHandler().post(() -> show(results));
    }

    private void show(MyAllegroWatchedResults results) {
        // Without an adapter, the view was never built and the page is dropped.
        if (adapter == null) {
            return;
        }
        // Each page adds to what earlier pages added, so the list grows page by page.
        for (MyAllegroOffer offer : results.getOffers()) {
            adapter.add(offer.getName());
        }
        // The empty text follows the total number of rows so far, not the size of this page, so it
        // shows only while no page has brought an offer.
        empty.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
