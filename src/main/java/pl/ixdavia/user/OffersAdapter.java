/*
 * Lists one seller's offers and fetches them through the API. load() tells the listener that
 * loading started and sends the request, with this adapter as its callback. Every callback posts
 * its work to the handler, so the offer list and the listener calls are all handled on the
 * handler's thread. A success replaces the list, sets the query's count and reports that loading
 * finished; an error is reported through onError.
 */
package pl.ixdavia.user;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.ixdavia.android.common.base.ApiClientFactory;
import pl.ixdavia.api.SuccessCallback;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;
import pl.ixdavia.api.input.OffersInput;
import pl.ixdavia.api.method.OffersMethod;
import pl.ixdavia.api.model.Offer;
import pl.ixdavia.api.model.OffersMethodV2Results;
import pl.ixdavia.common.OffersQuery;
import pl.ixdavia.common.OffersQueryListener;
import pl.ixdavia.search.SearchListHelper;

/**
 * One seller's offers, loaded through the API; the listener hears how the loading goes, on the
 * handler's thread.
 */
final class OffersAdapter extends BaseAdapter implements SuccessCallback<OffersMethodV2Results> {

    /**
     * Supplies the application context for the API client and the inflater for the rows.
     */
    private final Activity activity;
    private final Handler handler;
    private final String sellerId;
    private final OffersQueryListener listener;
    private final SearchListHelper helper;
    /**
     * One query object is reused for every load; it carries the count of the latest result.
     */
    private final OffersQuery query = new OffersQuery();
    /**
     * Read by getCount and getItem, and changed only inside runnables posted to the handler.
     */
    private final List<Offer> offers = new ArrayList<Offer>();

    OffersAdapter(Activity activity, Handler handler, String sellerId, OffersQueryListener listener,
                  SearchListHelper helper) {
        this.activity = activity;
        this.handler = handler;
        this.sellerId = sellerId;
        this.listener = listener;
        this.helper = helper;
    }

    /** Loads the seller's offers afresh. */
    void load() {
        // The listener hears the start before the request is sent, so the progress can show before
        // any answer comes.
        listener.onLoadingStarted(query);
        OffersInput input = new OffersInput(50);
        input.setUserId(sellerId);
        OffersMethod method = new OffersMethod();
        method.setInput(input);
        method.setCallback(this);
        new ApiClientFactory().createApiClient(activity.getApplicationContext()).execute(method);
    }

    @Override
    public void onSuccess(final OffersMethodV2Results result) {
        // Posting keeps clearing and refilling the list off the API thread, where the list view
        // could read it half changed.
        handler.post(() -> {
            // Clearing first means a reload replaces the earlier offers rather than adding to
            // them.
            offers.clear();
            offers.addAll(result.getOffers());
            // For example, a result with 12 offers sets the query's count to 12.
            query.setCount(offers.size());
            listener.onLoadingFinished(query);
        });
    }

    @Override
    public void onServerError(final ServerException e) {
        handler.post(() -> {
            // Network failures reach the listener wrapped in an IOException, so it can tell them
            // apart from other server errors; any other error is passed on as it is.
            if (e.isIOException()) {
                listener.onError(query, new IOException(e));
            } else {
                listener.onError(query, (Exception) e);
            }
        });
    }

    @Override
    public void onApiError(final AllegroApiException e) {
        handler.post(() -> listener.onError(query, (Exception) e));
    }

    @Override
    public int getCount() {
        return offers.size();
    }

    @Override
    public Offer getItem(int position) {
        return offers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable from one load to the next.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused. Otherwise a new one is inflated from simple_list_item_1, whose
        // root is a TextView.
        TextView row = (TextView) (convertView != null ? convertView
                : activity.getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false));
        row.setText(helper.getRowText(getItem(position)));
        return row;
    }
}
