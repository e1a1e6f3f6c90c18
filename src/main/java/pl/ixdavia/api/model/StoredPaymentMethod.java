/*
 * Abstract base for saved payment methods, holding an id, a mask string and an image URL that
 * subclasses set through the protected constructor. Because equals compares exact runtime classes,
 * two different subclasses never compare equal, even when their inherited fields are identical.
 */
package pl.ixdavia.api.model;

import java.io.Serializable;
import java.util.Arrays;

import pl.ixdavia.api.ModelHelper;

public abstract class StoredPaymentMethod implements Serializable {
    protected final String id;
    protected final String mask;
    protected final String imageUrl;

    /**
     * Parameters come in mask, id, imageUrl order, which differs from the field declarations, and
     * subclasses must pass them in this order.
     */
    protected StoredPaymentMethod(String mask, String id, String imageUrl) {
        this.mask = mask;
        this.id = id;
        this.imageUrl = imageUrl;
    }

    public String getId() {
        return id;
    }

    public String getMask() {
        return mask;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        final StoredPaymentMethod that = (StoredPaymentMethod) object;

        return ModelHelper.equal(id, that.id) &&
                ModelHelper.equal(mask, that.mask) &&
                ModelHelper.equal(imageUrl, that.imageUrl);
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode starts at 1 and computes 31 times the running value plus each element's
        // hash, with a null field adding 0.
        return Arrays.hashCode(new Object[] {
                id,
                mask,
                imageUrl
        });
    }

    @Override
    public String toString() {
        return ModelHelper.toStringHelper(this)
                .add("id", id)
                .add("mask", mask)
                .add("imageUrl", imageUrl)
                .toString();
    }
}
