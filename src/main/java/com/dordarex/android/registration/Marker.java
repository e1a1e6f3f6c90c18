/*
 * Empty final class with no members, carrying neither state nor behaviour.
 */
package com.dordarex.android.registration;

public final class Marker {
}
