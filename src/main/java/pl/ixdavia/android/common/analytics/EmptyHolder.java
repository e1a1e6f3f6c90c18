/*
 * Declares a final class with no fields, methods or constructors.
 */
package pl.ixdavia.android.common.analytics;

public final class EmptyHolder {

}
