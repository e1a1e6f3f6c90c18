/*
 * Unchecked exception, carrying a message, for an invalid module state.
 */
package pl.ixdavia.routing.exception;

public final class ModuleStateException extends RuntimeException {

    public ModuleStateException(final String message) {
        super(message);
    }

}
