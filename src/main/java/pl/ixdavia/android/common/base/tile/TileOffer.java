/*
 * Value object for one offer as a tile shows it, covering prices, flags, image, type, ending time
 * and discount. The static from* methods convert API model objects through TileOfferBuilder,
 * turning absent prices into 0 and absent images into null. Instances are Serializable and compare
 * by all fields. TileOfferStore writes them to TileDatabase rows and rebuilds them from those rows
 * through the constructor.
 */
package pl.ixdavia.android.common.base.tile;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.common.base.Preconditions;

import java.io.Serializable;
import java.util.Collections;
import java.util.Map;

import pl.ixdavia.api.model.BargainOffer;
import pl.ixdavia.api.model.BaseMyAllegroOffer;
import pl.ixdavia.api.model.BookmarkType;
import pl.ixdavia.api.model.Offer;
import pl.ixdavia.api.model.OfferDetails;
import pl.ixdavia.api.model.RecommendationOffer;

public final class TileOffer implements Serializable {

    /**
     * Maps a bookmark category to a tile type. fromMyAllegroOffer falls back to TILE_OFFER when
     * the category is null or not in the map. The map is wrapped read-only, so callers cannot
     * change it at run time.
     */
    private static final Map<BookmarkType, OfferType> TYPE_MAP =
            Collections.unmodifiableMap(new TileTypeMap());

    private final String id;
    private final String name;
    private final boolean auction;
    private final double bidPrice;
    private final boolean buyNow;
    private final double buyNowPrice;
    private final String imageUrl;
    private final boolean allegroStandard;
    /**
     * The only non-final field, but no method here reassigns it after construction.
     */
    private OfferType type;
    /**
     * Copied from the source offer; bargains always store 0.
     */
    private final long endingTime;
    /**
     * Whole-number percentage; only bargains set it, and every other factory stores 0.
     */
    private final int discountPercentage;

    /**
     * id and type are required: Preconditions throws NullPointerException with the given message
     * when either is null. Every other field may be null or zero. TileOfferStore calls this
     * directly when reading rows, so a row with a NULL id or an unreadable type fails here.
     */
    public TileOffer(@NonNull String id, @Nullable String name, @Nullable String imageUrl,
                  boolean auction, double bidPrice, boolean buyNow, double buyNowPrice,
                  boolean allegroStandard, long endingTime, @NonNull OfferType type,
                  int discountPercentage) {

        this.id = Preconditions.checkNotNull(id, "id == null");
        this.name = name;
        this.auction = auction;
        this.bidPrice = bidPrice;
        this.buyNow = buyNow;
        this.buyNowPrice = buyNowPrice;
        this.imageUrl = imageUrl;
        this.allegroStandard = allegroStandard;
        this.type = Preconditions.checkNotNull(type, "type == null");
        this.endingTime = endingTime;
        this.discountPercentage = discountPercentage;
    }

    public final @NonNull String getId() {
        return id;
    }

    public final @Nullable String getName() {
        return name;
    }

    public final boolean isAuction() {
        return auction;
    }

    public final double getBidPrice() {
        return bidPrice;
    }

    public final boolean isBuyNow() {
        return buyNow;
    }

    public final double getBuyNowPrice() {
        return buyNowPrice;
    }

    public final @Nullable String getImageUrl() {
        return imageUrl;
    }

    public final boolean hasAllegroStandard() {
        return allegroStandard;
    }

    public final long getEndingTime() {
        return endingTime;
    }

    public final int getDiscountPercentage() {
        return discountPercentage;
    }

    public final @NonNull OfferType getType() {
        return type;
    }

    /**
     * Compares every field. Doubles use Double.compare, so NaN equals NaN and 0.0 differs from
     * -0.0, which agrees with the bit-based hashing below.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TileOffer that = (TileOffer) o;

        if (Double.compare(that.bidPrice, bidPrice) != 0) return false;
        if (Double.compare(that.buyNowPrice, buyNowPrice) != 0) return false;
        if (endingTime != that.endingTime) return false;
        if (allegroStandard != that.allegroStandard) return false;
        if (auction != that.auction) return false;
        if (buyNow != that.buyNow) return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null) return false;
        if (type != that.type) return false;
        if (discountPercentage != that.discountPercentage) return false;
        return true;
    }

    /**
     * Combines the same fields as equals with the usual multiplier of 31; each double is folded to
     * an int by XOR of the high and low 32 bits of its long bits.
     */
    @Override
    public final int hashCode() {
        int result;
        long temp;
        result = id != null ? id.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (auction ? 1 : 0);
        temp = Double.doubleToLongBits(bidPrice);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (buyNow ? 1 : 0);
        temp = Double.doubleToLongBits(buyNowPrice);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + (allegroStandard ? 1 : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (int) (endingTime ^ (endingTime >>> 32));
        result = 31 * result + (discountPercentage ^ (discountPercentage >>> 32));
        return result;
    }

    @Override
    public final String toString() {
        // Prints type and name, for example "BARGAIN: Shoes"; a null name prints as null.
        return type.name() + ": " + name;
    }

    /**
     * A bargain is always buy-now and never an auction. Its regular price goes into the bid price
     * slot and its special price into the buy-now slot, so regular 100.0 and special 80.0 give
     * bidPrice 100.0 and buyNowPrice 80.0. The discount percentage is truncated to int, so 19.9
     * becomes 19. The id comes from the bargain's source, and the ending time is 0.
     */
    public static @NonNull TileOffer fromBargainOffer(@NonNull BargainOffer offer) {
        Preconditions.checkNotNull(offer, "offer == null");

        return new TileOfferBuilder()
                .withId(offer.getSource().getId())
                .withName(offer.getName())
                .withAuction(false)
                .withBidPrice(offer.getPrices().getRegular())
                .withBuyNow(true)
                .withImageUrl(offer.getImage() != null && offer.getImage().getMedium() != null
                        ? offer.getImage().getMedium() : null)
                .withAllegroStandard(false)
                .withBuyNowPrice(offer.getPrices().getSpecial())
                .withType(OfferType.BARGAIN)
                .withEndingTime(0)
                .withDiscountPercentage((int) offer.getDiscount().getPercentage().doubleValue())
                .build();
    }

    /**
     * A missing bid or buy-now price becomes 0. The image is the medium main image, or null when
     * either the main image or its medium form is missing. The type is TILE_OFFER and the discount
     * is 0.
     */
    public static @NonNull TileOffer fromOffer(@NonNull Offer offer) {
        Preconditions.checkNotNull(offer, "offer == null");

        return new TileOfferBuilder()
                .withId(offer.getId())
                .withName(offer.getName())
                .withAuction(offer.isAuction())
                .withBidPrice(offer.getPrices().getBidPrice() != null ? offer.getPrices().getBidPrice().doubleValue() : 0)
                .withBuyNow(offer.isBuyNow())
                .withImageUrl(offer.getMainImage() != null
                        && offer.getMainImage().getMedium() != null
                        ? offer.getMainImage().getMedium() : null)
                .withAllegroStandard(offer.hasAllegroStandard())
                .withBuyNowPrice(offer.getPrices().getBuyNowPrice() != null ? offer.getPrices().getBuyNowPrice().doubleValue() : 0)
                .withType(OfferType.TILE_OFFER)
                .withEndingTime(offer.getEndingTime())
                .withDiscountPercentage(0)
                .build();
    }

    /**
     * Fills the same fields as fromOffer, then picks the type from TYPE_MAP. For example,
     * BIDS_ACTIVE gives MA_BID, while a null category or an unmapped one keeps TILE_OFFER.
     */
    public static @NonNull TileOffer fromMyAllegroOffer(@NonNull BaseMyAllegroOffer offer, @Nullable BookmarkType type) {
        Preconditions.checkNotNull(offer, "offer == null");

        final TileOfferBuilder tileOfferBuilder = new TileOfferBuilder()
                .withId(offer.getId())
                .withName(offer.getName())
                .withAuction(offer.isAuction())
                .withBidPrice(offer.getPrices().getBidPrice() != null
                        ? offer.getPrices().getBidPrice().doubleValue() : 0)
                .withBuyNow(offer.isBuyNow())
                .withImageUrl(offer.getMainImage() != null
                        && offer.getMainImage().getMedium() != null
                        ? offer.getMainImage().getMedium()
                        : null)
                .withAllegroStandard(offer.hasAllegroStandard())
                .withBuyNowPrice(offer.getPrices().getBuyNowPrice() != null
                        ? offer.getPrices().getBuyNowPrice().doubleValue() : 0);

        OfferType defaultType = OfferType.TILE_OFFER;
        Preconditions.checkNotNull(defaultType, "defaultType == null");

        OfferType offerType = defaultType;
        if (type != null) {
            OfferType mappedType = TYPE_MAP.get(type);
            if (mappedType != null) {
                offerType = mappedType;
            }
        }

        return tileOfferBuilder.withType(offerType)
                .withEndingTime(offer.getEndingTime())
                .withDiscountPercentage(0)
                .build();
    }

    /**
     * Same conversion as fromOffer, but typed RECOMMENDATION, with the standard flag read from the
     * recommendation's own getter.
     */
    public static @NonNull TileOffer fromRecommendationOffer(@NonNull RecommendationOffer offer) {
        Preconditions.checkNotNull(offer, "offer == null");

        return new TileOfferBuilder()
                .withId(offer.getId())
                .withName(offer.getName())
                .withImageUrl(offer.getMainImage() != null
                        && offer.getMainImage().getMedium() != null
                        ? offer.getMainImage().getMedium()
                        : null)
                .withAuction(offer.isAuction())
                .withBidPrice(offer.getPrices().getBidPrice() != null
                        ? offer.getPrices().getBidPrice().doubleValue()
                        : 0)
                .withBuyNow(offer.isBuyNow())
                .withBuyNowPrice(offer.getPrices().getBuyNowPrice() != null
                        ? offer.getPrices().getBuyNowPrice().doubleValue()
                        : 0)
                .withAllegroStandard(offer.isAllegroStandard())
                .withType(OfferType.RECOMMENDATION)
                .withEndingTime(offer.getEndingTime())
                .withDiscountPercentage(0)
                .build();
    }

    /** The bid price, as the price views read it. */
    public final double getBidPrice2() {
        return bidPrice;
    }

    /** The buy-now price, as the price views read it. */
    public final double getBuyNowPrice2() {
        return buyNowPrice;
    }

    /**
     * Boxes the primitive bid price into a Double, so the result is never null.
     */
    public final Double getBidPriceAmount() {
        return bidPrice;
    }

    /**
     * Boxes the primitive buy-now price in the same way, so it is never null.
     */
    public final Double getBuyNowPriceAmount() {
        return buyNowPrice;
    }

    /**
     * An offer's details make a tile as the offer itself does (see fromOffer).
     */
    public static @NonNull TileOffer fromOfferDetails(@NonNull OfferDetails details) {
        // Compiles because OfferDetails is usable as an Offer; the tile comes out typed TILE_OFFER
        // with discount 0.
        return fromOffer(details);
    }
}
