package pl.ixdavia.common.exception;

/**
 * An error that a service answered with.
 */
public class ServiceError {
}
