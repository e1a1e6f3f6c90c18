package pl.ixdavia.helper;

/**
 * Tells that the data of a search (its categories and results) is ready.
 */
public final class SearchDataEvent {
}
