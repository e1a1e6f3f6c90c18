/*
 * Holds three size variants of an offer image as strings, compared, hashed and printed over all
 * three.
 */
package pl.ixdavia.api.model;

import java.io.Serializable;
import java.util.Arrays;

import pl.ixdavia.api.ModelHelper;

public class OfferImage implements Serializable {

    private String small;
    private String medium;
    private String large;

    public OfferImage() {
    }

    public OfferImage(String small, String medium, String large) {

        this.small = small;
        this.medium = medium;
        this.large = large;
    }

    public String getSmall() {
        return small;
    }

    public String getMedium() {
        return medium;
    }

    public String getLarge() {
        return large;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because of the getClass() comparison, an instance of a subclass never equals an
        // OfferImage, even when all three strings match.
        if (o == null || getClass() != o.getClass()) return false;

        OfferImage that = (OfferImage) o;

        return ModelHelper.equal(small, that.small) && ModelHelper.equal(medium, that.medium)
                && ModelHelper.equal(large, that.large);
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode counts a null as 0, so an image with all three fields null hashes to
        // 31*31*31 = 29791.
        return Arrays.hashCode(new Object[]{small, medium, large});
    }

    @Override
    public String toString() {
        return ModelHelper.toStringHelper(this)
                .add("small", small)
                .add("medium", medium)
                .add("large", large).toString();
    }
}
