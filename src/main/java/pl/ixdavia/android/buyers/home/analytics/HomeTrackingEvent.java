package pl.ixdavia.android.buyers.home.analytics;

/**
 * Events of the home screen's offer lists; the name is the tracked category.
 */
public enum HomeTrackingEvent {
    SHOW_ITEM
}
