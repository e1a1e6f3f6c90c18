package pl.ixdavia.api;

/**
 * Receives the API's failed responses.
 */
public interface ErrorLog {
}
