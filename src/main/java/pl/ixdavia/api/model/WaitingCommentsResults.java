/*
 * Holds a count and a list of WaitingComment entries, and equals, hashCode and toString cover
 * both. getWaitingComments hands out the list field named comments.
 */
package pl.ixdavia.api.model;

import java.util.Arrays;
import java.util.List;

import pl.ixdavia.api.ModelHelper;

public class WaitingCommentsResults {
    /**
     * Stored separately from the list, and nothing here keeps it equal to the list's size.
     */
    private int count;
    private List<WaitingComment> comments;

    public WaitingCommentsResults() {
    }

    public int getCount() {
        return count;
    }

    /**
     * Returns the stored list itself, so caller changes reach this object. It is null until
     * assigned.
     */
    public List<WaitingComment> getWaitingComments() {
        return comments;
    }

    @Override public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        final WaitingCommentsResults that = (WaitingCommentsResults) object;
        return ModelHelper.equal(count, that.count) &&
            ModelHelper.equal(comments, that.comments);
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
