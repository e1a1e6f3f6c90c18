/*
 * Fills the package-private fields that OfferItem's constructor reads. Each source constructor
 * first turns its API model into a TileOffer, then copyInfo copies the id, name, standard flag and
 * prices from it. The Offer, OfferDetails and My Allegro sources then also copy variants, time
 * left and the payment flag through copyOffer. The setters add display-only values and return the
 * builder for chaining. build() can be called repeatedly, and each call makes a new OfferItem from
 * the current fields.
 */
package pl.ixdavia.android.buyers.offers.model;

import java.util.List;

import pl.ixdavia.android.common.base.categories.CategoryItem;
import pl.ixdavia.android.common.base.tile.OfferType;
import pl.ixdavia.android.common.base.tile.TileOffer;
import pl.ixdavia.api.model.BargainOffer;
import pl.ixdavia.api.model.BaseMyAllegroOffer;
import pl.ixdavia.api.model.BaseOffer;
import pl.ixdavia.api.model.BookmarkType;
import pl.ixdavia.api.model.Offer;
import pl.ixdavia.api.model.OfferDetails;
import pl.ixdavia.api.model.RecommendationOffer;
import pl.ixdavia.api.model.Variant;

public final class OfferItemBuilder {
    TileOffer offerInfo;
    String id;
    String name;

    boolean allegroStandard;
    boolean highlighted;
    String subtitle = null;
    double price;
    double basePrice;

    boolean paymentPossible;
    List<Variant> variants;

    String categoryName;
    CategoryItem category;
    OfferDetails details;

    int badgeFlags;

    Long views;
    long secondsLeft;
    OfferListType listType;

    public OfferItemBuilder() {
    }

    /**
     * Sets only the id; every other field keeps its default, so price is 0.0 and offerInfo is
     * null.
     */
    public OfferItemBuilder(String id) {
        this.id = id;
    }

    /**
     * Keeps the given TileOffer itself as offerInfo instead of converting an API model.
     */
    public OfferItemBuilder(TileOffer offer) {
        offerInfo = offer;
        copyInfo(offerInfo);
    }

    public OfferItemBuilder(BargainOffer offer) {
        offerInfo = TileOffer.fromBargainOffer(offer);
        copyInfo(offerInfo);
    }

    public OfferItemBuilder(BaseMyAllegroOffer offer, BookmarkType type) {
        offerInfo = TileOffer.fromMyAllegroOffer(offer, type);
        copyInfo(offerInfo);
        copyOffer(offer);
        // Casts the view count to long and boxes it, so views is non-null only for this source.
        views = (long) offer.getViews();
    }

    public OfferItemBuilder(Offer offer) {
        offerInfo = TileOffer.fromOffer(offer);
        copyInfo(offerInfo);
        copyOffer(offer);
    }

    public OfferItemBuilder(OfferDetails details) {
        offerInfo = TileOffer.fromOfferDetails(details);
        copyInfo(offerInfo);
        copyOffer(details);
        // Keeps the full details object, which no other source sets.
        this.details = details;
    }

    public OfferItemBuilder(RecommendationOffer offer) {
        offerInfo = TileOffer.fromRecommendationOffer(offer);
        copyInfo(offerInfo);
        secondsLeft = offer.getSecondsLeft();
    }

    public final OfferItemBuilder setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        return this;
    }

    public final OfferItemBuilder setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public final OfferItemBuilder setCategoryName(String categoryName) {
        this.categoryName = categoryName;
        return this;
    }

    public final OfferItemBuilder setCategory(CategoryItem category) {
        this.category = category;
        return this;
    }

    // stores the given flags as they are
    public final OfferItemBuilder setBadgeFlags(int flags) {
        badgeFlags = flags;
        return this;
    }

    public final OfferItemBuilder setListType(OfferListType listType) {
        this.listType = listType;
        return this;
    }

    public final OfferItem build() {
        return new OfferItem(this);
    }

    private void copyInfo(TileOffer info) {
        id = info.getId();
        name = info.getName();
        allegroStandard = info.hasAllegroStandard();
        basePrice = info.getBuyNowPrice2();
        // Bargain tiles always get price 0.0. For example, a BARGAIN tile with bid price 12.5
        // yields 0.0, while a tile of any other type yields 12.5.
        price = info.getType() == OfferType.BARGAIN ? 0.0 : info.getBidPrice2();
    }

    /**
     * Only called for Offer, OfferDetails and My Allegro sources. The other constructors leave
     * variants null and paymentPossible false; only the recommendation one also sets secondsLeft.
     */
    private void copyOffer(BaseOffer offer) {
        variants = offer.getVariants();
        secondsLeft = offer.getSecondsLeft();
        Boolean paymentPossibleValue = offer.isPaymentPossible();
        // A null payment flag is read as false instead of being unboxed, which would throw
        // NullPointerException.
        paymentPossible = paymentPossibleValue == null ? false : paymentPossibleValue.booleanValue();
    }
}
