/*
 * Holds the list of UnwatchOffer entries reported as removed, with value equality over that single
 * list.
 */
package pl.ixdavia.api.model;

import java.util.Arrays;
import java.util.List;

import pl.ixdavia.api.ModelHelper;

public class DeleteOfferFromWatchedResults {
    private List<UnwatchOffer> removed;

    public List<UnwatchOffer> getRemoved() {
        return removed;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DeleteOfferFromWatchedResults that = (DeleteOfferFromWatchedResults) o;

        // removed is the only field, so its comparison decides equality on its own.
        return ModelHelper.equal(removed, that.removed);

    }

    @Override
    public int hashCode() {
        // For a one-element array, Arrays.hashCode yields 31 + removed.hashCode(), or 31 when
        // removed is null.
        return Arrays.hashCode(new Object[] {removed});
    }

    @Override
    public String toString() {
        return ModelHelper.toStringHelper(this)
                .add("removed", removed)
                .toString();
    }
}
