/*
 * Hosts the payments list. When a payment is picked, it starts MyPaymentDetailsActivity with a
 * data URI built from the payment's id and type name.
 */
package pl.ixdavia.my.payu;

import android.content.Intent;
import android.net.Uri;

import pl.ixdavia.android.common.base.module.activity.BaseOverlayActivity;
import pl.ixdavia.api.model.MyPayment;

/**
 * My Payments list Activity.
 */
public class MyPaymentsListActivity extends BaseOverlayActivity implements PaymentSelectionListener {

    @Override
    protected final void loadInitialState() {
        replaceFragment(new PaymentsListFragment());
    }

    @Override
    public final void onPaymentSelected(MyPayment payment) {
        String transactionId = payment.getId();
        String paymentTypeName = payment.getTypeName();

        StringBuilder uri = new StringBuilder();
        uri.append("pl.ixdavia://showMyPaymentDetails")
                .append("?").append("transactionId")
                .append("=").append(Uri.encode(transactionId))
                .append("&").append("paymentTypeName")
                .append("=").append(Uri.encode(paymentTypeName));

        Intent intent = new Intent(this, MyPaymentDetailsActivity.class);
        intent.setData(Uri.parse(uri.toString()));
        startActivity(intent);
    }

    @Override
    protected final String getSource() {
        return "/MyPaymentsList";
    }
}
