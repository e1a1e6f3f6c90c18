/*
 * Implements offer navigation for dialogs, categories and searches. The bid and buy-now flows
 * build a data URI and an extras bundle from the offer details. They reach the dialog activity
 * only through the login requirement, which receives the target class, data, extras and flags.
 * Category and search calls become search requests for the Navigation helper, and payment requests
 * go to Navigator.startPayment with the request's variant. The remaining methods hand off to the
 * rate dialog, cache updater, categories launcher or login overlay.
 */
package pl.ixdavia.routing;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.common.base.Optional;

import pl.ixdavia.android.buyers.offers.dialog.BidDialogActivity;
import pl.ixdavia.android.buyers.offers.dialog.BuyNowDialogActivity;
import pl.ixdavia.android.buyers.offers.helpers.OfferLinks;
import pl.ixdavia.android.buyers.offers.helpers.OfferUtils;
import pl.ixdavia.android.buyers.offers.model.OfferIntent;
import pl.ixdavia.android.buyers.offers.model.OfferIntentBuilder;
import pl.ixdavia.android.buyers.offers.model.OfferNavigator;
import pl.ixdavia.android.buyers.offers.model.OfferRequest;
import pl.ixdavia.android.common.base.categories.CategoryItem;
import pl.ixdavia.android.common.base.tile.TileTable;
import pl.ixdavia.api.model.Category;
import pl.ixdavia.api.model.OfferDetails;
import pl.ixdavia.api.model.Variant;
import pl.ixdavia.cache.CacheUpdater;
import pl.ixdavia.cache.SyncType;
import pl.ixdavia.login.LoginSuccessfulActivityAction;
import pl.ixdavia.util.ActivityUtils;
import pl.ixdavia.util.CategoriesLauncher;
import pl.ixdavia.util.Navigator;
import pl.ixdavia.util.RateManager;

public final class OfferDialogNavigator implements OfferNavigator {

    /**
     * Wraps the prepared intent parts in a LoginSuccessfulActivityAction and passes it to
     * requireLogin, so the dialog activity is reached through the login requirement and not
     * started directly.
     */
    private static void launchOfferIntent(@NonNull Activity activity, @NonNull OfferIntent intent) {
        ActivityUtils.requireLogin(activity,
                new LoginSuccessfulActivityAction(
                        intent.getTargetClass(),
                        intent.getData(),
                        intent.getExtras(),
                        intent.getFlags()));
    }

    @NonNull
    private final Navigation navigator;

    {
        navigator = new Navigation();
    }

    @Override
    public void openOfferList(@NonNull Activity activity) {
        // Runs only the rate-dialog check, which shows the dialog if the rate manager decides to;
        // no list screen is opened here.
        RateManager rateManager = new RateManager(activity);
        rateManager.maybeShowRateDialog(activity);
    }

    @Override
    public void openOffersByFilter(@NonNull Context context, @NonNull TileTable tileTable) {
        // The tile table is mapped to a sync type and the cache updater is started for it; no
        // screen is opened.
        SyncType syncType = SyncType.fromTileTable(tileTable);
        CacheUpdater.start(context, syncType);
    }

    @Override
    public void openCategory(@NonNull Activity activity, @Nullable CategoryItem category) {
        CategoriesLauncher.openCategories(activity, category);
    }

    @Override
    public void openOfferDetailsForVariant(@NonNull Activity activity, @NonNull OfferDetails details, @Nullable Variant variant) {
        // The bid URI is built from the offer id, the bid price from OfferUtils, the free-return
        // flag, the location's city and country id, and whether the offer has bids. getLocation()
        // must therefore return non-null.
        Uri data = OfferLinks.bidUri(details.getId(), OfferUtils.getBidPriceOrZero(details), details.hasFreeReturn(),
                details.getLocation().getCity(), details.getLocation().getCountryId(), OfferUtils.hasBids(details));
        Bundle extras = OfferLinks.offerBundle(details.getName(), details.getPayments(), details.getShipments());
        // A null variant is stored as a null extra and reaches the dialog as it is.
        extras.putSerializable("variant", variant);
        OfferIntent offerIntent = new OfferIntentBuilder(BidDialogActivity.class, data)
                .setFlags(61077)
                .setExtras(extras).build();
        launchOfferIntent(activity, offerIntent);
    }

    @Override
    public void openOfferDetailsWithQuantity(@NonNull Activity activity, @NonNull OfferDetails details,
                                             @NonNull Integer selectedQuantity, @Nullable Variant variant) {
        // When the offer has no last category, the string categoryUnknown is used as the category
        // id.
        String categoryId = OfferUtils.getLastCategory(details) != null ?
                OfferUtils.getLastCategory(details).getId() : "categoryUnknown";
        // Compared with the bid URI, this one uses the buy-now price, adds the category id and the
        // selected quantity, and leaves out the has-bids flag.
        Uri data = OfferLinks.buyNowUri(details.getId(), OfferUtils.getBuyNowPriceOrZero(details), categoryId,
                selectedQuantity, details.hasFreeReturn(), details.getLocation().getCity(), details.getLocation().getCountryId());
        Bundle extras = OfferLinks.offerBundle(details.getName(), details.getPayments(), details.getShipments());
        extras.putSerializable("variant", variant);
        // The quantity type travels next to the variant, so getQuantities() must return non-null.
        extras.putSerializable("quantity_type", details.getQuantities().getType());
        OfferIntent offerIntent = new OfferIntentBuilder(BuyNowDialogActivity.class, data)
                .setFlags(43631)
                .setExtras(extras)
                .build();
        launchOfferIntent(activity, offerIntent);
    }

    @Override
    public void openOfferUrl(@NonNull Activity activity, @NonNull String offerId, @Nullable Bundle bundle) {
        // A null bundle is replaced by a new empty one. A non-null bundle is changed in place, so
        // the caller's bundle gains the added key.
        Bundle extras = Optional.fromNullable(bundle).or(new Bundle());
        // The offer id itself becomes the key of a true boolean; for example, offer 42 adds the
        // key "42" with the value true.
        extras.putBoolean(offerId, true);
        ActivityUtils.startLoginOverlay(activity, extras, 0);
    }

    @Override
    public void openCategoryOffers(@NonNull Context context, @NonNull String priceRange,
                                   @NonNull String path, @Nullable Category category) {
        // A USER_OFFERS request leads Navigation to the user offers screen; the category is added
        // only when one is given.
        SearchRequestBuilder builder = new SearchRequestBuilder(SearchMode.USER_OFFERS)
                .withPriceRange(priceRange, path);
        if (category!= null){
            builder.withCategory(category.getId(), category.getName());
        }

        navigator.openDeepLink(context, builder.build());
    }

    @Override
    public void openOfferSearch(Context context, String categoryId, String path, boolean isLeaf, String query) {
        // In this CATEGORY_LISTING request, isLeaf becomes the onlyAvailable value that Navigation
        // writes as cleaf, and the query is set as the seller name.
        navigator.openDeepLink(context, new SearchRequestBuilder(SearchMode.CATEGORY_LISTING)
                .withCategory(categoryId, path)
                .withOnlyAvailable(isLeaf)
                .withSellerName(query)
                .build());
    }

    @Override
    public void openOfferRequest(@NonNull Activity activity, @NonNull OfferRequest offerRequest) {
        // Unlike AppNavigator, the payment starts with the request's offer name and variant rather
        // than a query and null.
        Navigator.startPayment(
                activity,
                offerRequest.getOfferId(),
                offerRequest.getOfferName(),
                offerRequest.getPrice(),
                offerRequest.getCategoryId(),
                offerRequest.getVariant());
    }

}
