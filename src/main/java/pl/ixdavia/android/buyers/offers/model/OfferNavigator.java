/*
 * Declares the navigation calls the offers code can make and leaves the screens, and how they
 * open, to the implementation. openCategoryOffers, openOfferSearch and openOffersByFilter accept
 * any Context; the other methods need an Activity. openOfferSearch is the only method whose
 * parameters carry no nullness annotations.
 */
package pl.ixdavia.android.buyers.offers.model;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import pl.ixdavia.android.common.base.Marker;
import pl.ixdavia.android.common.base.categories.CategoryItem;
import pl.ixdavia.android.common.base.tile.TileTable;
import pl.ixdavia.api.model.Category;
import pl.ixdavia.api.model.OfferDetails;
import pl.ixdavia.api.model.Variant;

public interface OfferNavigator extends Marker {
    void openOfferUrl(@NonNull Activity activity, @NonNull String url, @Nullable Bundle bundle);
    /**
     * Takes an OfferRequest from OfferRequestBuilder, which carries the id, name, price, category
     * id and variant.
     */
    void openOfferRequest(@NonNull Activity activity, @NonNull OfferRequest offerRequest);
    void openOfferDetailsWithQuantity(@NonNull Activity activity, @NonNull OfferDetails offerDetails,
            @NonNull Integer offerId, @Nullable Variant variant);
    void openOfferDetailsForVariant(@NonNull Activity activity, @NonNull OfferDetails offerDetails,
            @Nullable Variant variant);
    void openCategoryOffers(@NonNull Context context, @NonNull String categoryName,
            @NonNull String categoryCount, @Nullable Category parentCategory);
    void openOfferSearch(Context context, String categoryName, String categoryCount, boolean offers, String cyfrowe_);
    void openOffersByFilter(@NonNull Context context, @NonNull TileTable tile);
    void openCategory(@NonNull Activity activity, @Nullable CategoryItem category);

    void openOfferList(@NonNull Activity activity);
}
