/*
 * Int constants for where a container is opened from: saved storage or the network.
 */
package com.google.tagmanager;

public final class OpenType {
    public static final int TYPE_NETWORK = 2;
    public static final int TYPE_SAVED = 1;
    private static final int[] VALUES = {TYPE_SAVED, TYPE_NETWORK};

    protected OpenType() {
    }
}
