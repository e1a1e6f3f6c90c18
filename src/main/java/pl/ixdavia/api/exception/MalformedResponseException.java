package pl.ixdavia.api.exception;

/**
 * Thrown if the token response is malformed.
 */
public class MalformedResponseException extends TokenProviderException {
}
