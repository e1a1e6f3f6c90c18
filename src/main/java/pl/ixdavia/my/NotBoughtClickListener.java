/*
 * Click handler for the not-bought entry of ShoppingFragment: it asks the listener to open
 * MyAllegroPage.BIDS_LOST, then tracks the click as TrackingScreen.MY_ALLEGRO_NOT_BOUGHT.
 */
package pl.ixdavia.my;

import android.view.View;

import pl.ixdavia.TrackingScreen;

final class NotBoughtClickListener
    implements android.view.View.OnClickListener
{
    final ShoppingFragment fragment;

    NotBoughtClickListener(ShoppingFragment shoppingfragment)
    {
        fragment = shoppingfragment;
    }

    @Override
    public final void onClick(View view)
    {
        fragment.listener.onActionSelected(MyAllegroPage.BIDS_LOST);
        ShoppingFragment.trackClick(fragment, TrackingScreen.MY_ALLEGRO_NOT_BOUGHT);
    }
}
