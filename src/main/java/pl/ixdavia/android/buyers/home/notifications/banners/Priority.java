/*
 * Declaration order sets the sort order: enum compareTo uses ordinals, so HIGH sorts before
 * MEDIUM.
 */
package pl.ixdavia.android.buyers.home.notifications.banners;

public enum Priority {
    HIGH,
    MEDIUM
}
