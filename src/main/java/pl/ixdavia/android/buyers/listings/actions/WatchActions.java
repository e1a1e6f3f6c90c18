/*
 * Declares the watch requests a listing screen can make, each given the hosting activity and a
 * non-null offer; the variants add either a recommendation type string or a category index string
 * and category item.
 */
package pl.ixdavia.android.buyers.listings.actions;

import android.app.Activity;
import android.support.annotation.NonNull;

import pl.ixdavia.android.common.base.Component;
import pl.ixdavia.android.common.base.categories.CategoryItem;
import pl.ixdavia.api.model.Offer;
import pl.ixdavia.api.model.RecommendationOffer;

public interface WatchActions extends Component {

    void watchOffer(@NonNull Activity activity, @NonNull Offer offer);

    void watchRecommendation(@NonNull Activity activity, @NonNull RecommendationOffer offer, @NonNull String recommendationType);

    void watchOfferFromCategory(@NonNull Activity activity, @NonNull Offer offer, @NonNull String index, @NonNull CategoryItem category);
}
