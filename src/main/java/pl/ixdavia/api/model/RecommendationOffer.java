/*
 * Read-only summary of one recommended offer: id and name, two timing values, four flags, a main
 * image and prices. The boolean and long fields are primitives, so a value never filled reads as
 * false or 0 rather than null, and a caller cannot tell it apart from a real false or zero.
 */
package pl.ixdavia.api.model;

public class RecommendationOffer implements java.io.Serializable {
    private String id;
    private String name;
    private long secondsLeft;
    private long endingTime;
    private boolean buyNow;
    private boolean auction;
    private boolean allegroStandard;
    private boolean freeShipping;
    private OfferImage mainImage;
    private BasePrices prices;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getSecondsLeft() {
        return secondsLeft;
    }

    public long getEndingTime() {
        return endingTime;
    }

    public boolean isBuyNow() {
        return buyNow;
    }

    public boolean isAuction() {
        return auction;
    }

    public boolean isAllegroStandard() {
        return allegroStandard;
    }

    public boolean isFreeShipping() {
        return freeShipping;
    }

    public OfferImage getMainImage() {
        return mainImage;
    }

    public BasePrices getPrices() {
        return prices;
    }
}
