package pl.ixdavia.api.model;

/**
 * Each bookmark list carries its API value, a slash-separated string; WATCHED_ACTIVE's is
 * "watched/active".
 */
public enum BookmarkType {
    BIDS_ACTIVE("bids/active"), BIDS_LOST("bids/lost"), BOUGHT("bought"), FUTURE("sale/future"),
    SALE_ACTIVE("sale/active"), SALE_LOST("sale/lost"), SALE_SOLD("sale/sold"),
    WATCHED_ACTIVE("watched/active"), WATCHED_FINISHED("watched/finished");

    private final String apiValue;

    BookmarkType(String apiValue) {
        this.apiValue = apiValue;
    }

    /**
     * Returns the string fixed in the constant, e.g. "bids/active" for BIDS_ACTIVE.
     */
    public String getApiValue() {
        return apiValue;
    }
}
