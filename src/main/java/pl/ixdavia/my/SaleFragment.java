/*
 * Inflates the sale section and wires its three entries (ongoing, sold, not sold) to listeners
 * that pass SALE_ACTIVE, SALE_SOLD or SALE_LOST to the MyAllegroListener.
 */
package pl.ixdavia.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cz.aukro.R;

import pl.ixdavia.BaseFragment;

public final class SaleFragment extends BaseFragment
{

    /**
     * The click listeners read this directly, so it must be set before any entry is tapped.
     */
    MyAllegroListener listener;
    private View rootView;

    public SaleFragment()
    {
    }

    public final void setListener(MyAllegroListener myallegrolistener)
    {
        listener = myallegrolistener;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        rootView = layoutinflater.inflate(R.layout.my_sale_fragment, viewgroup, false);
        rootView.findViewById(R.id.sellOngoing).setOnClickListener(new SellOngoingClickListener(this));
        rootView.findViewById(R.id.sold).setOnClickListener(new SoldClickListener(this));
        rootView.findViewById(R.id.notSold).setOnClickListener(new NotSoldClickListener(this));
        return rootView;
    }
}
