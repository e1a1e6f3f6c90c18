/*
 * Holds one rating, an area id and a rate with an optional reason id; the two-argument constructor
 * leaves the reason null, and the three-argument one chains to it first.
 */
package pl.ixdavia.api.input;

public class SellRating {
    private int areaId;
    private int rate;
    private String reasonId;

    public SellRating(int areaId, int rate) {
        this.areaId = areaId;
        this.rate = rate;
    }

    public SellRating(int areaId, int rate, String reasonId) {
        this(areaId, rate);
        this.reasonId = reasonId;
    }
}
