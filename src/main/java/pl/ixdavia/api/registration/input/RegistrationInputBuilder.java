/*
 * Collects registration values through chained with-methods, then build turns them into a
 * RegistrationInput by passing them to RegistrationInputBuilderFactory. Each with-method stores
 * its value, marks the matching isSet flag and returns self, so calls can come in any order and be
 * repeated, with the last value winning. Values never set reach the factory as null. but copies
 * the builder, so one base configuration can produce several inputs.
 */
package pl.ixdavia.api.registration.input;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.Date;

import pl.ixdavia.api.registration.input.builder.RegistrationInputBuilderFactory;

public class RegistrationInputBuilder implements Cloneable {

    /**
     * Each value field is paired with an isSet flag that turns true once the matching with-method
     * has run, even when the value passed is null.
     */
    protected Date value$birthDate$java$util$Date;
    protected boolean isSet$birthDate$java$util$Date = (false);
    protected String value$password$java$lang$String;
    protected boolean isSet$password$java$lang$String = (false);
    protected String value$registrationCountryCode$java$lang$String;
    protected boolean isSet$registrationCountryCode$java$lang$String = (false);
    protected Boolean value$juniorStatusConfirmed$java$lang$Boolean;
    protected boolean isSet$juniorStatusConfirmed$java$lang$Boolean = (false);
    protected String value$email$java$lang$String;
    protected boolean isSet$email$java$lang$String = (false);
    /**
     * Every with-method returns this field; clone repoints it at the copy so chained calls on a
     * clone never modify the original.
     */
    protected RegistrationInputBuilder self = this;

    public RegistrationInputBuilder withBirthDate(Date value$birthDate$java$util$Date) {
        this.value$birthDate$java$util$Date = value$birthDate$java$util$Date;
        this.isSet$birthDate$java$util$Date = true;
        return this.self;
    }

    public RegistrationInputBuilder withPassword(String value$password$java$lang$String) {
        this.value$password$java$lang$String = value$password$java$lang$String;
        this.isSet$password$java$lang$String = true;
        return this.self;
    }

    public RegistrationInputBuilder withRegistrationCountryCode(String value$registrationCountryCode$java$lang$String) {
        this.value$registrationCountryCode$java$lang$String = value$registrationCountryCode$java$lang$String;
        this.isSet$registrationCountryCode$java$lang$String = true;
        return this.self;
    }

    public RegistrationInputBuilder withJuniorStatusConfirmed(Boolean value$juniorStatusConfirmed$java$lang$Boolean) {
        this.value$juniorStatusConfirmed$java$lang$Boolean = value$juniorStatusConfirmed$java$lang$Boolean;
        this.isSet$juniorStatusConfirmed$java$lang$Boolean = true;
        return this.self;
    }

    public RegistrationInputBuilder withEmail(String value$email$java$lang$String) {
        this.value$email$java$lang$String = value$email$java$lang$String;
        this.isSet$email$java$lang$String = true;
        return this.self;
    }

    @Override
    public Object clone() {
        try {
            // Object.clone copies fields shallowly, so the copy shares the same Date object as
            // this builder.
            RegistrationInputBuilder copy = (RegistrationInputBuilder) super.clone();
            copy.self = copy;
            return copy;
        } catch (CloneNotSupportedException ex) {
            // Cannot happen while the class implements Cloneable; the catch is there only because
            // CloneNotSupportedException is checked.
            throw new InternalError(ex.getMessage());
        }
    }

    /**
     * Convenience method to allow you to reuse the builder with {@link #withEmail(String)},
     * {@link #withPassword(String)}, {@link #withBirthDate(Date)}, {@link #withRegistrationCountryCode(String)} and
     * {@link #withJuniorStatusConfirmed(Boolean)} after creation of the first instance of {@link RegistrationInput}.
     *
     * @return a clone of this instance.
     */
    public RegistrationInputBuilder but() {
        return (RegistrationInputBuilder) clone();
    }

    /**
     * Creates instances of {@link RegistrationInput} using the provided values.
     *
     * @return a new instance of {@link RegistrationInput}.
     */
    public RegistrationInput build() {
        try {
            // Arguments go in the factory's order (email, password, birth date, country code,
            // junior flag), which differs from the field declaration order, so keep them aligned
            // if either side changes.
            RegistrationInput value = RegistrationInputBuilderFactory.createRegistrationInput(value$email$java$lang$String, value$password$java$lang$String, value$birthDate$java$util$Date, value$registrationCountryCode$java$lang$String, value$juniorStatusConfirmed$java$lang$Boolean);
            return value;
        } catch (RuntimeException ex) {
            // Unchecked exceptions from the factory pass through unchanged.
            throw ex;
        } catch (Throwable ex) {
            // Checked exceptions and errors alike are wrapped, so build declares no throws clause.
            throw new UndeclaredThrowableException(ex);
        }
    }

}
