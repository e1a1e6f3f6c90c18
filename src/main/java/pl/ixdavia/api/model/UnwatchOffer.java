/*
 * Pairs an id with an UnwatchOfferStatus value, and equals, hashCode and toString cover both. Only
 * getters exist, so no method here sets the fields.
 */
package pl.ixdavia.api.model;

import java.util.Arrays;

import pl.ixdavia.api.ModelHelper;

/**
 * Transfer model for unwatching an offer
 */
public class UnwatchOffer {
    private String id;
    private UnwatchOfferStatus status;

    public String getId() {
        return id;
    }

    public UnwatchOfferStatus getStatus() {
        return status;
    }

    public UnwatchOffer() {
    }

    @Override public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        final UnwatchOffer that = (UnwatchOffer) object;
        return ModelHelper.equal(id, that.id)
            && ModelHelper.equal(status, that.status);
    }

    @Override public int hashCode() {
        // Gives 961 + 31*hash(id) + hash(status), following the Arrays.hashCode definition, with a
        // null field contributing 0.
        return Arrays.hashCode(new Object[]{
            id,
            status
        });
    }

    @Override public String toString() {
      return ModelHelper.toStringHelper(this)
          .add("id", id)
          .add("status", status)
          .toString();
    }
}
