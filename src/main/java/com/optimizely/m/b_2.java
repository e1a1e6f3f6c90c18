package com.optimizely.m;

/**
 * Told when the SDK could not start, with the reason.
 */
public interface b_2 {
    void hE(String message);
}
