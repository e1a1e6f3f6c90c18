/*
 * Unchecked exception, carrying a message, for module initialization failures.
 */
package pl.ixdavia.routing.exception;

public final class ModuleInitException extends RuntimeException {

    public ModuleInitException(final String message) {
        super(message);
    }

}
