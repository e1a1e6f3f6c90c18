/*
 * Click handler for the account section's billing entry; forwards MyAllegroPage.BILLING to the
 * listener of the AccountFragment passed in.
 */
package pl.ixdavia.my;

import android.view.View;

final class BillingClickListener
    implements android.view.View.OnClickListener
{
    final AccountFragment fragment;

    BillingClickListener(AccountFragment accountfragment)
    {
        fragment = accountfragment;
    }

    @Override
    public final void onClick(View view)
    {
        fragment.listener.onActionSelected(MyAllegroPage.BILLING);
    }
}
