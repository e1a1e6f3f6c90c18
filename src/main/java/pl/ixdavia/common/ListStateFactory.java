package pl.ixdavia.common;

/**
 * Makes the views that show a list's states (loading, empty, error).
 */
public interface ListStateFactory {
}
