package pl.ixdavia.comm.webapi;

/**
 * A seller with the rating points behind their stars.
 */
public class SellerDetails extends Seller {
    private int ratingValue;

    public int getRatingValue() {
        return ratingValue;
    }
}
