/*
 * Collects address values (zip code, country code, county, address line and city) through chained
 * with-methods and builds a Residence by passing them to
 * RegistrationInputBuilderFactory.createResidence. Each with-method stores the value, sets its
 * isSet flag and returns self, so repeated calls overwrite earlier values. Unset values reach the
 * factory as null, and but yields a separate copy for reuse.
 */
package pl.ixdavia.api.registration.input;

import java.lang.reflect.UndeclaredThrowableException;

import pl.ixdavia.api.registration.input.builder.RegistrationInputBuilderFactory;

public class ResidenceBuilder implements Cloneable {

    /**
     * Each value has a paired flag that its with-method sets to true, whether or not the value
     * passed is null.
     */
    protected String value$zipCode$java$lang$String;
    protected boolean isSet$zipCode$java$lang$String = (false);
    protected String value$countryCode$java$lang$String;
    protected boolean isSet$countryCode$java$lang$String = (false);
    protected String value$county$java$lang$String;
    protected boolean isSet$county$java$lang$String = (false);
    protected String value$addressLine$java$lang$String;
    protected boolean isSet$addressLine$java$lang$String = (false);
    protected String value$city$java$lang$String;
    protected boolean isSet$city$java$lang$String = (false);
    /**
     * Every with-method returns this field; clone points the copy's field at the copy so chains on
     * the copy stay on it.
     */
    protected ResidenceBuilder self = this;


    public ResidenceBuilder withZipCode(String value$zipCode$java$lang$String) {
        this.value$zipCode$java$lang$String = value$zipCode$java$lang$String;
        this.isSet$zipCode$java$lang$String = true;
        return this.self;
    }


    public ResidenceBuilder withCountryCode(String value$countryCode$java$lang$String) {
        this.value$countryCode$java$lang$String = value$countryCode$java$lang$String;
        this.isSet$countryCode$java$lang$String = true;
        return this.self;
    }


    public ResidenceBuilder withCounty(String value$county$java$lang$String) {
        this.value$county$java$lang$String = value$county$java$lang$String;
        this.isSet$county$java$lang$String = true;
        return this.self;
    }


    public ResidenceBuilder withAddressLine(String value$addressLine$java$lang$String) {
        this.value$addressLine$java$lang$String = value$addressLine$java$lang$String;
        this.isSet$addressLine$java$lang$String = true;
        return this.self;
    }


    public ResidenceBuilder withCity(String value$city$java$lang$String) {
        this.value$city$java$lang$String = value$city$java$lang$String;
        this.isSet$city$java$lang$String = true;
        return this.self;
    }


    @Override
    public Object clone() {
        try {
            // The shallow copy shares the String references, which is enough here because strings
            // are immutable.
            ResidenceBuilder copy = (ResidenceBuilder) super.clone();
            copy.self = copy;
            return copy;
        } catch (CloneNotSupportedException ex) {
            // Unreachable while the class implements Cloneable; present because the checked
            // exception must be handled.
            throw new InternalError(ex.getMessage());
        }
    }

    /**
     * Convenience method to allow you to reuse the builder with {@link #withZipCode(String)},
     * {@link #withCountryCode(String)}, {@link #withCounty(String)}, {@link #withAddressLine(String)} and
     * {@link #withCity(String)} after creation of the first instance of {@link Residence}.
     *
     * @return a clone of this instance.
     */

    public ResidenceBuilder but() {
        return (ResidenceBuilder) clone();
    }

    /**
     * Creates instances of {@link Residence} using the provided values.
     *
     * @return a new instance of {@link Residence}.
     */

    public pl.ixdavia.api.registration.input.Residence build() {
        try {
            // The factory takes country code, zip code, city, address line and county in that
            // order, unlike the field order. Because all are Strings, a mismatch here would swap
            // address parts without a compile error.
            Residence value = RegistrationInputBuilderFactory.createResidence(value$countryCode$java$lang$String, value$zipCode$java$lang$String, value$city$java$lang$String, value$addressLine$java$lang$String, value$county$java$lang$String);
            return value;
        } catch (RuntimeException ex) {
            throw ex;
        } catch (Throwable ex) {
            // Checked exceptions and errors are wrapped in UndeclaredThrowableException; runtime
            // exceptions above are rethrown as they are.
            throw new UndeclaredThrowableException(ex);
        }
    }

}
