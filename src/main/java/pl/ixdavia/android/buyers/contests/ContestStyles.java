package pl.ixdavia.android.buyers.contests;

/**
 * Text appearance style applied to each agreement's text in ContestAgreementView.
 */
public final class ContestStyles {

    public static final int contestTextStyle = 2131362189;
}
