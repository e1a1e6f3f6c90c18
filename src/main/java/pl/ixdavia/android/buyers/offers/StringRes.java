package pl.ixdavia.android.buyers.offers;

/**
 * Mirrors R.string entries; upper-case fields name the string in lower case.
 */
public final class StringRes {
    public static final int ASK_SELLER_QUESTION = R.string.ask_seller_question;
    public static final int BUYER = R.string.buyer;
    public static final int BUYER_SELECTS_SELLER = R.string.buyer_selects_seller;
    public static final int CANCEL = R.string.cancel;
    public static final int ERROR_COMMENTS = R.string.error_comments;
    public static final int ERROR_SHORT = R.string.error_short;
    public static final int MESSAGE_APPROVED = R.string.message_approved;
    public static final int NO_MESSAGE_CONTENT = R.string.no_message_content;
    public static final int SEND_MESSAGE = R.string.send_message;
    public static final int bidResultTitle = R.string.bidResultTitle;
    public static final int bidsTitle = R.string.bidsTitle;
    public static final int dialogPositiveButton = R.string.dialogPositiveButton;
    public static final int errorDialogTitle = R.string.errorDialogTitle;
    public static final int errorTitle = R.string.errorTitle;
    public static final int quantityItem = R.string.quantityItem;
    public static final int quantityPair = R.string.quantityPair;
    public static final int quantitySet = R.string.quantitySet;
    public static final int retry = R.string.retry;
    public static final int shipmentInfoLink = R.string.shipmentInfoLink;
}
