package pl.ixdavia.api.input;

import java.lang.reflect.UndeclaredThrowableException;

import pl.ixdavia.api.input.builder.CategoriesInputBuilderFactory;

/**
 * Builder for <code>CategoriesInput</code>.
 * This class helps to avoid problems with null and empty values.
 * <p/>
 */
public class CategoriesInputBuilder implements Cloneable {

    protected String parentCategory;
    /**
     * Written by withParentCategory but never read by build().
     */
    protected boolean isSetParentCategory = false;
    /**
     * Fluent methods return self. clone() repoints it so chains on a copy return the copy.
     */
    protected CategoriesInputBuilder self = this;

    /**
     * Setup parentCategory field.
     * 
     * @param parentCategory the category where you search
     * @return builder object with parentCategory set.
     * @see pl.ixdavia.api.input.CategoriesInput#getParentCategory()
     */
    public CategoriesInputBuilder withParentCategory(String parentCategory) {
        this.parentCategory = parentCategory;
        isSetParentCategory = true;
        return self;
    }

    @Override
    public Object clone() {
        try {
            // A shallow copy is enough because the only value field is a String.
            CategoriesInputBuilder copy = (CategoriesInputBuilder) super.clone();
            copy.self = copy;
            return copy;
        } catch (CloneNotSupportedException ex) {
            // Unreachable because this class implements Cloneable.
            throw new InternalError(ex.getMessage());
        }
    }

    /**
     * Returns a copy of this builder, to continue work.
     * 
     * @return identical builder, that can be used to continue work.
     */
    public CategoriesInputBuilder but() {
        return (CategoriesInputBuilder) clone();
    }

    /**
     * Build CategoriesInput with data set in builder.
     * 
     * @return <code>CategoriesInput</code> built using information from
     *         builder.
     */
    public CategoriesInput build() {
        try {
            // An unset parentCategory is passed as null, the same as an explicit
            // withParentCategory(null).
            return CategoriesInputBuilderFactory.createCategoriesInput(this.parentCategory);
        } catch (RuntimeException e) {
            // Runtime exceptions propagate unchanged, and checked ones are wrapped below.
            throw e;
        } catch (Throwable e) {
            throw new UndeclaredThrowableException(e);
        }
    }

}
