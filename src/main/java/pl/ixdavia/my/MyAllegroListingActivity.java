/*
 * Shows one My Allegro listing on its own screen. A "myAllegroListing" link's listingType
 * parameter picks the BookmarkType, and a MyAllegroListingFragment for it is added to the fragment
 * container. Activity results and the back check go to that fragment, and offers chosen in it open
 * through Navigator.
 */
package pl.ixdavia.my;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import cz.aukro.R;

import pl.ixdavia.BaseActivity;
import pl.ixdavia.android.buyers.offers.OfferSelectionListener;
import pl.ixdavia.android.buyers.offers.model.OfferItem;
import pl.ixdavia.android.common.base.module.ModuleProvider;
import pl.ixdavia.api.model.BookmarkType;
import pl.ixdavia.routing.NavigationHandler;
import pl.ixdavia.util.Navigator;

public class MyAllegroListingActivity extends BaseActivity implements OfferSelectionListener {

    private BookmarkType bookmarkType;

    private MyAllegroListingFragment listingFragment;

    private NavigationHandler component;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application must implement ModuleProvider, or this cast throws ClassCastException.
        component = ((ModuleProvider) getApplication()).getModule(NavigationHandler.class);

        if (savedInstanceState == null) {
            handleIntent(getIntent());
        } else {
            // After recreation the fragment manager has restored the fragment, so it is found by
            // the tag used when it was added instead of being added a second time.
            listingFragment = (MyAllegroListingFragment) getSupportFragmentManager()
                    .findFragmentByTag("myAllegroListingFragment");
        }

    }

    @Override
    protected final void handleIntent(Intent intent) {
        Uri uri = intent.getData();
        if (uri != null && uri.getAuthority().equals("myAllegroListing")) {
            // listingType must name a BookmarkType constant; valueOf throws for an unknown name
            // and for a missing parameter.
            bookmarkType = BookmarkType.valueOf(uri.getQueryParameter("listingType"));

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            listingFragment = new MyAllegroListingFragment();
            listingFragment.setBookmarkType(bookmarkType);
            // This lowercase tag is the one onCreate uses to find the fragment again.
            transaction.add(R.id.fragment_container, listingFragment, "myAllegroListingFragment");
            transaction.commit();

            // The overflow is turned on here only in single-pane mode.
            if (listingFragment != null && !getPaneController().isDualPane()) {
                listingFragment.onOverflowToggled(true);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (listingFragment != null) {
            // Results are passed on by hand, so the listing fragment receives results for requests
            // started from this activity.
            listingFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected final boolean canGoBack() {
        // The listing fragment alone decides whether back is allowed.
        return listingFragment.canGoBack();
    }

    @Override
    protected final String getSource() {
        return "/MyAllegroListing";
    }

    @Override
    public final void onOfferSelected(final OfferItem item) {
        // Offers always open through Navigator here; this activity has no detail pane.
        Navigator.openOffer(this, item);
    }

}
