/*
 * Gathers a RegistrationInput and a list of FieldToVerify values through chained with-methods,
 * then build hands both to RegistrationInputBuilderFactory.createVerifyRegistrationInput. Setters
 * overwrite earlier values, unset values arrive as null, and but returns a copy for producing
 * variants.
 */
package pl.ixdavia.api.registration.input;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.List;

import pl.ixdavia.api.registration.input.builder.RegistrationInputBuilderFactory;

public class VerifyRegistrationInputBuilder implements Cloneable {

    /**
     * Stores the caller's list reference as given, so later changes to that list are seen by this
     * builder and its clones.
     */
    protected List<VerifyRegistrationInput.FieldToVerify> value$fieldsToVerify$java$util$List;
    protected boolean isSet$fieldsToVerify$java$util$List = (false);
    protected RegistrationInput value$registrationInput$pl$allegro$api$registration$input$RegistrationInput;
    protected boolean isSet$registrationInput$pl$allegro$api$registration$input$RegistrationInput = (false);
    /**
     * Each with-method returns this field; clone resets it on the copy so chained calls target the
     * copy.
     */
    protected VerifyRegistrationInputBuilder self = this;

    public VerifyRegistrationInputBuilder withFieldsToVerify(List<VerifyRegistrationInput.FieldToVerify> value$fieldsToVerify$java$util$List) {
        this.value$fieldsToVerify$java$util$List = value$fieldsToVerify$java$util$List;
        this.isSet$fieldsToVerify$java$util$List = true;
        return this.self;
    }

    public VerifyRegistrationInputBuilder withRegistrationInput(RegistrationInput value$registrationInput$pl$allegro$api$registration$input$RegistrationInput) {
        this.value$registrationInput$pl$allegro$api$registration$input$RegistrationInput = value$registrationInput$pl$allegro$api$registration$input$RegistrationInput;
        this.isSet$registrationInput$pl$allegro$api$registration$input$RegistrationInput = true;
        return this.self;
    }

    @Override
    public Object clone() {
        try {
            // The clone shares the same list and RegistrationInput objects with this builder, so
            // changing the list affects both.
            VerifyRegistrationInputBuilder copy = (VerifyRegistrationInputBuilder) super.clone();
            copy.self = copy;
            return copy;
        } catch (CloneNotSupportedException ex) {
            // Not expected while the class implements Cloneable; the catch satisfies the
            // checked-exception rule.
            throw new InternalError(ex.getMessage());
        }
    }

    /**
     * Convenience method to allow you to reuse the builder with {@link #withFieldsToVerify(List)} and
     * {@link #withRegistrationInput(RegistrationInput)} after creation of the first instance of
     * {@link VerifyRegistrationInput}.
     *
     * @return a clone of this instance.
     */
    public VerifyRegistrationInputBuilder but() {
        return (VerifyRegistrationInputBuilder) clone();
    }

    /**
     * Creates instances of {@link VerifyRegistrationInput} using the provided values.
     *
     * @return a new instance of {@link VerifyRegistrationInput}.
     */
    public VerifyRegistrationInput build() {
        try {
            // Passes the registration input first and the field list second, the reverse of the
            // with-method declaration order.
            VerifyRegistrationInput value = RegistrationInputBuilderFactory.createVerifyRegistrationInput(value$registrationInput$pl$allegro$api$registration$input$RegistrationInput, value$fieldsToVerify$java$util$List);
            return value;
        } catch (RuntimeException ex) {
            throw ex;
        } catch (Throwable ex) {
            // Non-runtime throwables are wrapped in UndeclaredThrowableException so build needs no
            // throws clause; runtime exceptions are rethrown untouched.
            throw new UndeclaredThrowableException(ex);
        }
    }

}
