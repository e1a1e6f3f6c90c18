/*
 * Declares an empty final class with no members.
 */
package com.dordarex.android.registration.tracking;

public final class TrackingUtils {
}
