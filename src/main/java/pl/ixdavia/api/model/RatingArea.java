/*
 * Describes one rating area by id and title, together with the list of rating reasons that belong
 * to it; all three are read-only and compared as values.
 */
package pl.ixdavia.api.model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import pl.ixdavia.api.ModelHelper;

public class RatingArea implements Serializable {

    private String id;
    private String title;
    private List<RatingReason> ratingReasons;


    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The getter name differs from the field: getReasons returns ratingReasons, and it returns the
     * stored list itself, not a copy.
     */
    public List<RatingReason> getReasons() {
        return ratingReasons;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RatingArea that = (RatingArea) o;

        if (!ModelHelper.equal(id, that.id)) return false;
        if (!ModelHelper.equal(title, that.title)) return false;
        if (!ModelHelper.equal(ratingReasons, that.ratingReasons)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{id, title, ratingReasons});
    }

    @Override
    public String toString() {
        return ModelHelper.toStringHelper(this)
                .add("id", id)
                .add("title", title)
                .add("ratingReasons", ratingReasons)
                .toString();
    }
}
