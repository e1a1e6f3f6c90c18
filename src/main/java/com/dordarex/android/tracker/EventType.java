package com.dordarex.android.tracker;

/**
 * Event Type.
 */
public enum EventType {
    /**
     * HIT events come from hitBuilder, SCREEN from screenBuilder.
     */
    HIT,
    SCREEN,
}
