/*
 * Adds a rating and a company to BaseUser, and builds its equality, hash and text form on top of
 * those of BaseUser.
 */
package pl.ixdavia.api.model;

import java.io.Serializable;
import java.util.Arrays;

import pl.ixdavia.api.ModelHelper;

public class OfferSeller extends BaseUser implements Serializable {

    private int rating;
    private Company company;

    public int getRating() {
        return rating;
    }

    public Company getCompany() {
        return company;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null || getClass() != o.getClass()) {
            return false;
        }

        OfferSeller offerSeller = (OfferSeller) o;

        // Both objects are of the same class by this point, so super.equals compares the BaseUser
        // part; rating and company must also match.
        return super.equals(o) && ModelHelper.equal(rating, offerSeller.rating)
                && ModelHelper.equal(company, offerSeller.company);
    }

    @Override
    public int hashCode() {
        // The BaseUser hash counts as one element next to rating and company, which keeps this in
        // step with equals.
        return Arrays.hashCode(new Object[]{super.hashCode(), rating, company});
    }

    @Override
    public String toString() {
        // The BaseUser text is appended as an unnamed value after this class's own fields.
        return ModelHelper.toStringHelper(this)
                .addInt("rating", rating)
                .add("company", company)
                .addValue(super.toString()).toString();
    }
}
