/*
 * Click handler for the finished-watched entry of ShoppingFragment: it asks the listener to open
 * MyAllegroPage.WATCHED_FINISHED, then tracks the click as
 * TrackingScreen.MY_ALLEGRO_WATCH_FINISHED.
 */
package pl.ixdavia.my;

import android.view.View;

import pl.ixdavia.TrackingScreen;

final class ObservedCompletedClickListener
    implements android.view.View.OnClickListener
{
    final ShoppingFragment fragment;

    ObservedCompletedClickListener(ShoppingFragment shoppingfragment)
    {
        fragment = shoppingfragment;
    }

    @Override
    public final void onClick(View view)
    {
        fragment.listener.onActionSelected(MyAllegroPage.WATCHED_FINISHED);
        ShoppingFragment.trackClick(fragment, TrackingScreen.MY_ALLEGRO_WATCH_FINISHED);
    }
}
