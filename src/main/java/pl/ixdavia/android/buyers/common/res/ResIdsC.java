/*
 * Holds two int resource identifier constants named alpha and beta.
 */
package pl.ixdavia.android.buyers.common.res;

public final class ResIdsC {
    public static final int resIdAlpha = 2131689610;
    public static final int resIdBeta = 2131689647;
}
