/*
 * Serializable offer snapshot filled only by OfferItemBuilder, through the package-private
 * constructor that copies every builder field once. Which fields hold values depends on the
 * builder constructor used. For example, details is set only from an OfferDetails source and views
 * only from a My Allegro one, while the other fields keep their Java defaults.
 */
package pl.ixdavia.android.buyers.offers.model;

import java.io.Serializable;
import java.util.List;

import pl.ixdavia.android.common.base.categories.CategoryItem;
import pl.ixdavia.android.common.base.tile.TileOffer;
import pl.ixdavia.api.model.OfferDetails;
import pl.ixdavia.api.model.Variant;

public final class OfferItem implements Serializable {
    private TileOffer offerInfo;
    private String id;
    private String name;
    private boolean allegroStandard;

    private boolean highlighted;
    private String subtitle;
    /**
     * Zero for bargain tile offers and the tile's bid price otherwise; basePrice holds the tile's
     * buy-now price.
     */
    private double price;
    private double basePrice;

    private boolean paymentPossible;
    private List<Variant> variants;

    private String categoryName;
    private CategoryItem category;
    /**
     * Set only when the item was built from OfferDetails, and null otherwise.
     */
    private OfferDetails details;

    private int badgeFlags;

    /**
     * Stays null unless the builder was created from a My Allegro offer.
     */
    private Long views;
    private long secondsLeft;
    /**
     * Null unless setListType was called on the builder.
     */
    private OfferListType listType;

    OfferItem(OfferItemBuilder builder) {
        offerInfo = builder.offerInfo;
        id = builder.id;
        name = builder.name;
        allegroStandard = builder.allegroStandard;
        highlighted = builder.highlighted;
        subtitle = builder.subtitle;
        price = builder.price;
        basePrice = builder.basePrice;
        paymentPossible = builder.paymentPossible;
        secondsLeft = builder.secondsLeft;
        views = builder.views;
        variants = builder.variants;
        categoryName = builder.categoryName;
        category = builder.category;
        details = builder.details;
        badgeFlags = builder.badgeFlags;
        listType = builder.listType;
    }

    public final TileOffer getOfferInfo() {
        return offerInfo;
    }

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final boolean isHighlighted() {
        return highlighted;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final double getPrice() {
        return price;
    }

    public final double getBasePrice() {
        return basePrice;
    }

    public final String getCategoryName() {
        return categoryName;
    }

    public final CategoryItem getCategory() {
        return category;
    }

    public final OfferDetails getDetails() {
        return details;
    }

    public final int getBadgeFlags() {
        return badgeFlags;
    }

    public final OfferListType getListType() {
        return listType;
    }
}
