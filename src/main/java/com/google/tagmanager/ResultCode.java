package com.google.tagmanager;

/**
 * Holder of int code constants. It is not meant to be instantiated outside the package or
 * subclasses.
 */
public final class ResultCode {
    public static final int CODE_FIVE = 5;
    public static final int CODE_FOUR = 4;
    public static final int CODE_ONE = 1;
    public static final int CODE_SIX = 6;
    public static final int CODE_THREE = 3;
    public static final int CODE_TWO = 2;
    private static final int[] VALUES = {CODE_ONE, CODE_TWO, CODE_THREE, CODE_FOUR, CODE_FIVE, CODE_SIX};

    protected ResultCode() {
    }
}
