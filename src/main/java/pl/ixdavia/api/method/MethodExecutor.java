package pl.ixdavia.api.method;

/**
 * Runs API methods asynchronously.
 */
public interface MethodExecutor extends ApiExecutor {
}
