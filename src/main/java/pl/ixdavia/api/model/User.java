/*
 * Extends BaseUser with a country number, a rating number, a rating icon, two flags, seller
 * ratings, feedback counts and a sale regulation text. equals, hashCode and toString each fold in
 * the BaseUser result alongside the eight added fields, so both levels must agree for two users to
 * match. Only getters are declared, so nothing here assigns the added fields.
 */
package pl.ixdavia.api.model;

import java.io.Serializable;
import java.util.Arrays;

import pl.ixdavia.api.ModelHelper;

public class User extends BaseUser implements Serializable {
    private int country;
    private int rating;
    private UserRatingIcon ratingIcon;
    private boolean company;
    private boolean allegroStandard;
    private SellerRatings sellerRatings;
    private UserFeedbacks feedbacks;
    private String saleRegulation;

    public User() {
        // Delegates to BaseUser's no-argument constructor, and the added fields keep their
        // defaults of 0, false and null.
        super();
    }

    public int getCountry() {
        return country;
    }

    public int getRating() {
        return rating;
    }

    public UserRatingIcon getRatingIcon() {
        return ratingIcon;
    }

    public boolean isCompany() {
        return company;
    }

    public boolean isAllegroStandard() {
        return allegroStandard;
    }

    public SellerRatings getSellerRatings() {
        return sellerRatings;
    }

    public UserFeedbacks getFeedbacks() {
        return feedbacks;
    }

    public String getSaleRegulation() {
        return saleRegulation;
    }

    /**
     * Compares fields null-safely, since any of them may be null.
     */
    @Override
    public boolean equals(final Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;

        final User user = (User) object;

        // The getClass test above has already passed, so super.equals sees the same class and
        // compares the inherited fields. The added fields are checked only after that comparison
        // succeeds.
        return super.equals(object) &&
               ModelHelper.equal(country, user.country) &&
               ModelHelper.equal(rating, user.rating) &&
               ModelHelper.equal(ratingIcon, user.ratingIcon) &&
               ModelHelper.equal(company, user.company) &&
               ModelHelper.equal(allegroStandard, user.allegroStandard) &&
               ModelHelper.equal(sellerRatings, user.sellerRatings) &&
               ModelHelper.equal(feedbacks, user.feedbacks) &&
               ModelHelper.equal(saleRegulation, user.saleRegulation);


    }

    @Override
    public int hashCode() {
        // The base hash goes first, followed by the eight fields in the same order that equals
        // checks them, with ints and booleans boxed.
        return Arrays.hashCode(new Object[]{
            super.hashCode(),
            country,
            rating,
            ratingIcon,
            company,
            allegroStandard,
            sellerRatings,
            feedbacks,
            saleRegulation
        });
    }

    @Override public String toString() {
      // Lists the added fields first and then passes BaseUser's own string last, so the inherited
      // fields follow the user-specific ones.
      return ModelHelper.toStringHelper(this)
          .add("country", country)
          .add("rating", rating)
          .add("ratingIcon", ratingIcon)
          .add("company", company)
          .add("allegroStandard", allegroStandard)
          .add("sellerRatings", sellerRatings)
          .add("feedbacks", feedbacks)
          .add("saleRegulation", saleRegulation)
          .addValue(super.toString())
          .toString();
    }
}
