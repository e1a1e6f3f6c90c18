/*
 * Unchecked exception offering the four usual RuntimeException constructors, so it can carry a
 * message, a cause, both or neither.
 */
package pl.ixdavia.api.exception;

public class BuildConfigurationException extends RuntimeException {

    public BuildConfigurationException() {
    }

    public BuildConfigurationException(String message) {
        super(message);
    }

    public BuildConfigurationException(String message, Throwable cause) {
        super(message, cause);
    }

    public BuildConfigurationException(Throwable cause) {
        super(cause);
    }
}
