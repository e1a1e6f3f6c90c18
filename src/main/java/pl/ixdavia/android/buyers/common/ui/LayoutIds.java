package pl.ixdavia.android.buyers.common.ui;

/**
 * BadgeView and PendingView inflate badgeLayout and pendingLayout.
 */
public final class LayoutIds {
    public static final int layoutA = 2130903316;
    public static final int layoutB = 2130903317;
    public static final int layoutC = 2130903318;
    public static final int badgeLayout = 2130903320;
    public static final int layoutD = 2130903321;
    public static final int pendingLayout = 2130903322;
}
