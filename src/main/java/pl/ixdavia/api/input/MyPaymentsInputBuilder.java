/*
 * Gathers a start time, offset and limit and creates a MyPaymentsInput through
 * PaymentDetailsInputBuilderFactory. All three values go straight to the factory, with no setters,
 * so any value not supplied arrives as 0.
 */
package pl.ixdavia.api.input;

import java.lang.reflect.UndeclaredThrowableException;

import pl.ixdavia.api.input.builder.PaymentDetailsInputBuilderFactory;

public class MyPaymentsInputBuilder
    implements Cloneable {

    protected long timeFrom;
    protected boolean timeFromSet = false;
    protected int offset;
    protected boolean offsetSet = false;
    protected int limit;
    protected boolean limitSet = false;
    protected MyPaymentsInputBuilder self = this;

    public MyPaymentsInputBuilder withTimeFrom(long aTimeFrom) {
        timeFrom = aTimeFrom;
        timeFromSet = true;
        return self;
    }

    public MyPaymentsInputBuilder withOffset(int aOffset) {
        offset = aOffset;
        offsetSet = true;
        return self;
    }

    public MyPaymentsInputBuilder withLimit(int aLimit) {
        limit = aLimit;
        limitSet = true;
        return self;
    }

    @Override
    public Object clone() {
        try {
            MyPaymentsInputBuilder copy = (MyPaymentsInputBuilder) super.clone();
            // The copy gets its own self, so chaining continues on the copy.
            copy.self = copy;
            return copy;
        } catch (CloneNotSupportedException ex) {
            throw new InternalError(ex.getMessage());
        }
    }

    public MyPaymentsInputBuilder but() {
        return (MyPaymentsInputBuilder) clone();
    }

    public MyPaymentsInput build() {
        try {
            // Argument order is timeFrom, limit, offset, not field order; a builder given only
            // withLimit(10) makes the call (0, 10, 0).
            MyPaymentsInput myPaymentsInput = PaymentDetailsInputBuilderFactory.createMyPaymentsInput(timeFrom, limit, offset);
            return myPaymentsInput;
        } catch (RuntimeException ex) {
            throw ex;
        } catch (Throwable ex) {
            throw new UndeclaredThrowableException(ex);
        }
    }
}
