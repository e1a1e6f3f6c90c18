package pl.ixdavia.api.method;

/**
 * Runs API methods asynchronously.
 */
public interface ApiExecutor {

    void execute(ObservableMethod method);
}
