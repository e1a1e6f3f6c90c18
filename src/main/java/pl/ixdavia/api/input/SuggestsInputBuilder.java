/*
 * Collects a search string and a limit through chained with-calls and turns them into a
 * SuggestsInput through the suggestions factory. but() returns an independent copy, which lets you
 * build variants from a shared base.
 */
package pl.ixdavia.api.input;

import java.lang.reflect.UndeclaredThrowableException;

import pl.ixdavia.api.input.builder.SuggestionsInputBuilderFactory;

public class SuggestsInputBuilder implements Cloneable {
	
	protected String searchString;
	protected int limit;
	
	protected boolean limitSet = false;
	protected boolean searchStringSet = false;
	/**
	 * Every with-method returns this field. clone() points it at the copy, so chaining on a copy
	 * never changes the original.
	 */
	protected SuggestsInputBuilder self = this;
	
	public SuggestsInputBuilder withLimit(int limit) {
		this.limit = limit;
		this.limitSet = true;
		return this.self;
	}
	
	public SuggestsInputBuilder withSearchString(String searchString) {
		this.searchString = searchString;
		this.searchStringSet = true;
		return this.self;
	}
	
	@Override
	public Object clone() {
		try {
			SuggestsInputBuilder copy = (SuggestsInputBuilder) super.clone();
			copy.self = copy;
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.getMessage());
		}
	}

	public SuggestsInputBuilder but() {
		return (SuggestsInputBuilder) clone();
	}

    /**
     * Builds the input from the search string and limit.
     * 
     * @return the built input
     */
    public SuggestsInput build() {
        try {
            SuggestsInput result;   
            // The set flags are not checked here: an unset limit is passed as 0 and an unset
            // search string as null.
            result = SuggestionsInputBuilderFactory.createSuggestsInput(searchString, limit);
            return result;
        } catch (RuntimeException e) {
            throw(e);
        } catch (Throwable e) {
            throw (new UndeclaredThrowableException(e));
        }
    }

}
