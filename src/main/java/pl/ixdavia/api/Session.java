/*
 * Marker type with no members; ApiClient holds one as its optional session.
 */
package pl.ixdavia.api;

public interface Session {
}
