/*
 * Holds categories, a limit and an optional daily-offers flag, all fixed by the constructor.
 */
package pl.ixdavia.api.input;

public class BargainsInput {

    private String[] categories;
    private Boolean dailyOffers;
    private int limit;

    public BargainsInput(String[] categories, int limit, Boolean dailyOffers) {
        this.categories = categories;
        this.limit = limit;
        this.dailyOffers = dailyOffers;
    }

    public String[] getCategories() {
        return categories;
    }

    public Boolean getDailyOffers() {
        return dailyOffers;
    }

    public int getLimit() {
        return limit;
    }

    /**
     * Unlike getDailyOffers, which may return null, this maps null to false, so a missing flag
     * reads as no daily offers.
     */
    public boolean isDailyOffers() {
        return dailyOffers != null && dailyOffers;
    }
}
