/*
 * Click handler for SaleFragment's sold entry; forwards MyAllegroPage.SALE_SOLD to the fragment's
 * listener, with no tracking.
 */
package pl.ixdavia.my;

import android.view.View;

final class SoldClickListener
    implements android.view.View.OnClickListener
{
    final SaleFragment fragment;

    SoldClickListener(SaleFragment salefragment)
    {
        fragment = salefragment;
    }

    @Override
    public final void onClick(View view)
    {
        fragment.listener.onActionSelected(MyAllegroPage.SALE_SOLD);
    }
}
