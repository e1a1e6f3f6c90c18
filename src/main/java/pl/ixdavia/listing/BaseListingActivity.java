/*
 * Base for offer listing screens. onCreate gets the WatchActions module from the application and
 * records the authority of the intent's data URI. On a first start it calls processIntent so the
 * subclass can lay out fragments; after recreation it looks up the listing fragment by tag
 * instead. Subclasses show their listing through showListing, which keeps the field and the
 * displayed fragment the same object.
 */
package pl.ixdavia.listing;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import pl.ixdavia.BaseActivity;
import pl.ixdavia.Pane;
import pl.ixdavia.android.buyers.listings.deprecated.ListingEventListener;
import pl.ixdavia.android.buyers.listings.deprecated.ListingEvents;
import pl.ixdavia.android.buyers.listings.deprecated.ListingFragment;
import pl.ixdavia.android.buyers.listings.deprecated.OffersListingFragment;
import pl.ixdavia.android.buyers.listings.actions.WatchActions;
import pl.ixdavia.android.common.base.module.ModuleProvider;
import pl.ixdavia.api.model.Offer;
import pl.ixdavia.util.ActivityUtils;

/**
 * Base activity for offer listings.
 */
public abstract class BaseListingActivity extends BaseActivity implements ListingEventListener {

    protected ListingFragment listingFragment;
    protected String authority;

    protected WatchActions offerNavigator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application object must implement ModuleProvider, or this cast throws.
        offerNavigator = ((ModuleProvider) getApplication()).getModule(WatchActions.class);
        Intent intent = getIntent();
        Uri data = intent.getData();
        // authority stays null for intents without a data URI.
        if (data != null) {
            authority = data.getAuthority();
        }
        if (savedInstanceState == null) {
            processIntent(intent);
        } else {
            restoreFragments();
        }
    }

    protected final void showListing(ListingFragment fragment, Pane pane, boolean list) {
        this.listingFragment = fragment;
        // Shown under the OffersListingFragment tag, the same tag restoreFragments searches for.
        getNavigator().showFragment(listingFragment, pane, OffersListingFragment.getFragmentTag(), false);
    }

    protected void restoreFragments() {
        listingFragment = (ListingFragment) getSupportFragmentManager().findFragmentByTag(OffersListingFragment.getFragmentTag());
    }


    public void onOfferChosen(Offer offer) {
        // Offers with a source id open their details screen; all others are passed to the watch
        // module.
        if (ActivityUtils.hasSourceId(offer)) {
            ActivityUtils.openOfferDetails(this, offer);
        } else {
            offerNavigator.watchOffer(this, offer);
        }
    }

    protected final void hideSearchPanel() {
        // Requires a listing fragment to have been shown or restored first.
        listingFragment.handleEvent(ListingEvents.LOAD_EVENT, false);
    }

    @Override
    protected final boolean canGoBack() {
        // Back is allowed when there is no listing; otherwise the listing decides.
        return listingFragment == null || listingFragment.canGoBack();
    }

}
