/*
 * Holds a title string and a double rating, with equals, hashCode and toString over both. No
 * method assigns them, so a fresh instance holds null and 0.0.
 */
package pl.ixdavia.api.model;

import java.io.Serializable;
import java.util.Arrays;

import pl.ixdavia.api.ModelHelper;

public class UserRating implements Serializable {
    private String title;
    private double rating;

    public String getTitle() {
        return title;
    }

    public double getRating() {
        return rating;
    }

    public UserRating() {
    }

    @Override public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        final UserRating that = (UserRating) object;
        return ModelHelper.equal(title, that.title) &&
            ModelHelper.equal(rating, that.rating);
    }

    @Override public int hashCode() {
        // rating hashes through Double.hashCode, so 0.0 and -0.0 give different hashes, and a null
        // title contributes 0.
        return Arrays.hashCode(new Object[]{
                title,
                rating
        });
    }

    @Override
    public String toString() {
        return ModelHelper.toStringHelper(this)
                .add("title", title)
                .addDouble("rating", rating)
                .toString();
    }
}
