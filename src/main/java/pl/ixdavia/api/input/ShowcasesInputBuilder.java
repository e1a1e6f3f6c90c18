package pl.ixdavia.api.input;

import java.lang.reflect.UndeclaredThrowableException;

import pl.ixdavia.api.input.builder.InternalInputBuilderFactory;

/**
 * Builds instances of ShowcasesInput.
 */
public class ShowcasesInputBuilder implements Cloneable {

    /**
     * Each *Set flag records whether its with-method was called, so build can tell an explicit 0
     * or null from a property never set.
     */
    protected boolean heightSet = false;
    protected boolean osSet = false;
    protected boolean limitSet = false;
    protected boolean widthSet = false;
        protected int height;
        protected String os;
        protected int limit;
        protected int width;
        /**
         * Setters return self rather than this so that a clone, whose self is repointed, keeps
         * chained calls on the copy.
         */
        protected ShowcasesInputBuilder self = this;

        /**
     * Sets the value that will be assigned to the height property.
     
     */
    public ShowcasesInputBuilder withHeight(int  height) {
        this.height = height;
        this.heightSet = true;
        return self;
    }
        /**
     * Sets the value that will be assigned to the os property.
     
     */
    public ShowcasesInputBuilder withOs(String  os) {
        this.os = os;
        this.osSet = true;
        return self;
    }
        /**
     * Sets the value that will be assigned to the limit property.
     
     */
    public ShowcasesInputBuilder withLimit(int  limit) {
        this.limit = limit;
        this.limitSet = true;
        return self;
    }
        /**
     * Sets the value that will be assigned to the width property.
     
     */
    public ShowcasesInputBuilder withWidth(int  width) {
        this.width = width;
        this.widthSet = true;
        return self;
    }
    

    /**
     * Constructs a cloned ShowcasesInputBuilder.
     * 
     * @return a cloned instance of this builder
     */
    @Override
    public Object clone() {
        try {
            ShowcasesInputBuilder copy = ((ShowcasesInputBuilder) super.clone());
            // super.clone copies self as is, still pointing at the original; without this, chained
            // setters on the copy would write into the original.
            copy.self = copy;
            return copy;
        } catch (CloneNotSupportedException e) {
            // Not expected while this class implements Cloneable.
            throw new InternalError(e.getMessage());
        }
    }

    /**
     * Returns a clone of this builder.
     * 
     * @return a clone of this builder
     */
    public ShowcasesInputBuilder but() {
        // The copy is shallow, but every field is a primitive or a String, so changing it leaves
        // this builder untouched.
        return ((ShowcasesInputBuilder) clone());
    }

    /**
     * Builds the input, applying only the properties that were set.
     * 
     * @return the built input
     */
    public ShowcasesInput build() {
        try {
            ShowcasesInput result;   
            result = InternalInputBuilderFactory.createShowcasesInput();
            // Only properties whose flag is set are applied; the rest keep whatever the
            // factory-made instance holds.
            if (heightSet) {
                result.setHeight(height);
            }
            if (osSet) {
                result.setOs(os);
            }
            if (limitSet) {
                result.setLimit(limit);
            }
            if (widthSet) {
                result.setWidth(width);
            }
            return result;
        } catch (RuntimeException e) {
            throw(e);
        } catch (Throwable e) {
            throw (new UndeclaredThrowableException(e));
        }
    }
}
