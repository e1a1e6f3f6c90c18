/*
 * Holds a minimum and a maximum bound as strings, with setters for both, and compares and hashes
 * by the pair.
 */
package pl.ixdavia.api.model;

import java.io.Serializable;
import java.util.Arrays;

import pl.ixdavia.api.ModelHelper;

public class Range implements Serializable {

    private String min;
    private String max;


    public String getMin() {
        return min;
    }

    /**
     * Nothing here links min to max or parses either one, so any strings are kept as given,
     * including null or a min above the max.
     */
    public void setMin(String min) {
        this.min = min;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Range range = (Range) o;

        if (!ModelHelper.equal(min, range.min)) return false;
        if (!ModelHelper.equal(max, range.max)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Both fields can be changed and both feed the hash, so changing one after the object is
        // stored in a hash-based set or map hides it from lookups.
        return Arrays.hashCode(new Object[]{min, max});
    }

    @Override
    public String toString() {
        return ModelHelper.toStringHelper(this)
                .add("min", min)
                .add("max", max)
                .toString();
    }
}
