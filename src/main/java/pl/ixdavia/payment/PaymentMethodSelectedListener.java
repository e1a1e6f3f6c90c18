/*
 * Forwards a tap on a grid item to the activity's payment methods adapter, which marks that
 * position as chosen and redraws the grid so only that item shows checked.
 */
package pl.ixdavia.payment;

import android.view.View;
import android.widget.AdapterView;

/**
 * A payment method in the grid becomes the chosen one.
 */
final class PaymentMethodSelectedListener implements AdapterView.OnItemClickListener {

    private final PaymentHDActivity activity;

    PaymentMethodSelectedListener(PaymentHDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.paymentMethodsAdapter.setSelected(position);
    }
}
