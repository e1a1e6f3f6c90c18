/*
 * Empty body object; ConfirmRegistrationInput creates a new one on each call.
 */
package pl.ixdavia.api.registration.input;

public class Confirmation {
}
