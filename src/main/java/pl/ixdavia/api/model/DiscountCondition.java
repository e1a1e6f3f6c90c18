/*
 * One rule of a discount: a variable name, a DiscountComparator and a list of string values to
 * compare against. All three fields are mutable through setters and all three take part in
 * equality, hashing and toString.
 */
package pl.ixdavia.api.model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import pl.ixdavia.api.ModelHelper;

public class DiscountCondition implements Serializable {
    private String variable;
    private DiscountComparator comparator;
    /**
     * Held as strings for every comparator. Nothing in this class converts them to numbers for GTE
     * or LT.
     */
    private List<String> values;

    public String getVariable() {
        return variable;
    }

    public void setVariable(String variable) {
        this.variable = variable;
    }

    public DiscountComparator getComparator() {
        return comparator;
    }

    public void setComparator(DiscountComparator comparator) {
        this.comparator = comparator;
    }

    public List<String> getValues() {
        return values;
    }

    /**
     * Stores the given reference without copying it.
     */
    public void setValues(List<String> values) {
        this.values = values;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DiscountCondition that = (DiscountCondition) o;

        if (!ModelHelper.equal(variable, that.variable)) return false;
        if (!ModelHelper.equal(comparator, that.comparator)) return false;
        if (!ModelHelper.equal(values, that.values)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // comparator contributes the enum's identity-based hash, which can differ between JVM
        // runs, so this hash is not stable across processes.
        return Arrays.hashCode(new Object[] { variable, comparator, values });
    }

    @Override
    public String toString() {
        return ModelHelper.toStringHelper(this)
                .add("variable", variable)
                .add("comparator", comparator)
                .add("values", values)
                .toString();
    }
}
