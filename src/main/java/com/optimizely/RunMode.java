package com.optimizely;

/**
 * The running mode as {@link Client#getMode()} reports it; one constant per {@link OptimizelyMode}.
 */
public enum RunMode {
    NORMAL,
    EDIT,
    PREVIEW
}
