/*
 * View identifiers looked up in the inflated badge and pending layouts, plus dialog view ids bound
 * to R fields by name.
 */
package pl.ixdavia.android.buyers.common.ui;

public final class ViewIds {
    /**
     * Used twice in PendingView: to set the button text and to attach the retry click listener.
     */
    public static final int pendingButtonId = 2131690355;
    public static final int viewIdA = 2131690347;
    public static final int viewIdB = 2131690345;
    public static final int viewIdC = 2131690343;
    public static final int viewIdD = 2131690346;
    /**
     * The three badge ids must exist in the badge layout, since BadgeView casts and uses the
     * lookups without null checks.
     */
    public static final int badgeTitleId = 2131690351;
    public static final int badgeClickId = 2131690352;
    public static final int badgeValueId = 2131690350;
    public static final int viewIdE = 2131690344;
    public static final int viewIdF = 2131689734;
    public static final int viewIdG = 2131690342;
    public static final int pendingTextId = 2131689835;
    /**
     * Must resolve to a ViewAnimator.
     */
    public static final int pendingAnimatorId = 2131690354;

    /**
     * Dialog resources, by name.
     */
    public static final int dialogTitle = cz.aukro.R.id.dialogTitle;
    public static final int titleDivider = cz.aukro.R.id.titleDivider;
    public static final int dialogContent = cz.aukro.R.id.dialogContent;
    public static final int customContainer = cz.aukro.R.id.customContainer;
    public static final int buttonsContainer = cz.aukro.R.id.buttonsContainer;
    public static final int dialogButton = cz.aukro.R.id.dialogButton;
    public static final int buttonsDivider = cz.aukro.R.id.buttonsDivider;
}
