/*
 * Shows the summary layout and fills its views from the activity's order state: offer name,
 * thumbnail, unit price, bought quantity and header. When addMessage is set, it also shows a
 * message with the unpaid total price. It only writes views, so it must run on the UI thread, and
 * the activity's fields must be set before it runs.
 */
package pl.ixdavia.payment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cz.aukro.R;

import pl.ixdavia.Allegro;

/**
 * Fills the summary of a placed order: the offer, its price and quantity, and (with addMessage)
 * what the buyer has to pay, as the order is not paid yet.
 */
final class SummaryRunnable implements Runnable {

    private final PaymentHDActivity activity;
    private final LinearLayout summaryLayout;
    private final TextView nameView;
    private final ImageView thumbnailView;
    private final TextView priceView;
    private final TextView quantityView;
    private final TextView headerView;
    /**
     * Chooses between showing the unpaid-total message and hiding its view.
     */
    private final boolean addMessage;
    private final TextView summaryView;

    SummaryRunnable(PaymentHDActivity activity, LinearLayout summaryLayout, TextView nameView, ImageView thumbnailView,
                    TextView priceView, TextView quantityView, TextView headerView, boolean addMessage,
                    TextView summaryView) {
        this.activity = activity;
        this.summaryLayout = summaryLayout;
        this.nameView = nameView;
        this.thumbnailView = thumbnailView;
        this.priceView = priceView;
        this.quantityView = quantityView;
        this.headerView = headerView;
        this.addMessage = addMessage;
        this.summaryView = summaryView;
    }

    @Override
    public void run() {
        summaryLayout.setVisibility(View.VISIBLE);
        nameView.setText(activity.offerName);
        // Without a thumbnail, the image view keeps whatever it showed before.
        if (activity.thumbnail != null) {
            thumbnailView.setImageBitmap(activity.thumbnail.getBitmap());
        }
        // A positive buy-now price is shown, otherwise the bid; e.g. buy-now 0 and bid 12.5 show
        // the formatted 12.5. Both fields must be non-null.
        priceView.setText(Allegro.apiClient.formatPrice(
                (activity.buyNowPrice.doubleValue() > 0.0 ? activity.buyNowPrice : activity.bidPrice).doubleValue()));
        quantityView.setText(activity.getString(R.string.itemsBought) + ": " + activity.itemsBought);
        headerView.setText(R.string.hdSummaryHeader);
        if (addMessage) {
            summaryView.setText(activity.getString(R.string.hdSummaryUnpaid,
                    Allegro.apiClient.formatPrice(activity.totalPrice)));
            summaryView.setVisibility(View.VISIBLE);
        } else {
            summaryView.setVisibility(View.GONE);
        }
    }
}
