/*
 * Hosts the payment form. It builds a PaymentFragment from a "payment" data URI: the offer id
 * comes from "oid", the category id from "cid", and an optional serialized Variant extra. It then
 * shows the fragment in the first pane under the tag "PaymentFragment". After the activity is
 * recreated, the fragment is found again by that tag instead of being rebuilt. Back presses are
 * first offered to the fragment.
 */
package pl.ixdavia.payment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import pl.ixdavia.BaseActivity;
import pl.ixdavia.Pane;
import pl.ixdavia.UpdateTypes;
import pl.ixdavia.api.model.Variant;
import pl.ixdavia.payment.checkout.SelectedVariant;

public class PaymentActivity extends BaseActivity {

    private PaymentFragment fragment;

    @Override
    protected final boolean canGoBack() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDrawerEnabled(false);
        setUpdateType(UpdateTypes.NEW_AVAILABLE);

        // A fresh start builds the fragment from the intent. On restore, the fragment is looked up
        // by the tag used in handleIntent and given the activity's handler again, as it would get
        // on a fresh start.
        if (savedInstanceState == null) {
            handleIntent(getIntent());
        } else {
            fragment = (PaymentFragment) getSupportFragmentManager().findFragmentByTag("PaymentFragment");
            if (fragment != null) {
                fragment.setHandler(getHandler());
            }
        }
    }

    @Override
    protected final void handleIntent(Intent intent) {
        final Uri data = intent.getData();
        // Intents without data, or with another authority, are ignored, and any fragment already
        // shown is kept.
        if (data == null || "payment".equals(data.getAuthority()) == false) {
            return;
        }

        fragment = new PaymentFragment();

        String offerId = data.getQueryParameter("oid");

        fragment.setHandler(getHandler());
        fragment.setOfferId(offerId);
        fragment.setCategoryId(data.getQueryParameter("cid"));

        // The variant is optional; it is paired with the same offer id taken from "oid".
        if (intent.hasExtra("selectedVariant")) {
            Variant selectedVariant = (Variant) intent.getSerializableExtra("selectedVariant");
            SelectedVariant paymentInfo = new SelectedVariant(offerId, selectedVariant);
            fragment.setPaymentInfo(paymentInfo);
        }

        getPaneController().showFragment(fragment, Pane.FIRST, "PaymentFragment", false);
    }

    @Override
    public void onBackPressed() {
        // The activity closes only when there is no fragment or handleBack returns true; false
        // keeps the user on this screen.
        if (fragment == null || fragment.handleBack()) {
            super.onBackPressed();
        }
    }

    @Override
    protected final String getSource() {
        return "/Payment";
    }

    @Override
    protected final boolean isTopLevel() {
        return false;
    }

}
