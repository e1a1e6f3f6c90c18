/*
 * Immutable value holding a discount split into three parts: one taken from the whole in-advance
 * total, one from the items and one from shipping. getTotal adds the parts, and equals and
 * hashCode treat the three doubles as a value, so two amounts with the same parts are
 * interchangeable.
 */
package pl.ixdavia.payment.discount;

public final class DiscountAmount {

    private final double inAdvanceShippingCost;
    private final double discountForInAdvanceItemsCost;
    private final double inAdvanceTotalCost;

    /**
     * Arguments come in the order total, items, shipping, unlike the field order; new
     * DiscountAmount(0, 5, 0) is a discount of 5 on the items.
     */
    public DiscountAmount(final double inAdvanceTotalCost, final double discountForInAdvanceItemsCost,
            final double inAdvanceShippingCost) {
        this.inAdvanceShippingCost = inAdvanceShippingCost;
        this.discountForInAdvanceItemsCost = discountForInAdvanceItemsCost;
        this.inAdvanceTotalCost = inAdvanceTotalCost;
    }

    public double getTotal() {
        return inAdvanceTotalCost + discountForInAdvanceItemsCost + inAdvanceShippingCost;
    }

    @Override
    public String toString() {
        return "DiscountAmount{" +
                "inAdvanceShippingCost=" + inAdvanceShippingCost +
                ", discountForInAdvanceItemsCost=" + discountForInAdvanceItemsCost +
                ", inAdvanceTotalCost=" + inAdvanceTotalCost +
                '}';
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final DiscountAmount that = (DiscountAmount) o;

        // Double.compare counts NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // the doubleToLongBits hash below.
        if (Double.compare(that.inAdvanceShippingCost, inAdvanceShippingCost) != 0) return false;
        if (Double.compare(that.discountForInAdvanceItemsCost, discountForInAdvanceItemsCost) != 0) return false;
        return Double.compare(that.inAdvanceTotalCost, inAdvanceTotalCost) == 0;

    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        temp = Double.doubleToLongBits(inAdvanceShippingCost);
        result = (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(discountForInAdvanceItemsCost);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(inAdvanceTotalCost);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }
}
