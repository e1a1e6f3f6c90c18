/*
 * Holds a count and a list of Comment objects, and lets a caller reset both through clear.
 * Equality and hashing use the count and the list.
 */
package pl.ixdavia.api.model;

import java.util.Arrays;
import java.util.List;

import pl.ixdavia.api.ModelHelper;

public class UserCommentsResults {
    private int count;
    private List<Comment> comments;

    public UserCommentsResults() {
    }

    /**
     * Zeroes count and empties the existing list in place instead of replacing it, so a list
     * obtained earlier from getComments becomes empty too. comments must be non-null here.
     */
    public void clear() {
        count = 0;
        comments.clear();
    }

    public int getCount() {
        return count;
    }

    /**
     * Returns the stored list itself, not a copy, which clear later empties.
     */
    public List<Comment> getComments() {
        return comments;
    }

    @Override public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        final UserCommentsResults that = (UserCommentsResults) object;
        return ModelHelper.equal(count, that.count)
            && ModelHelper.equal(comments, that.comments);
    }

    @Override public int hashCode() {
        return Arrays.hashCode(new Object[]{
            count,
            comments
        });
    }

    @Override public String toString() {
      return ModelHelper.toStringHelper(this)
          .add("count", count)
          .add("comments", comments)
          .toString();
    }
}
