package com.optimizely;

/**
 * How the SDK runs: NORMAL applies experiments and records goals, EDIT talks to the editor
 * socket, PREVIEW lets a tester force variations on the device.
 */
public enum OptimizelyMode {
    NORMAL,
    EDIT,
    PREVIEW
}
