/*
 * Holds a single int resource identifier constant named resId here.
 */
package pl.ixdavia.android.buyers.common.res;

public final class ResIdsD {
    public static final int resId = 2130903076;
}
