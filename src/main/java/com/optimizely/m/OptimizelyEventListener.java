package com.optimizely.m;

/**
 * Told when the SDK could not start, with the reason.
 */
public interface OptimizelyEventListener {
    void onOptimizelyFailedToStart(String message);
}
