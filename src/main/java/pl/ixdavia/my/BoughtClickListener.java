/*
 * Click handler for the bought entry of ShoppingFragment: it asks the fragment's listener to open
 * MyAllegroPage.BOUGHT, then tracks the click as TrackingScreen.MY_ALLEGRO_BOUGHT.
 */
package pl.ixdavia.my;

import android.view.View;

import pl.ixdavia.TrackingScreen;

final class BoughtClickListener
    implements android.view.View.OnClickListener
{
    final ShoppingFragment fragment;

    BoughtClickListener(ShoppingFragment shoppingfragment)
    {
        fragment = shoppingfragment;
    }

    @Override
    public final void onClick(View view)
    {
        fragment.listener.onActionSelected(MyAllegroPage.BOUGHT);
        ShoppingFragment.trackClick(fragment, TrackingScreen.MY_ALLEGRO_BOUGHT);
    }
}
