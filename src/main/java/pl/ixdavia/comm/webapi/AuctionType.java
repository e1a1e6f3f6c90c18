package pl.ixdavia.comm.webapi;

public enum AuctionType {
    BIDS_ACTIVE, SALE_ACTIVE, WATCHED_ACTIVE;

    /**
     * The type of the given name; throws IllegalArgumentException for an unknown name.
     */
    public static AuctionType fromName(String name) {
        return valueOf(name);
    }
}
