/*
 * Names one rating reason by id and title, both read-only, with equality and hashing over the
 * pair.
 */
package pl.ixdavia.api.model;

import java.io.Serializable;
import java.util.Arrays;

import pl.ixdavia.api.ModelHelper;

public class RatingReason implements Serializable {

    private String id;
    private String title;


    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RatingReason that = (RatingReason) o;

        if (!ModelHelper.equal(id, that.id)) return false;
        if (!ModelHelper.equal(title, that.title)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // With id and title both null the hash is 961, because Arrays.hashCode starts from 1 and
        // adds 0 for each null after multiplying by 31.
        return Arrays.hashCode(new Object[]{id, title});
    }

    @Override
    public String toString() {
        return ModelHelper.toStringHelper(this)
                .add("id", id)
                .add("title", title)
                .toString();
    }
}
