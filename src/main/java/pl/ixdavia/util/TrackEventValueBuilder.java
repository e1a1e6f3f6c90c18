/*
 * Holds a package-visible showcaseType that TrackEventValueForShowcase's constructor reads.
 */
package pl.ixdavia.util;

public final class TrackEventValueBuilder {
    String showcaseType;
}
