/*
 * Holds one int resource identifier constant, also named resId here.
 */
package pl.ixdavia.android.buyers.common.res;

public final class ResIdsE {

    public static final int resId = 2131230720;
}
