package pl.ixdavia.android.buyers.contests;

/**
 * String resource ids for the two messages ContestSubmitListener can reject an answer with.
 */
public final class ContestStrings {

    public static final int emptyAnswerMessage = 2131165336;
    public static final int agreementRequiredMessage = 2131165337;
}
