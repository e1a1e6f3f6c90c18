package pl.ixdavia.android.buyers.contests;

/**
 * Layout resource id that ContestDetailsFragment inflates as its root view.
 */
public final class ContestLayouts {

    public static final int contestLayout = 2130903101;
}
