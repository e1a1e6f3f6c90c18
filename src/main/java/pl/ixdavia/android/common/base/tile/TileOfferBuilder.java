/*
 * Fluent builder: each with* setter stores one field and returns the same builder, and build()
 * hands every value to the TileOffer constructor. Fields that are never set keep Java defaults:
 * false, 0, 0L and null.
 */
package pl.ixdavia.android.common.base.tile;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public final class TileOfferBuilder {
    private String id;
    private String name;
    private boolean auction;
    private double bidPrice;
    private boolean buyNow;
    private double buyNowPrice;
    private String imageUrl;
    private boolean allegroStandard;
    private OfferType type;
    private long endingTime;
    private int discountPercentage;

    /**
     * Must be set before build(), because TileOffer rejects a null id.
     */
    public @NonNull TileOfferBuilder withId(@NonNull String id) {
        this.id = id;
        return this;
    }

    public @NonNull TileOfferBuilder withName(@Nullable String name) {
        this.name = name;
        return this;
    }

    public @NonNull TileOfferBuilder withAuction(boolean auction) {
        this.auction = auction;
        return this;
    }

    public @NonNull TileOfferBuilder withBidPrice(double bidPrice) {
        this.bidPrice = bidPrice;
        return this;
    }

    public @NonNull TileOfferBuilder withBuyNow(boolean buyNow) {
        this.buyNow = buyNow;
        return this;
    }

    public @NonNull TileOfferBuilder withBuyNowPrice(double buyNowPrice) {
        this.buyNowPrice = buyNowPrice;
        return this;
    }

    public @NonNull TileOfferBuilder withImageUrl(@Nullable String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public @NonNull TileOfferBuilder withAllegroStandard(boolean allegroStandard) {
        this.allegroStandard = allegroStandard;
        return this;
    }

    /**
     * Also required: build() throws NullPointerException if no type was given.
     */
    public @NonNull TileOfferBuilder withType(@NonNull OfferType type) {
        this.type = type;
        return this;
    }

    public @NonNull TileOfferBuilder withEndingTime(long endingTime) {
        this.endingTime = endingTime;
        return this;
    }

    public @NonNull TileOfferBuilder withDiscountPercentage(int discountPercentage) {
        this.discountPercentage = discountPercentage;
        return this;
    }

    /**
     * Each call makes a new TileOffer from the current values. The builder can therefore be
     * reused, and later setter calls do not change offers already built.
     */
    public @NonNull TileOffer build() {
        return new TileOffer(id, name, imageUrl, auction, bidPrice, buyNow, buyNowPrice,
                allegroStandard, endingTime, type, discountPercentage);
    }
}
