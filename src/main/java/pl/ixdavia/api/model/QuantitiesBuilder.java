package pl.ixdavia.api.model;

import java.lang.reflect.UndeclaredThrowableException;

import pl.ixdavia.api.model.builder.OfferOutputBuilderFactory;

/** <p>Builder for {@link Quantities}.</p> */
public class QuantitiesBuilder implements Cloneable {
    //~ Instance fields ------------------------------------------------------------------------------------------------
    protected Integer available;
    protected Integer sold;
    protected QuantityType type;
    protected boolean isSetAvailable = false;
    protected boolean isSetType = false;
    protected boolean isSetSold = false;
    /**
     * Every with-method returns this field. clone() points the copy's own field at the copy, so
     * chains on a copy stay on the copy.
     */
    protected QuantitiesBuilder self = this;

    //~ Methods --------------------------------------------------------------------------------------------------------

    /**
     * <p>Setter for the field <code>available</code>.</p>
     *
     * @param aAvailable a {@link java.lang.Integer} object.
     * @return a {@link pl.ixdavia.api.model.QuantitiesBuilder} object.
     */
    public QuantitiesBuilder withAvailable(Integer aAvailable) {
        available = aAvailable;
        isSetAvailable = true;
        return self;
    }

    /**
     * <p>Setter for the field <code>type</code>.</p>
     *
     * @param aType a {@link pl.ixdavia.api.model.QuantityType} object.
     * @return a {@link pl.ixdavia.api.model.QuantitiesBuilder} object.
     */
    public QuantitiesBuilder withType(QuantityType aType) {
        type = aType;
        isSetType = true;
        return self;
    }

    /**
     * <p>Setter for the field <code>sold</code>.</p>
     *
     * @param aSold a {@link java.lang.Integer} object.
     * @return a {@link pl.ixdavia.api.model.QuantitiesBuilder} object.
     */
    public QuantitiesBuilder withSold(Integer aSold) {
        sold = aSold;
        isSetSold = true;
        return self;
    }

    /** {@inheritDoc} */
    @Override
    public Object clone() {
        try {
            QuantitiesBuilder copy = (QuantitiesBuilder) super.clone();
            // Without this, with-methods called on the copy would return the original, and later
            // chained calls would change it. The copy is shallow, so type is shared.
            copy.self = copy;
            return copy;
        } catch (CloneNotSupportedException e) {
            // Unreachable, because the class implements Cloneable. Rethrown unchecked so clone()
            // declares nothing.
            throw new InternalError(e.getMessage());
        }
    }

    /**
     * <p>Returns a copy of this builder.</p>
     *
     * @return a {@link pl.ixdavia.api.model.QuantitiesBuilder} object.
     */
    public QuantitiesBuilder but() {
        return (QuantitiesBuilder) clone();
    }

    /**
     * <p>Builds a new quantities object from the values set on this builder.</p>
     *
     * @return a {@link pl.ixdavia.api.model.Quantities} object.
     */
    public Quantities build() {

        try {
            // The isSet flags are not consulted here. Fields that were never set reach the factory
            // as null.
            Quantities built = OfferOutputBuilderFactory.createQuantities(available, type, sold);
            return built;
        } catch (final RuntimeException e) {
            throw e;
        } catch (final Throwable t) {
            throw new UndeclaredThrowableException(t);
        }
    }

    /**
     * <p>Copies values from the given prototype into this builder.</p>
     *
     * @param prototype a {@link pl.ixdavia.api.model.Quantities} object.
     * @return a {@link pl.ixdavia.api.model.QuantitiesBuilder} object.
     */
    public QuantitiesBuilder copy(Quantities prototype) {
        // A null prototype throws NullPointerException here. All three fields are copied and
        // marked set.
        withAvailable(prototype.getAvailable());
        withType(prototype.getType());
        withSold(prototype.getSold());
        return self;
    }
}
