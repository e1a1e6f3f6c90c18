/*
 * Holds the five text views of one my_payment_row so PaymentsAdapter.bindHolder can set id,
 * status, title, amount and date without repeated lookups.
 */
package pl.ixdavia.my.payu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cz.aukro.R;

public final class PaymentViewHolder extends RecyclerView.ViewHolder {

    TextView paymentIdView;
    TextView statusView;
    TextView titleView;
    TextView amountView;
    TextView dateView;

    public PaymentViewHolder(View itemView) {
        super(itemView);

        // A lookup returns null if the row layout lacks that id, and bindHolder would then fail
        // when setting text.
        this.paymentIdView = (TextView) itemView.findViewById(R.id.paymentId);
        this.statusView = (TextView) itemView.findViewById(R.id.paymentStatus);
        this.titleView = (TextView) itemView.findViewById(R.id.title);
        this.amountView = (TextView) itemView.findViewById(R.id.paymentAmount);
        this.dateView = (TextView) itemView.findViewById(R.id.paymentDate);
    }
}
