/*
 * Wraps a list of user bids. equals, hashCode and toString depend on that list alone, and a null
 * list hashes to a fixed value.
 */
package pl.ixdavia.api.model;

import java.util.Arrays;
import java.util.List;

import pl.ixdavia.api.ModelHelper;

public class OfferBidsResults {

    private List<UserBid> bids;

    public List<UserBid> getBids() {
        return bids;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null || getClass() != o.getClass()) {
            return false;
        } else {
            // The cast is reached only after the class check above, so it cannot fail.
            OfferBidsResults that = (OfferBidsResults) o;

            return ModelHelper.equal(this.bids, that.bids);
        }
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] {
                bids });
    }

    @Override
    public String toString() {
        return ModelHelper.toStringHelper(this)
                .add("bids", bids)
                .toString();
    }
}
