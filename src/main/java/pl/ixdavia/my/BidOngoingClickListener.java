/*
 * Click handler for the ongoing-bids entry of ShoppingFragment: it first asks the fragment's
 * listener to open MyAllegroPage.BIDS_ACTIVE, then records a click for
 * TrackingScreen.MY_ALLEGRO_BIDS_ACTIVE.
 */
package pl.ixdavia.my;

import android.view.View;

import pl.ixdavia.TrackingScreen;

final class BidOngoingClickListener
    implements android.view.View.OnClickListener
{
    final ShoppingFragment fragment;

    BidOngoingClickListener(ShoppingFragment shoppingfragment)
    {
        fragment = shoppingfragment;
    }

    @Override
    public final void onClick(View view)
    {
        fragment.listener.onActionSelected(MyAllegroPage.BIDS_ACTIVE);
        ShoppingFragment.trackClick(fragment, TrackingScreen.MY_ALLEGRO_BIDS_ACTIVE);
    }
}
