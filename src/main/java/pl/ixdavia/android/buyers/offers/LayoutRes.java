/*
 * Maps short constant names to the generated layout resource ids, so code in this package can name
 * a layout through this class instead of reaching into R directly; EmptyOffersFragment, for one,
 * inflates fragment_offers through it. The class holds only these constants and no logic.
 */
package pl.ixdavia.android.buyers.offers;

/**
 * Mirrors R.layout entries; each field names its layout file in lower case with underscores.
 */
public final class LayoutRes {
    /**
     * Upper-case names map to the same words in lower case, e.g. DIALOG_ASK_SELLER_QUESTION to
     * dialog_ask_seller_question; a new constant in this style must keep that spelling of the file
     * name.
     */
    public static final int COMMENT = R.layout.comment;
    public static final int DIALOG_ASK_SELLER_QUESTION = R.layout.dialog_ask_seller_question;
    public static final int USER_COMMENTS = R.layout.user_comments;
    /**
     * Camel-case names map to underscored file names, e.g. bidItem to bid_item and transactDialog
     * to transact_dialog, so the constant name cannot be searched for as a file name.
     */
    public static final int bidItem = R.layout.bid_item;
    public static final int bidsDialog = R.layout.bids_dialog;
    public static final int transactDialog = R.layout.transact_dialog;
    public static final int ATTRIBUTE_ITEM = R.layout.attribute_item;
    public static final int BADGES_SECTION = R.layout.badges_section;
    public static final int ID_AND_COUNT_SECTION = R.layout.id_and_count_section;
    public static final int OFFER_SECTION = R.layout.offer_section;
    public static final int OTHER_INFO_SECTION = R.layout.other_info_section;
    public static final int PARAMETERS_SECTION = R.layout.parameters_section;
    public static final int QUANTITY_SECTION = R.layout.quantity_section;
    public static final int SECTION_CONTENT = R.layout.section_content;
    public static final int SELLER_COMMENTS_SECTION = R.layout.seller_comments_section;
    public static final int SELLER_CONTACT_SECTION = R.layout.seller_contact_section;
    public static final int SELLER_OFFER_SECTION = R.layout.seller_offer_section;
    public static final int SELLER_SECTION = R.layout.seller_section;
    /**
     * The plain stub and its numbered siblings are separate layout files, e.g. bid_dialog_stub_2
     * is its own resource, not an index into bid_dialog_stub.
     */
    public static final int bid_dialog_stub = R.layout.bid_dialog_stub;
    public static final int bid_dialog_stub_1 = R.layout.bid_dialog_stub_1;
    public static final int bid_dialog_stub_2 = R.layout.bid_dialog_stub_2;
    public static final int bid_dialog_stub_3 = R.layout.bid_dialog_stub_3;
    /**
     * Lower-case names with underscores are spelled exactly like their layout files.
     */
    public static final int button_bar = R.layout.button_bar;
    public static final int buy_now_dialog_stub = R.layout.buy_now_dialog_stub;
    public static final int buy_now_dialog_stub_1 = R.layout.buy_now_dialog_stub_1;
    public static final int buy_now_dialog_stub_2 = R.layout.buy_now_dialog_stub_2;
    public static final int buy_now_dialog_stub_3 = R.layout.buy_now_dialog_stub_3;
    /**
     * Another camel-case name: commentsStatView points at comments_stat_view.
     */
    public static final int commentsStatView = R.layout.comments_stat_view;
    public static final int description_section = R.layout.description_section;
    public static final int fragment_gallery = R.layout.fragment_gallery;
    public static final int fragment_offers = R.layout.fragment_offers;
    public static final int gallery_item = R.layout.gallery_item;
    public static final int offer_gallery_progress_layout = R.layout.offer_gallery_progress_layout;
    public static final int offer_seller_policy_fragment = R.layout.offer_seller_policy_fragment;
    /**
     * quantityEditView points at quantity_edit_view, following the camel-case pattern.
     */
    public static final int quantityEditView = R.layout.quantity_edit_view;
    public static final int shipment_fragment = R.layout.shipment_fragment;
    public static final int shipment_item = R.layout.shipment_item;
    public static final int shipment_view = R.layout.shipment_view;
    /**
     * variantItem and variantPicker point at variant_item and variant_picker.
     */
    public static final int variantItem = R.layout.variant_item;
    public static final int variantPicker = R.layout.variant_picker;
}
