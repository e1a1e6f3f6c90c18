/*
 * Click handler on the summary that starts the home screen and then closes the checkout.
 */
package pl.ixdavia.payment;

import android.view.View;

import pl.ixdavia.util.Navigator;

/**
 * Back to the main screen from the summary.
 */
final class ContinueShoppingListener implements View.OnClickListener {

    private final PaymentHDActivity activity;

    ContinueShoppingListener(PaymentHDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Navigator.startHome(activity);
        // Finishing removes the checkout from the back stack, so Back from home does not return to
        // the summary.
        activity.finish();
    }
}
