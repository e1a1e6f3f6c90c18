/*
 * Hosts the bargains listing and places it, the category list and offer details across panes
 * managed by a PaneController. onCreate builds new fragments or restores them by tag. For a new
 * instance, processIntent then decides which fragment goes to which pane, based on whether the
 * layout is dual-pane and whether the intent carries showOfferData. The activity registers as a
 * pane listener in onCreate and unregisters in onDestroy. Each pane change updates the listing
 * menu state, the action bar and the options menu. A tapped offer opens in the third pane on
 * dual-pane layouts, or in a separate screen otherwise.
 */
package pl.ixdavia.listing;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

import pl.ixdavia.BaseActivity;
import pl.ixdavia.Pane;
import pl.ixdavia.PaneController;
import pl.ixdavia.PaneListener;
import pl.ixdavia.android.buyers.listings.bargains.BargainsFragment;
import pl.ixdavia.android.buyers.listings.bargains.BargainsSelectionListener;
import pl.ixdavia.android.buyers.listings.bargains.category.CategoriesFragment;
import pl.ixdavia.android.buyers.listings.menu.CategoryTreeItem;
import pl.ixdavia.android.buyers.offers.OfferFragment;
import pl.ixdavia.android.buyers.offers.OfferFragmentListener;
import pl.ixdavia.android.buyers.offers.model.OfferItem;
import pl.ixdavia.android.buyers.offers.model.OfferItemBuilder;
import pl.ixdavia.android.buyers.offers.model.OfferListType;
import pl.ixdavia.api.model.BargainCategory;
import pl.ixdavia.api.model.BargainOffer;
import pl.ixdavia.util.Navigator;

public class BargainsActivity extends BaseActivity implements BargainsSelectionListener, OfferFragmentListener, PaneListener {

    /**
     * Id of the offer opened from the intent, returned by getScreenOfferId. It stays null when the
     * intent carried no offer.
     */
    private String offerId;
    protected BargainsFragment listingFragment;
    private OfferFragment offerFragment;
    /**
     * Created or restored only on dual-pane layouts, so it stays null on single-pane ones unless
     * set elsewhere.
     */
    protected CategoriesFragment categoriesFragment;
    /**
     * Supplied pane controller. When it is null, getNavigator falls back to the controller from
     * BaseActivity.
     */
    private PaneController navigator;

    public BargainsActivity() {
        super();
    }

    /**
     * Lets a caller supply the pane controller and listing fragment directly, instead of relying
     * on onCreate.
     */
    BargainsActivity(PaneController navigator, BargainsFragment fragment) {
        this.navigator = navigator;
        this.listingFragment = fragment;
    }

    @Override
    public final void onPaneChanged(@NonNull Pane pane) {
        updateListingVisibility(pane);
        updateActionBar(pane, listingFragment);
        updateOptionsMenu(pane, listingFragment);
    }

    @Override
    public final void showCategories(List<BargainCategory> bargainCategories) {
        if (listingFragment != null) {
            listingFragment.showCategories(bargainCategories);
        }
    }

    @Override
    public final void onCategorySelected(CategoryTreeItem item, int positionInListing) {
        if (listingFragment != null && categoriesFragment != null) {
            listingFragment.onCategorySelected(item, positionInListing);
            categoriesFragment.selectPosition(positionInListing);
        }
    }

    @Override
    public final void onOfferSelected(BargainOffer offer) {
        // The offer is wrapped as a BARGAIN list item whichever layout is used.
        OfferItem offerItem = new OfferItemBuilder(offer).setListType(OfferListType.BARGAIN).build();
        if (getNavigator().isDualPane()) {
            OfferFragment fragment = new OfferFragment();
            fragment.setOfferData(offerItem);
            // The third pane is shown first, then the offer fragment is placed into it under the
            // OfferFragment tag.
            getNavigator().showPane(Pane.THIRD);
            getNavigator().showFragment(fragment, Pane.THIRD, "OfferFragment");
        } else {
            Navigator.openOffer(this, offerItem);
        }
    }

    @Override
    public final PaneController getNavigator() {
        return navigator == null ? super.getNavigator() : navigator;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so pane changes reach onPaneChanged for the
        // activity's whole life.
        getNavigator().addListener(this);

        // On a first start, new fragments are built and laid out from the intent. After recreation
        // the fragment manager already holds them, so they are looked up by the same tags
        // processIntent used.
        if (savedInstanceState == null) {
            listingFragment = new BargainsFragment();
            if (getNavigator().isDualPane()) {
                categoriesFragment = new CategoriesFragment();
            }
            processIntent(getIntent());
        } else {
            listingFragment = (BargainsFragment) getSupportFragmentManager().findFragmentByTag("BargainsListingFragment");
            if (getNavigator().isDualPane()) {
                categoriesFragment = (CategoriesFragment) getSupportFragmentManager().findFragmentByTag("BargainsCategoryFragment");
            }
        }


        // Without a third pane, only one of the second or third panes is shown. The third is
        // chosen if the intent carried an offer or the third pane was already active; otherwise
        // the second.
        if (!getNavigator().isThirdPaneEnabled()) {
            if (getIntent().hasExtra("showOfferData") || getNavigator().getActivePane() == Pane.THIRD) {
                getNavigator().showPane(Pane.THIRD);
            } else {
                getNavigator().showPane(Pane.SECOND);
            }
        }

        // Runs for both new and restored listing fragments, so single-pane mode holds after
        // recreation too.
        if (!getNavigator().isDualPane() && listingFragment != null) {
            listingFragment.setSinglePaneMode(true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Applies the listing menu state for the pane active at start; onCreate does not do this
        // itself.
        updateListingVisibility(getNavigator().getActivePane());
    }

    /**
     * Only with the third pane enabled: the second pane expands the listing menu, the third
     * collapses it, and any other pane leaves it unchanged.
     */
    private void updateListingVisibility(Pane activePane) {
        if (listingFragment != null && getNavigator().isThirdPaneEnabled()) {
            if (activePane == Pane.SECOND) {
                listingFragment.setMenuExpanded(true);
            } else if (activePane == Pane.THIRD) {
                listingFragment.setMenuExpanded(false);
            }
        }
    }

    @Override
    protected final void processIntent(Intent intent) {
        // Dual-pane: the listing always goes into the second pane, with the offer in the third if
        // the intent has showOfferData, or the categories in the first if it does not.
        // Single-pane: either the offer or the listing alone goes into the first pane.
        if (getNavigator().isDualPane()) {
            if (intent.hasExtra("showOfferData")) {
                OfferFragment fragment = createOfferFragment(getOfferFromIntent(intent));

                getNavigator().showFragment(listingFragment, Pane.SECOND, "BargainsListingFragment", false);
                getNavigator().showFragment(fragment, Pane.THIRD, "OfferFragment", false);
            } else {
                getNavigator().showFragment(listingFragment, Pane.SECOND, "BargainsListingFragment", false);

                getNavigator().showFragment(categoriesFragment, Pane.FIRST, "BargainsCategoryFragment", false);
            }
        } else {
            if (intent.hasExtra("showOfferData")) {
                offerFragment = createOfferFragment(getOfferFromIntent(intent));
                getNavigator().showFragment(offerFragment, Pane.FIRST, "OfferFragment", false);
            } else {
                getNavigator().showFragment(listingFragment, Pane.FIRST, "BargainsListingFragment");
            }
        }
    }

    private static OfferItem getOfferFromIntent(Intent intent) {
        // The cast is not checked, so the showOfferData extra must hold an OfferItem.
        return (OfferItem) intent.getSerializableExtra("showOfferData");
    }

    private OfferFragment createOfferFragment(OfferItem offerItem) {
        OfferFragment fragment = new OfferFragment();
        fragment.setOfferData(offerItem);
        // Also records the offer id for getScreenOfferId.
        offerId = offerItem.getId();
        return fragment;
    }

    @Override
    protected final boolean canGoBack() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back goes through only when there is no listing, or when the listing reports it can go
        // back. Otherwise the press does nothing here.
        if (listingFragment == null || listingFragment.canGoBack()) {
            super.onBackPressed();
        }
    }

    @Override
    protected final String getScreenPath() {
        return "/SellingOffer";
    }

    @Nullable
    @Override
    protected final String getScreenOfferId() {
        return offerId;
    }

    @Override
    public final void closeOverlay() {
        // Closing the overlay finishes the whole activity.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, undoing the registration made in onCreate.
        getNavigator().removeListener(this);
    }

}
