package com.google.tagmanager;

/**
 * Ways in which a container refresh can fail (Tag Manager's Container.RefreshFailure), as int
 * codes. It is not meant to be instantiated outside the package or subclasses.
 */
public final class ResultCode {
    public static final int SERVER_ERROR = 5;
    public static final int NETWORK_ERROR = 4;
    public static final int NO_SAVED_CONTAINER = 1;
    public static final int UNKNOWN_ERROR = 6;
    public static final int NO_NETWORK = 3;
    public static final int IO_ERROR = 2;
    private static final int[] VALUES = {NO_SAVED_CONTAINER, IO_ERROR, NO_NETWORK, NETWORK_ERROR, SERVER_ERROR, UNKNOWN_ERROR};

    protected ResultCode() {
    }
}
