/*
 * Package-private final class that declares no members.
 */
package pl.ixdavia.android.buyers.home.analytics;

final class AnalyticsConstants {
}
