package pl.ixdavia.api.input;

import java.lang.reflect.UndeclaredThrowableException;

import pl.ixdavia.api.input.builder.BargainsInputBuilderFactory;

/**
 * Builder for <code>BargainsInput</code>.
 * This class helps to avoid problems with null and empty values.
 * <p/>
 */
public class BargainsInputBuilder implements Cloneable {

    /**
     * Copied only shallowly by clone(), so copies share this array.
     */
    protected String[] categories;
    protected Boolean dailyOffers;
    protected int limit;
    /**
     * The isSet flags are written but never read by build().
     */
    protected boolean isSetDailyOffers = false;
    protected boolean isSetLimit = false;
    protected boolean isSetCategories = false;
    /**
     * Fluent methods return self. clone() repoints it so that a copy's calls return the copy.
     */
    protected BargainsInputBuilder self = this;

    /**
     * Setup dailyOffers field.
     * 
     * @param dailyOffers
     * @return builder object with dailyOffers set.
     */
    public BargainsInputBuilder withDailyOffers(Boolean dailyOffers) {
        this.dailyOffers = dailyOffers;
        isSetDailyOffers = true;
        return self;
    }

    /**
     * Setup limit for number of products. Limit will result in building input.
     * 
     * @param limit
     * @return builder object with limit set.
     */
    public BargainsInputBuilder withLimit(int limit) {
        this.limit = limit;
        isSetLimit = true;
        return self;
    }

    /**
     * Setup categories. Categories will result in building input.
     * 
     * @param categories
     * @return builder object with categories set.
     */
    public BargainsInputBuilder withCategories(String[] categories) {
        this.categories = categories;
        isSetCategories = true;
        return self;
    }

    @Override
    public Object clone() {
        try {
            // Object.clone copies fields shallowly, so arrays stay shared.
            BargainsInputBuilder copy = (BargainsInputBuilder) super.clone();
            copy.self = copy;
            return copy;
        } catch (CloneNotSupportedException ex) {
            // Cannot happen because this class implements Cloneable.
            throw new InternalError(ex.getMessage());
        }
    }

    /**
     * Returns a copy of this builder, to continue work.
     * 
     * @return identical builder, that can be used to continue work.
     */
    public BargainsInputBuilder but() {
        return (BargainsInputBuilder) clone();
    }

    /**
     * Build BargainsInput with data set in builder.
     * 
     * @return <code>BargainsInput</code> built using information from builder.
     */
    public BargainsInput build() {
        try {
            // Every field is passed whether or not it was set, so an unset limit arrives as 0 and
            // unset categories and dailyOffers arrive as null.
            return BargainsInputBuilderFactory.createBargainsInput(this.categories, this.limit, this.dailyOffers);
        } catch (RuntimeException e) {
            // Runtime exceptions pass through unchanged, and any checked exception is wrapped
            // below.
            throw e;
        } catch (Throwable e) {
            throw new UndeclaredThrowableException(e);
        }
    }

}
