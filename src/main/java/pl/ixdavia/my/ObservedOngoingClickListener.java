/*
 * Click handler for the active-watched entry of ShoppingFragment: it asks the listener to open
 * MyAllegroPage.WATCHED_ACTIVE, then tracks the click as TrackingScreen.MY_ALLEGRO_WATCH_ACTIVE.
 */
package pl.ixdavia.my;

import android.view.View;

import pl.ixdavia.TrackingScreen;

final class ObservedOngoingClickListener
    implements android.view.View.OnClickListener
{
    final ShoppingFragment fragment;

    ObservedOngoingClickListener(ShoppingFragment shoppingfragment)
    {
        fragment = shoppingfragment;
    }

    @Override
    public final void onClick(View view)
    {
        fragment.listener.onActionSelected(MyAllegroPage.WATCHED_ACTIVE);
        ShoppingFragment.trackClick(fragment, TrackingScreen.MY_ALLEGRO_WATCH_ACTIVE);
    }
}
