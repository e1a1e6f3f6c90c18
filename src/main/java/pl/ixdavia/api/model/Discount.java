/*
 * Mutable discount definition: id, type string, a list of DiscountCondition entries, a
 * DiscountCalculator, a DiscountDescription and a selected flag. Every field has a getter and a
 * setter. equals and hashCode recurse into the nested objects and the condition list, so mutating
 * any of them, even through a nested setter, changes this Discount's hash.
 */
package pl.ixdavia.api.model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import pl.ixdavia.api.ModelHelper;

public class Discount implements Serializable {
    private String id;
    private String type;
    private List<DiscountCondition> conditions;
    private DiscountCalculator discountCalculator;
    /**
     * The field is named description, but it is accessed through getDiscountDescription and
     * setDiscountDescription, and toString labels it "description".
     */
    private DiscountDescription description;
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<DiscountCondition> getConditions() {
        return conditions;
    }

    /**
     * Stores the caller's list reference as is, so later changes the caller makes to that list are
     * visible here.
     */
    public void setConditions(List<DiscountCondition> conditions) {
        this.conditions = conditions;
    }

    public DiscountCalculator getDiscountCalculator() {
        return discountCalculator;
    }

    public void setDiscountCalculator(DiscountCalculator discountCalculator) {
        this.discountCalculator = discountCalculator;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * selected takes part in equality, so toggling it makes a previously equal Discount unequal
     * and changes its hash. A Discount already stored in a hash-based collection is then lost to
     * lookups.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public DiscountDescription getDiscountDescription() {
        return description;
    }

    public void setDiscountDescription(DiscountDescription description) {
        this.description = description;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Discount discount = (Discount) o;

        if (!ModelHelper.equal(id, discount.id)) return false;
        if (!ModelHelper.equal(type, discount.type)) return false;
        if (!ModelHelper.equal(conditions, discount.conditions)) return false;
        if (!ModelHelper.equal(discountCalculator, discount.discountCalculator)) return false;
        if (!ModelHelper.equal(description, discount.description)) return false;
        if (!ModelHelper.equal(selected, discount.selected)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // selected is boxed to Boolean, so it adds 1231 when true and 1237 when false to the
        // combined hash.
        return Arrays.hashCode(new Object[] { id, type, conditions, discountCalculator, description, selected });
    }

    @Override
    public String toString() {
        return ModelHelper.toStringHelper(this)
                .add("id", id)
                .add("type", type)
                .add("conditions", conditions)
                .add("discountCalculator", discountCalculator)
                .add("description", description)
                .addBoolean("selected", selected)
                .toString();
    }
}
