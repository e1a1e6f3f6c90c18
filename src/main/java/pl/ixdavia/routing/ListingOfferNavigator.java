/*
 * Opens offer screens for listing watch actions. Each method builds an offer item and hands it to
 * Navigator.openOffer. Category offers also carry the category name and the category item.
 * Category offers and plain offers both use the RECENT list type. Recommendations use the
 * RECOMMENDATION list type, with the category id passed as the subtitle.
 */
package pl.ixdavia.routing;

import android.app.Activity;
import android.support.annotation.NonNull;

import pl.ixdavia.android.buyers.listings.actions.WatchActions;
import pl.ixdavia.android.buyers.offers.model.OfferItemBuilder;
import pl.ixdavia.android.buyers.offers.model.OfferListType;
import pl.ixdavia.android.common.base.categories.CategoryItem;
import pl.ixdavia.api.model.Offer;
import pl.ixdavia.api.model.RecommendationOffer;
import pl.ixdavia.util.Navigator;

public final class ListingOfferNavigator implements WatchActions {

    @Override
    public void watchOfferFromCategory(@NonNull Activity context,
                                       @NonNull Offer offer,
                                       @NonNull String title,
                                       @NonNull CategoryItem categoryItem) {
        // The title given by the caller becomes the offer's category name, next to the full
        // category item.
        Navigator.openOffer(context, new OfferItemBuilder(offer)
                .setCategoryName(title)
                .setCategory(categoryItem)
                .setListType(OfferListType.RECENT)
                .build());
    }

    @Override
    public void watchOffer(@NonNull Activity activity, @NonNull Offer item) {
        Navigator.openOffer(activity, new OfferItemBuilder(item)
                .setListType(OfferListType.RECENT)
                .build());
    }

    @Override
    public void watchRecommendation(@NonNull Activity activity, @NonNull RecommendationOffer item, @NonNull String categoryId) {
        Navigator.openOffer(activity, new OfferItemBuilder(item)
                .setSubtitle(categoryId)
                .setListType(OfferListType.RECOMMENDATION)
                .build());
    }

}
