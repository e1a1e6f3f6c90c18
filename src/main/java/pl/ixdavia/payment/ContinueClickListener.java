package pl.ixdavia.payment;

import android.view.View;

import pl.ixdavia.util.Navigator;

final class ContinueClickListener
implements View.OnClickListener {
    final PaymentResultFragment fragment;

    ContinueClickListener(PaymentResultFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Relies on the fragment still being attached, because its activity field is null after
     * onDetach.
     */
    @Override
    public final void onClick(View v) {
        // result code reported when going back to the home screen
        this.fragment.activity.setResult(22);
        Navigator.startHome(this.fragment.activity);
    }
}
