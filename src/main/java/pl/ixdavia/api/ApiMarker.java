package pl.ixdavia.api;

/**
 * Marker interface.
 */
public interface ApiMarker extends ErrorLog {
}
