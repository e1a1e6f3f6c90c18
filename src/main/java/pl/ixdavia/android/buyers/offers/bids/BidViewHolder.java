/*
 * Holds the four text views of one bid row, looked up once by id when the row is created, so
 * binding a recycled row only sets text and never searches the view tree again.
 */
package pl.ixdavia.android.buyers.offers.bids;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import pl.ixdavia.android.buyers.offers.IdRes;

final class BidViewHolder extends RecyclerView.ViewHolder {

    TextView userNameView;
    TextView priceView;
    TextView quantityView;
    TextView timeView;

    public BidViewHolder(View itemView) {
        super(itemView);
        userNameView = (TextView) itemView.findViewById(IdRes.userName);
        priceView = (TextView) itemView.findViewById(IdRes.price);
        quantityView = (TextView) itemView.findViewById(IdRes.quantity);
        timeView = (TextView) itemView.findViewById(IdRes.time);
    }
}
