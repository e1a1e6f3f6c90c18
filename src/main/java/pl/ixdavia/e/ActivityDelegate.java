package pl.ixdavia.e;

/**
 * The older screens' activity helper as the category results pages see it (the helper of
 * pl.ixdavia.helper is one): they close its menu once a page has been used.
 */
public interface ActivityDelegate {

    void hideMenu();
}
