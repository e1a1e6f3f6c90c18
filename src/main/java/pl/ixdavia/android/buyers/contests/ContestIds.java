package pl.ixdavia.android.buyers.contests;

/**
 * View ids the contest fragment and submit listener look up: title, page animator, question,
 * answer field, agreements container and the two buttons.
 */
public final class ContestIds {

    public static final int name = 2131689661;
    public static final int animator = 2131689711;
    public static final int questionText = 2131689714;
    public static final int answerEdit = 2131689715;
    public static final int agreementsContainer = 2131689716;
    public static final int submitButton = 2131689717;
    public static final int rulesButton = 2131689606;
}
