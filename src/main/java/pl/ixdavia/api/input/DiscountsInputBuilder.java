/*
 * Assembles a DiscountsInput carrying a value, id and type. PaymentsInputBuilderFactory supplies
 * the instance, and build applies each field only when its flag was set by the matching
 * with-method. Calling withValue(0) therefore still sets 0, while never calling it leaves the
 * input untouched. but clones the builder for reuse.
 */
package pl.ixdavia.api.input;

import java.lang.reflect.UndeclaredThrowableException;

import pl.ixdavia.api.input.builder.PaymentsInputBuilderFactory;

public class DiscountsInputBuilder
    implements Cloneable {

    protected double value;
    protected boolean valueSet = false;
    protected String id;
    protected boolean idSet = false;
    protected String type;
    protected boolean typeSet = false;
    /**
     * Every with-method returns this reference, which clone rewrites to the copy so chains on a
     * clone stay on the clone.
     */
    protected DiscountsInputBuilder self = this;

    public DiscountsInputBuilder withValue(double aValue) {
        value = aValue;
        valueSet = true;
        return self;
    }

    public DiscountsInputBuilder withId(String aId) {
        id = aId;
        idSet = true;
        return self;
    }

    public DiscountsInputBuilder withType(String aType) {
        type = aType;
        typeSet = true;
        return self;
    }

    @Override
    public Object clone() {
        try {
            DiscountsInputBuilder copy = (DiscountsInputBuilder) super.clone();
            copy.self = copy;
            return copy;
        } catch (CloneNotSupportedException ex) {
            throw new InternalError(ex.getMessage());
        }
    }

    public DiscountsInputBuilder but() {
        return (DiscountsInputBuilder) clone();
    }

    public DiscountsInput build() {
        try {
            DiscountsInput discountsInput = PaymentsInputBuilderFactory.createDiscountsInput();
            if (valueSet) {
                discountsInput.setValue(value);
            }
            if (idSet) {
                discountsInput.setId(id);
            }
            if (typeSet) {
                discountsInput.setType(type);
            }
            return discountsInput;
        } catch (RuntimeException ex) {
            throw ex;
        } catch (Throwable ex) {
            throw new UndeclaredThrowableException(ex);
        }
    }
}
