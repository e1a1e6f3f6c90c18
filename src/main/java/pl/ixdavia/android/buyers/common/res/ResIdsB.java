/*
 * Holds two int resource identifier constants, each a compile-time constant.
 */
package pl.ixdavia.android.buyers.common.res;

public final class ResIdsB {
    public static final int resIdFirst = 2131427331;
    public static final int resIdSecond = 2131427332;
}
