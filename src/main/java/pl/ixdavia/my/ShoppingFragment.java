/*
 * Inflates the shopping section, hooks six entries to click listeners and hides the payments and
 * coupons views. Each listener passes a MyAllegroPage to the listener set through setListener.
 * Five of the six also call trackClick, which sends one event per tap: the tapped screen is the
 * label, CLICK is the action and the shopping screen alias is the category.
 */
package pl.ixdavia.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dordarex.android.tracker.TrackEvent;
import com.dordarex.android.tracker.dispatch.TrackerFacade;

import cz.aukro.R;

import pl.ixdavia.BaseFragment;
import pl.ixdavia.ScreenAlias;
import pl.ixdavia.TrackingScreen;
import pl.ixdavia.android.common.analytics.EventType;
import pl.ixdavia.localization.AppConfigs;

public final class ShoppingFragment extends BaseFragment
{

    /**
     * Read directly by the click listeners, so set it before any entry is tapped.
     */
    MyAllegroListener listener;
    View rootView;

    public ShoppingFragment()
    {
    }

    // Reports a click on one of the shopping entries.
    static void trackClick(ShoppingFragment shoppingfragment, TrackingScreen trackingscreen)
    {
        // TrackingScreen.toString becomes the label, so entries differ only by label while action
        // and category stay the same for all.
        TrackerFacade.track(TrackEvent.hitBuilder().setLabel(trackingscreen.toString()).setAction(EventType.CLICK.toString()).setCategory(ScreenAlias.MY_SHOPPING_FRAGMENT_SCREEN.toString()).build());
    }

    public final void setListener(MyAllegroListener myallegrolistener)
    {
        listener = myallegrolistener;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        rootView = layoutinflater.inflate(R.layout.my_shopping_fragment, viewgroup, false);
        rootView.findViewById(R.id.bidOngoing).setOnClickListener(new BidOngoingClickListener(this));
        rootView.findViewById(R.id.bought).setOnClickListener(new BoughtClickListener(this));
        rootView.findViewById(R.id.notBought).setOnClickListener(new NotBoughtClickListener(this));
        rootView.findViewById(R.id.observedOngoing).setOnClickListener(new ObservedOngoingClickListener(this));
        rootView.findViewById(R.id.observedCompleted).setOnClickListener(new ObservedCompletedClickListener(this));
        rootView.findViewById(R.id.commentsReceived).setOnClickListener(new CommentsReceivedClickListener(this));
        Button button = (Button)rootView.findViewById(R.id.myPaymentsList);
        AppConfigs.getInstance();
        View view = rootView.findViewById(R.id.payUTextView);
        // The payments list and its label are always hidden and take no space.
        button.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        AppConfigs.getInstance();
        // The coupons layout and its title are hidden the same way, so neither shows nor takes
        // space.
        rootView.findViewById(R.id.myCouponsLayout).setVisibility(View.GONE);
        rootView.findViewById(R.id.couponsTitle).setVisibility(View.GONE);
        return rootView;
    }
}
