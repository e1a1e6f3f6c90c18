/*
 * Color resource id that ContestAgreementView applies to each agreement's text.
 */
package pl.ixdavia.android.buyers.contests;

public final class ContestColors {

    public static final int contestTextColor = 2131623994;
}
