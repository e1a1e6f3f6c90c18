/*
 * Home link for a failed postal payment: sets result code 22 on the fragment's activity and then
 * calls Navigator.startHome with that activity.
 */
package pl.ixdavia.payment;

import android.view.View;

import pl.ixdavia.util.Navigator;

final class HomeClickListener
implements View.OnClickListener
{
    final PaymentResultFragment fragment;

    HomeClickListener(PaymentResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.activity.setResult(22);
        Navigator.startHome(this.fragment.activity);
    }
}
