/*
 * Click handler for SaleFragment's not-sold entry; forwards MyAllegroPage.SALE_LOST to the
 * fragment's listener, with no tracking.
 */
package pl.ixdavia.my;

import android.view.View;

final class NotSoldClickListener
    implements android.view.View.OnClickListener
{
    final SaleFragment fragment;

    NotSoldClickListener(SaleFragment salefragment)
    {
        fragment = salefragment;
    }

    @Override
    public final void onClick(View view)
    {
        fragment.listener.onActionSelected(MyAllegroPage.SALE_LOST);
    }
}
