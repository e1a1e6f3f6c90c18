/*
 * Serializable holder of an available count and a quantity type, fixed at construction, with value
 * equality over both.
 */
package pl.ixdavia.api.model;

import java.io.Serializable;
import java.util.Arrays;

import pl.ixdavia.api.ModelHelper;

/**
 * Available quantity of an offer and its unit.
 */
public class BaseQuantities implements Serializable {

    /**
     * Boxed Integer, so an absent count is null rather than 0.
     */
    private Integer available;
    private QuantityType type;

    /**
     * Leaves both fields null. The class has no setters, so values come only through the other
     * constructor.
     */
    public BaseQuantities() {
    }

    public BaseQuantities(final Integer available, final QuantityType type) {
        this.available = available;
        this.type = type;
    }

    public Integer getAvailable() {
        return available;
    }

    public QuantityType getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BaseQuantities that = (BaseQuantities) o;
        // Because the classes are compared with getClass, a MyAllegroQuantities never equals a
        // plain BaseQuantities, and its sold count is not compared.
        return ModelHelper.equal(available, that.available) && ModelHelper.equal(type, that.type);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{available, type});
    }

    @Override
    public String toString() {
        return ModelHelper.toStringHelper(this)
                .add("available", available)
                .add("type", type)
                .toString();
    }
}
