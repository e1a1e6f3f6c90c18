/*
 * Extends the base bid data with a list of users under highestBids. That list is folded into
 * equality, hashing and the text form after the inherited fields.
 */
package pl.ixdavia.api.model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import pl.ixdavia.api.ModelHelper;

public class OfferBids extends BaseBids implements Serializable {

    private List<BaseUser> highestBids;

    public List<BaseUser> getHighestBids() {
        return highestBids;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null || getClass() != o.getClass()) {
            return false;
        } else {
            OfferBids that = (OfferBids) o;

            return super.equals(o)
                    && ModelHelper.equal(this.highestBids, that.highestBids);
        }
    }

    @Override
    public int hashCode() {
        // The superclass hash is one element of the array, so a change in what BaseBids hashes
        // also changes this hash.
        return Arrays.hashCode(new Object[] {
                super.hashCode(), highestBids });
    }

    @Override
    public String toString() {
        return ModelHelper.toStringHelper(this)
                .add("highestBids", highestBids)
                .addValue(super.toString())
                .toString();
    }
}
