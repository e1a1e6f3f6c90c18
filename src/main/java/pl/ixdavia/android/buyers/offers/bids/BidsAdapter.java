/*
 * Feeds a list of bids into a RecyclerView. onCreateViewHolder inflates a bid row and wraps it in
 * a BidViewHolder, and onBindViewHolder fills that holder's four fields from the bid at the given
 * position. setBids swaps the whole list and redraws every row, and until it is called the list is
 * empty, so no rows show.
 */
package pl.ixdavia.android.buyers.offers.bids;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import pl.ixdavia.android.buyers.offers.LayoutRes;
import pl.ixdavia.android.common.base.PriceFormatter;
import pl.ixdavia.android.common.base.util.DateFormatter;
import pl.ixdavia.api.model.UserBid;

public final class BidsAdapter extends RecyclerView.Adapter {
    private final LayoutInflater inflater;
    private final DateFormatter dateFormatter;

    /**
     * Starts empty rather than null, so getItemCount returns 0 before setBids is called.
     */
    private List<UserBid> bids = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Passing false for attachToRoot lets RecyclerView add the row itself; the parent only
        // supplies layout params.
        final View view = inflater.inflate(LayoutRes.bidItem, parent, false);
        return new BidViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return bids.size();
    }

    /**
     * The list is stored as given, not copied, and notifyDataSetChanged rebinds every visible row.
     */
    public void setBids(final List<UserBid> bids) {
        this.bids = bids;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast below holds because onCreateViewHolder only ever creates BidViewHolder
        // instances.
        final UserBid bid = bids.get(position);
        final BidViewHolder bidHolder = (BidViewHolder) holder;

        bidHolder.userNameView.setText(bid.getUserName());
        bidHolder.priceView.setText(PriceFormatter.formatWithCurrency(bid.getBid()));
        bidHolder.quantityView.setText(String.valueOf(bid.getQuantity()));
        bidHolder.timeView.setText(dateFormatter.formatDate(bid.getTime()));
    }

    public BidsAdapter(final LayoutInflater inflater) {
        this.inflater = inflater;
        dateFormatter = new DateFormatter();
    }
}
