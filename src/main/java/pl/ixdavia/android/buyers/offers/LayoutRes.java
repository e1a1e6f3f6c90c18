package pl.ixdavia.android.buyers.offers;

/**
 * Mirrors R.layout entries; each field names its layout file in lower case with underscores.
 */
public final class LayoutRes {
    public static final int COMMENT = R.layout.comment;
    public static final int DIALOG_ASK_SELLER_QUESTION = R.layout.dialog_ask_seller_question;
    public static final int USER_COMMENTS = R.layout.user_comments;
    public static final int bidItem = R.layout.bid_item;
    public static final int bidsDialog = R.layout.bids_dialog;
    public static final int transactDialog = R.layout.transact_dialog;
}
