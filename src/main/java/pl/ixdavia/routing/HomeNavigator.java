/*
 * Routes home-screen navigation requests. Tile offers open through Navigator.openOffer with the
 * list type mapped from their source. Sections and web pages go through the Navigation helper, and
 * category items open the categories launcher. openHome shows the bargains category selection
 * dialog with a null second argument.
 */
package pl.ixdavia.routing;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import pl.ixdavia.android.buyers.home.navigation.NavigationSources;
import pl.ixdavia.android.buyers.listings.bargains.category.BargainsCategoriesSelectionDialog;
import pl.ixdavia.android.buyers.offers.model.OfferItemBuilder;
import pl.ixdavia.android.buyers.home.sections.OffersSource;
import pl.ixdavia.android.common.base.categories.CategoryItem;
import pl.ixdavia.android.common.base.tile.TileOffer;
import pl.ixdavia.util.CategoriesLauncher;
import pl.ixdavia.util.Navigator;

public final class HomeNavigator implements NavigationSources {

    @NonNull
    private final Navigation navigator;

    {
        navigator = new Navigation();
    }

    @Override
    public void openHome(@NonNull Activity activity) {
        BargainsCategoriesSelectionDialog.show(activity, null);
    }

    @Override
    public void openCategory(@NonNull Activity activity, @NonNull TileOffer offer, @NonNull OffersSource source) {
        // SectionOfferTypes maps six sources; a source not in the map gives a null list type,
        // which is passed to the builder as it is.
        Navigator.openOffer(activity, new OfferItemBuilder(offer)
                .setListType(SectionOfferTypes.sectionOfferTypes.get(source))
                .build());
    }

    @Override
    public void openCategoryWithSort(@NonNull Activity context, @NonNull TileOffer item, boolean highlighted, @NonNull OffersSource source) {
        // Same as openCategory, but the builder also records whether the tile was highlighted.
        Navigator.openOffer(context, new OfferItemBuilder(item)
                .setHighlighted(highlighted)
                .setListType(SectionOfferTypes.sectionOfferTypes.get(source))
                .build());
    }

    @Override
    public void openSection(Activity activity, OffersSource source) {
        // Navigation.openSection turns the source into a search request with the mapped list type.
        // It then opens either the bargains screen or the offer screen.
        navigator.openSection(activity, source);
    }

    @Override
    public void openWebPage(Activity activity, String title, String url) {
        // A MAIN_LISTING request is built with the title and url as its category, so openDeepLink
        // starts the main listing screen for it.
        navigator.openDeepLink(activity, new SearchRequestBuilder(SearchMode.MAIN_LISTING)
                .withCategory(title, url)
                .build()
        );
    }

    @Override
    public void openCategoryItem(@NonNull Activity activity, @Nullable CategoryItem categoryItem) {
        // A null category item is passed to the categories launcher unchanged.
        CategoriesLauncher.openCategories(activity, categoryItem);
    }

}
