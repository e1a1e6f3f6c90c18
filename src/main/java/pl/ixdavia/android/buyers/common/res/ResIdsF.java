/*
 * Holds seven consecutive int resource identifier constants; being static final literals, they are
 * inlined into any code that reads them.
 */
package pl.ixdavia.android.buyers.common.res;

public final class ResIdsF {
    public static final int resIdOne = 2131165276;
    public static final int resIdTwo = 2131165277;
    public static final int resIdThree = 2131165278;
    public static final int resIdFour = 2131165279;
    public static final int resIdFive = 2131165280;
    public static final int resIdSix = 2131165281;
    public static final int resIdSeven = 2131165282;
}
