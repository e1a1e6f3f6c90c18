package pl.ixdavia.api.method;

import pl.ixdavia.api.Session;

import retrofit.RestAdapter;

/**
 * Retrofit log sink that drops every message. It is installed only when the configuration has a
 * session.
 */
final class LogAdapter implements RestAdapter.Log {
    /**
     * pl.ixdavia.api.method.ApiClient that using Log Adapter.
     */
    final ApiClient client;
    /**
     * {@link pl.ixdavia.api.Session} that can be used to log.
     */
    final Session logger;

    /**
     * Creates new LogAdapter.
     *
     * @param client      client using this adapter.
     * @param session     represents api session.
     */
    LogAdapter(final ApiClient client,final Session session) {
        this.client = client;
        this.logger = session;
    }

    @Override
    public final void log(final String s) {
        // Log messages are discarded.
    }
}
