/*
 * Shows an older results screen's offers in a list and loads them a page at a time on a background
 * thread. Subclasses supply load, which fetches one page, and onFirstPage, which receives the
 * first page's results. loadPage starts a fetch and posts the result to the host's handler. On the
 * UI thread, showPage then appends the offers to the shared list and refreshes the adapter.
 * onScroll asks for the next page once the last row is visible, and the page, loading and complete
 * fields decide whether it may.
 */
package pl.ixdavia.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cz.aukro.R;

import java.util.ArrayList;
import java.util.List;

import pl.ixdavia.Allegro;
import pl.ixdavia.android.buyers.offers.model.OfferItemBuilder;
import pl.ixdavia.api.model.Offer;
import pl.ixdavia.api.model.OffersMethodV2Results;
import pl.ixdavia.util.Navigator;

/**
 * The offers of an older results screen, a page at a time (the next page loads when the list is
 * scrolled to its end); a tap opens the offer.
 */
public abstract class BaseResultsFragment extends Fragment implements AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener {

    /**
     * The offers of every page shown so far, in order; the adapter reads them and a tapped
     * position indexes them.
     */
    private final List<Offer> offers = new ArrayList<>();
    private final OffersAdapter adapter = new OffersAdapter();
    /**
     * The last page shown. It stays -1 until the first page arrives, which makes onActivityCreated
     * load page 0 and keeps onScroll from paging.
     */
    private int page = -1;
    /**
     * True from loadPage until showPage runs, so onScroll starts no second fetch meanwhile.
     */
    private boolean loading;
    /**
     * Set after a failure, an empty page, or once the offers reach the reported total; after that
     * no more pages are asked for.
     */
    private boolean complete;
    private TextView empty;

    /** One page (from 0) of the screen's offers; runs off the UI thread. */
    protected abstract OffersMethodV2Results load(int page);

    /** The first page has come: the subclass passes its categories on. */
    protected abstract void onFirstPage(OffersMethodV2Results results);

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.old_results_fragment, container, false);
        // The host must be a ResultsActivity, and its search title heads the list.
        final ResultsActivity activity = (ResultsActivity) getActivity();
        ((TextView) view.findViewById(R.id.oldResultsTitle)).setText(activity.searchTitle);
        empty = (TextView) view.findViewById(R.id.oldResultsEmpty);
        final ListView list = (ListView) view.findViewById(R.id.oldResultsList);
        list.setAdapter(adapter);
        list.setOnScrollListener(this);
        list.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When page is already 0 or more, this instance's offers are shown again as they are,
        // without a fetch.
        if (page < 0) {
            loadPage(0);
        }
    }

    private void loadPage(final int number) {
        loading = true;
        // The host is taken here, on the UI thread, before the worker starts; the worker then
        // posts through it without calling getActivity.
        final ResultsProvider host = (ResultsProvider) getActivity();
        new Thread(new Runnable() {
            @Override
            public void run() {
                OffersMethodV2Results results;
                // A RuntimeException from load becomes null, which showPage treats as an error
                // that ends paging.
                try {
                    results = load(number);
                } catch (RuntimeException e) {
                    results = null;
                }
                final OffersMethodV2Results found = results;
                // The result goes back to the UI thread through the host's handler, because the
                // list and views are changed only there.
                host.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Drops the result if the fragment was detached while loading, since its
                        // activity and views are gone.
                        if (isAdded()) {
                            showPage(number, found);
                        }
                    }
                });
            }
        }).start();
    }

    private void showPage(final int number, final OffersMethodV2Results results) {
        loading = false;
        // A failed page shows the error text and marks the list complete, so scrolling does not
        // retry.
        if (results == null) {
            complete = true;
            empty.setText(R.string.oldResultsError);
            empty.setVisibility(View.VISIBLE);
            return;
        }
        page = number;
        if (results.getOffers() != null) {
            offers.addAll(results.getOffers());
        }
        // For example, with a count of 45 and pages of 20, offers reach 40 after pages 0 and 1 and
        // the list is not complete; page 2 brings them to 45 and completes it. An empty or absent
        // page also ends paging, so a count that is too high cannot make it page forever.
        complete = results.getOffers() == null || results.getOffers().isEmpty() || offers.size() >= results.getCount();
        adapter.notifyDataSetChanged();
        // Only the first page shows the empty message and passes its results on to the subclass.
        if (number == 0) {
            if (offers.isEmpty()) {
                empty.setText(((ResultsProvider) getActivity()).getEmptyMessageId());
                empty.setVisibility(View.VISIBLE);
            }
            onFirstPage(results);
        }
    }

    @Override
    public void onScroll(final AbsListView view, final int first, final int visible, final int total) {
        // Fires once the last row is visible. For example, first 15 with 5 visible out of 20 gives
        // 20 >= 20. The total > 0 check skips an empty list.
        if (!loading && !complete && page >= 0 && total > 0 && first + visible >= total) {
            loadPage(page + 1);
        }
    }

    @Override
    public void onScrollStateChanged(final AbsListView view, final int scrollState) {
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        Navigator.openOffer(getActivity(), new OfferItemBuilder(offers.get(position)).build());
    }

    private final class OffersAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return offers.size();
        }

        @Override
        public Object getItem(final int position) {
            return offers.get(position);
        }

        @Override
        public long getItemId(final int position) {
            // A row's position serves as its id.
            return position;
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            // Reuses a recycled row when one is given, else inflates a new one.
            final View row = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.old_results_row, parent, false);
            final Offer offer = offers.get(position);
            ((TextView) row.findViewById(R.id.oldResultsName)).setText(offer.getName());
            // Shows the bid price when there is one, else the buy-now price; with neither, the
            // price text is empty.
            final Double price = offer.getPrices().getBidPrice() != null ? offer.getPrices().getBidPrice()
                    : offer.getPrices().getBuyNowPrice();
            ((TextView) row.findViewById(R.id.oldResultsPrice)).setText(price == null ? ""
                    : Allegro.siteConfig.formatPrice(price) + " " + Allegro.siteConfig.getCurrency());
            return row;
        }
    }
}
