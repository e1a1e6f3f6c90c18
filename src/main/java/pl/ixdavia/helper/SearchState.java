package pl.ixdavia.helper;

/**
 * The search that a screen was opened from: its phrase, or null.
 */
public final class SearchState {

    private final String query;

    public SearchState(final String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }
}
