/*
 * Wraps a list of Suggestion objects, which getSuggestions exposes as is. Equality and hashing go
 * through that list alone.
 */
package pl.ixdavia.api.model;

import java.util.Arrays;
import java.util.List;

import pl.ixdavia.api.ModelHelper;

public class SuggestsResults {
    private List<Suggestion> suggests;

    public SuggestsResults() {
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes show up in this
     * object. It is null until something assigns the field.
     */
    public List<Suggestion> getSuggestions() {
        return suggests;
    }

    @Override public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        final SuggestsResults that = (SuggestsResults) object;
        return ModelHelper.equal(suggests, that.suggests);
    }

    @Override public int hashCode() {
        return Arrays.hashCode(new Object[]{
            suggests
        });
    }

    @Override public String toString() {
      return ModelHelper.toStringHelper(this)
          .add("suggests", suggests)
          .toString();
    }
}
