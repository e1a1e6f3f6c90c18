/*
 * Prepares one FilterInput from an id plus an optional range and an optional list of values. The
 * id is handed to ListingInputBuilderFactory at creation, and range and values are set afterwards
 * only if supplied.
 */
package pl.ixdavia.api.input;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.List;

import pl.ixdavia.api.input.builder.ListingInputBuilderFactory;

public class FilterInputBuilder
    implements Cloneable {

    protected Range range;
    protected boolean rangeSet = false;
    protected String id;
    protected boolean idSet = false;
    /**
     * Held by reference, not copied; a builder cloned with but shares the same list, so mutating
     * it after cloning affects both builders.
     */
    protected List<String> values;
    protected boolean valuesSet = false;
    protected FilterInputBuilder self = this;

    public FilterInputBuilder withRange(Range aRange) {
        range = aRange;
        rangeSet = true;
        return self;
    }

    public FilterInputBuilder withId(String aId) {
        id = aId;
        idSet = true;
        return self;
    }

    public FilterInputBuilder withValues(List<String> aValues) {
        values = aValues;
        valuesSet = true;
        return self;
    }

    @Override
    public Object clone() {
        try {
            FilterInputBuilder copy = (FilterInputBuilder) super.clone();
            copy.self = copy;
            return copy;
        } catch (CloneNotSupportedException ex) {
            throw new InternalError(ex.getMessage());
        }
    }

    public FilterInputBuilder but() {
        return (FilterInputBuilder) clone();
    }

    public FilterInput build() {
        try {
            // id is passed even when withId was never called, in which case it is null.
            FilterInput filterInput = ListingInputBuilderFactory.createFilterInput(id);
            // Flags, not null checks, decide what is applied, so withRange(null) still calls
            // setRange(null).
            if (rangeSet) {
                filterInput.setRange(range);
            }
            if (valuesSet) {
                filterInput.setValues(values);
            }
            return filterInput;
        } catch (RuntimeException ex) {
            throw ex;
        } catch (Throwable ex) {
            throw new UndeclaredThrowableException(ex);
        }
    }
}
