package pl.ixdavia.comm.webapi;

public enum AuctionType {
    BIDS_ACTIVE, SALE_ACTIVE, WATCHED_ACTIVE;
}
