/*
 * Navigation contract through which the home sections hand user actions to the host screen.
 */
package pl.ixdavia.android.buyers.home.sections;

import pl.ixdavia.android.common.base.tile.TileOffer;

public interface HomeSectionsListener {

    /**
     * requireAuthentication carries the selectable flag from setupSection, which is true only for
     * watched offers.
     */
    void onOfferSelected(TileOffer offer, boolean requireAuthentication, OffersSource source);

    void onOfferClicked(TileOffer offer, OffersSource source);

    void onSectionRequested(OffersSource offers);

    void onCategorySelected(String categoryId, String categoryName);

    void onBargainsCategoriesRequested();

    void onAllCategoriesRequested();
}
