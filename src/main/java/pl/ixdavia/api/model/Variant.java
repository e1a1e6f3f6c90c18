/*
 * Describes a variant by an id, a quantity and a list of VariantAttribute entries. All three drive
 * equals, hashCode and toString.
 */
package pl.ixdavia.api.model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import pl.ixdavia.api.ModelHelper;

public class Variant implements Serializable {
    private String id;
    private int quantity;
    private List<VariantAttribute> attributes;

    public Variant() {
    }

    public String getId() {
        return id;
    }

    public int getQuantity() {
        return quantity;
    }

    /**
     * Returns the stored list, not a copy, so caller changes reach this object. It is null until
     * assigned.
     */
    public List<VariantAttribute> getAttributes() {
        return attributes;
    }

    @Override public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        final Variant that = (Variant) object;
        return ModelHelper.equal(id, that.id) &&
            ModelHelper.equal(quantity, that.quantity) &&
            ModelHelper.equal(attributes, that.attributes);
    }

    @Override public int hashCode() {
        // The attribute list hashes via List.hashCode, which walks every element, so the cost
        // grows with the number of attributes.
        return Arrays.hashCode(new Object[]{
            id,
            quantity,
            attributes
        });
    }

    @Override public String toString() {
      return ModelHelper.toStringHelper(this)
          .add("id", id)
          .add("quantity", quantity)
          .add("attributes", attributes)
          .toString();
    }
}
