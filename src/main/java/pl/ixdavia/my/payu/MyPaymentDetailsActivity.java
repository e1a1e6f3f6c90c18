/*
 * Opens the payment details screen from a launch Intent whose data URI has the authority
 * showMyPaymentDetails. The URI's transactionId and paymentTypeName query parameters are passed to
 * a new PaymentDetailsFragment.
 */
package pl.ixdavia.my.payu;

import android.net.Uri;

import pl.ixdavia.android.common.base.module.activity.BaseOverlayActivity;

/**
 * My Payment details Activity.
 */
public class MyPaymentDetailsActivity extends BaseOverlayActivity {

    @Override
    protected final void loadInitialState() {
        if (getIntent() != null && getIntent().getData() != null) {
            Uri data = getIntent().getData();
            // An Intent without data, or with any other authority, adds no fragment, so the screen
            // stays empty.
            if ("showMyPaymentDetails".equals(data.getAuthority())) {
                PaymentDetailsFragment fragment = new PaymentDetailsFragment();
                fragment.setTransactionId(data.getQueryParameter("transactionId"));
                fragment.setPaymentTypeName(data.getQueryParameter("paymentTypeName"));
                replaceFragment(fragment);
            }
        }
    }

    @Override
    protected final String getSource() {
        return "/MyPaymentDetails";
    }
}
