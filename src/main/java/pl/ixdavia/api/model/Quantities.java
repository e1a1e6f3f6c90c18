/*
 * Adds the number of units sold to the available amount and quantity type kept by BaseQuantities,
 * passing those two values to the base constructor.
 */
package pl.ixdavia.api.model;

import java.io.Serializable;
import java.util.Arrays;

import pl.ixdavia.api.ModelHelper;

/**
 * Ilości dostępne w ofercie
 */
public class Quantities extends BaseQuantities implements Serializable {

    /**
     * Boxed, so it can be null when no count is given, as after the no-argument constructor.
     */
    private Integer sold;

    public Quantities() {
    }

    public Quantities(final Integer available, final QuantityType type, final Integer sold) {
        super(available, type);
        this.sold = sold;
    }

    /**
     * @return ilość sprzedanych oferty
     */
    public Integer getSold() {
        return sold;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact class, so a subclass instance never equals a Quantities;
        // BaseQuantities.equals then compares the base fields before sold is checked.
        if (o == null || getClass() != o.getClass()) return false;

        Quantities that = (Quantities) o;

        return super.equals(o) && ModelHelper.equal(sold, that.sold);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{super.hashCode(), sold});
    }

    @Override
    public String toString() {
        return ModelHelper.toStringHelper(this)
                .add("sold", sold)
                .addValue(super.toString())
                .toString();
    }
}
