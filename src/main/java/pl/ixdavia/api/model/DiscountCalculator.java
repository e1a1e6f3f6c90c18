/*
 * Holds the parameters that a discount computation reads: a field name, an int maxDiscountAmount,
 * a double minTransactionAmount and an int percentage. The class only stores these values, through
 * plain getters and setters, and performs no calculation itself. All four take part in equality
 * and hashing.
 */
package pl.ixdavia.api.model;

import java.io.Serializable;
import java.util.Arrays;

import pl.ixdavia.api.ModelHelper;

public class DiscountCalculator implements Serializable {
    private String field;
    /**
     * Defaults to 0 when it is never set. The setter accepts any int, including negative ones.
     */
    private int maxDiscountAmount;
    private double minTransactionAmount;
    private int percentage;

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public int getMaxDiscountAmount() {
        return maxDiscountAmount;
    }

    public void setMaxDiscountAmount(int maxDiscountAmount) {
        this.maxDiscountAmount = maxDiscountAmount;
    }

    public double getMinTransactionAmount() {
        return minTransactionAmount;
    }

    public void setMinTransactionAmount(double minTransactionAmount) {
        this.minTransactionAmount = minTransactionAmount;
    }

    public int getPercentage() {
        return percentage;
    }

    /**
     * Nothing in this setter limits the value, so for example 150 or -5 is stored as given.
     */
    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DiscountCalculator that = (DiscountCalculator) o;

        if (!ModelHelper.equal(field, that.field)) return false;
        if (!ModelHelper.equal(maxDiscountAmount, that.maxDiscountAmount)) return false;
        if (!ModelHelper.equal(minTransactionAmount, that.minTransactionAmount)) return false;
        if (!ModelHelper.equal(percentage, that.percentage)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // The int fields are boxed to Integer and the double to Double. For example, a percentage
        // of 10 contributes Integer.hashCode(10) = 10 as its element.
        return Arrays.hashCode(new Object[] { field, maxDiscountAmount, minTransactionAmount, percentage });
    }

    @Override
    public String toString() {
        // Each value is added with the helper method matching its type: addInt for ints and
        // addDouble for the double.
        return ModelHelper.toStringHelper(this)
                .add("field", field)
                .addInt("maxDiscountAmount", maxDiscountAmount)
                .addDouble("minTransactionAmount", minTransactionAmount)
                .addInt("percentage", percentage)
                .toString();
    }
}
