/*
 * Public final class that declares no members or constructors.
 */
package pl.ixdavia.android.buyers.home.analytics;

public final class AnalyticsEvents {
}
