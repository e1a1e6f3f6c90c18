/*
 * Groups a message with a list of Discount entries. Both fields have setters and both take part in
 * equality, hashing and toString.
 */
package pl.ixdavia.api.model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import pl.ixdavia.api.ModelHelper;

public class Discounts implements Serializable {
    private String message;
    private List<Discount> discounts;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<Discount> getDiscounts() {
        return discounts;
    }

    public void setDiscounts(List<Discount> discounts) {
        this.discounts = discounts;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        // The local variable discounts shadows the field, hence the this. prefix used to reach
        // this object's own list below.
        Discounts discounts = (Discounts) o;

        if (!ModelHelper.equal(message, discounts.message)) return false;
        if (!ModelHelper.equal(this.discounts, discounts.discounts)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // A standard list's hash combines each Discount's hash, so any change inside a contained
        // Discount changes this value too.
        return Arrays.hashCode(new Object[] { message, discounts });
    }

    @Override
    public String toString() {
        return ModelHelper.toStringHelper(this)
                .add("message", message)
                .add("discounts", discounts)
                .toString();
    }
}
