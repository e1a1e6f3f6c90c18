package pl.ixdavia.api.input;

import java.lang.reflect.UndeclaredThrowableException;

import pl.ixdavia.api.input.builder.UpdatesInputBuilderFactory;

/**
 * Builds instances of UpdatesStatusInput.
 */
public class UpdatesStatusInputBuilder implements Cloneable {

    protected boolean appVersionSet = false;
    protected boolean osNameSet = false;
        protected String appVersion;
        protected String osName;
        /**
         * Setters return self; clone repoints it so chaining on a copy stays on that copy.
         */
        protected UpdatesStatusInputBuilder self = this;

        /**
     * Sets the value that will be assigned to the appVersion property.
     
     */
    public UpdatesStatusInputBuilder withAppVersion(String  appVersion) {
        this.appVersion = appVersion;
        this.appVersionSet = true;
        return self;
    }
        /**
     * Sets the value that will be assigned to the osName property.
     
     */
    public UpdatesStatusInputBuilder withOsName(String  osName) {
        this.osName = osName;
        this.osNameSet = true;
        return self;
    }
    

    /**
     * Constructs a cloned UpdatesStatusInputBuilder.
     * 
     * @return a cloned instance of this builder
     */
    @Override
    public Object clone() {
        try {
            UpdatesStatusInputBuilder copy = ((UpdatesStatusInputBuilder) super.clone());
            // super.clone leaves self pointing at the original, so it is reset to the copy here.
            copy.self = copy;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.getMessage());
        }
    }

    /**
     * Returns a clone of this builder.
     * 
     * @return a clone of this builder
     */
    public UpdatesStatusInputBuilder but() {
        // The copy can be changed without affecting this builder, since both fields are Strings.
        return ((UpdatesStatusInputBuilder) clone());
    }

    /**
     * Builds the input from the app version and OS name.
     * 
     * @return the built input
     */
    public UpdatesStatusInput build() {
        try {
            UpdatesStatusInput result;   
            // Both values go to the factory as they stand; a property never set arrives as null.
            result = UpdatesInputBuilderFactory.createUpdatesStatusInput(appVersion, osName);
            return result;
        } catch (RuntimeException e) {
            throw(e);
        } catch (Throwable e) {
            throw (new UndeclaredThrowableException(e));
        }
    }
}
