package pl.ixdavia.android.buyers.offers;

/**
 * Mirrors R.id entries; upper-case fields name the id in lower case.
 */
public final class IdRes {
    public static final int ASK_SELLER_MESSAGE = R.id.ask_seller_message;
    public static final int COMMENTS_LIST = R.id.comments_list;
    public static final int COMMENT_NEGATIVE_TOGGLE = R.id.comment_negative_toggle;
    public static final int COMMENT_NEUTRAL_TOGGLE = R.id.comment_neutral_toggle;
    public static final int COMMENT_POSITIVE_TOGGLE = R.id.comment_positive_toggle;
    public static final int SECTION_BADGES = R.id.section_badges;
    public static final int SECTION_DESCRIPTION = R.id.section_description;
    public static final int SECTION_ID_AND_COUNT = R.id.section_id_and_count;
    public static final int SECTION_OTHER_INFO = R.id.section_other_info;
    public static final int SECTION_PARAMETERS = R.id.section_parameters;
    public static final int SECTION_QUANTITY = R.id.section_quantity;
    public static final int SECTION_SELLER = R.id.section_seller;
    public static final int SECTION_SELLER_COMMENTS = R.id.section_seller_comments;
    public static final int SECTION_SELLER_CONTACT = R.id.section_seller_contact;
    public static final int SECTION_SELLER_OFFER = R.id.section_seller_offer;
    public static final int SECTION_SHIPMENT = R.id.section_shipment;
    public static final int SECTION_THUMB_GALLERY = R.id.section_thumb_gallery;
    public static final int SECTION_TITLE = R.id.section_title;
    public static final int SECTION_VARIANTS = R.id.section_variants;
    public static final int USER_COMMENT_DATE = R.id.user_comment_date;
    public static final int USER_COMMENT_DESCRIPTION = R.id.user_comment_description;
    public static final int USER_COMMENT_PARTNER = R.id.user_comment_partner;
    public static final int USER_COMMENT_ROLE = R.id.user_comment_role;
    public static final int animator = R.id.animator;
    public static final int bidsList = R.id.bidsList;
    public static final int contentAnimator = R.id.contentAnimator;
    public static final int contestStub = R.id.contestStub;
    public static final int dialogMessage = R.id.dialogMessage;
    public static final int dialogTitle = R.id.dialogTitle;
    public static final int fieldsStub = R.id.fieldsStub;
    public static final int footerAnimator = R.id.footerAnimator;
    public static final int mainStub = R.id.mainStub;
    public static final int name = R.id.name;
    public static final int ok = R.id.ok;
    public static final int price = R.id.price;
    public static final int quantity = R.id.quantity;
    public static final int quantityLabel = R.id.quantityLabel;
    public static final int termsStub = R.id.termsStub;
    public static final int termsText = R.id.termsText;
    public static final int time = R.id.time;
    public static final int userName = R.id.userName;
}
