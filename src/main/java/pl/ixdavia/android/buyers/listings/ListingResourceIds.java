package pl.ixdavia.android.buyers.listings;

/**
 * Resource Ids for listings module
 */
public final class ListingResourceIds {

    /**
     * Raw resource ids that are not taken from R. They must still match the app's generated
     * resources.
     */
    public static final int LISTING_RES_4 = 2131165274;
    public static final int LISTING_RES_5 = 2131165284;
    public static final int LISTING_RES_6 = 2131165285;
    public static final int LISTING_RES_7 = 2131165455;
    public static final int LISTING_RES_8 = 2131165456;
    public static final int LISTING_RES_9 = 2131165457;
    public static final int LISTING_RES_10 = 2131165459;
    public static final int LISTING_RES_11 = 2131165462;
    public static final int LISTING_RES_12 = 2131165463;
    public static final int LISTING_RES_13 = 2131165464;
    public static final int LISTING_RES_14 = 2131165465;
    public static final int LISTING_RES_15 = 2131165466;
    public static final int LISTING_RES_16 = 2131165467;
    public static final int LISTING_RES_17 = 2131165469;
    public static final int LISTING_RES_18 = 2131165471;
    public static final int LISTING_RES_19 = 2131165473;
    public static final int LISTING_RES_20 = 2131165474;
    public static final int LISTING_RES_21 = 2131165477;
    public static final int LISTING_RES_22 = 2131165478;
    public static final int LISTING_RES_23 = 2131165479;
    public static final int LISTING_RES_24 = 2131165480;
    public static final int LISTING_RES_25 = 2131165482;
    public static final int LISTING_RES_26 = 2131165483;
    public static final int LISTING_RES_27 = 2131165484;
    public static final int LISTING_RES_28 = 2131165485;
    public static final int LISTING_RES_29 = 2131165487;
    public static final int LISTING_RES_30 = 2131165488;
    /**
     * ListingPositionView reads the singular and plural counter suffixes through these two ids.
     */
    public static final int SINGULAR_SUFFIX_ID = 2131165914;
    public static final int PLURAL_SUFFIX_ID = 2131165489;
    public static final int LISTING_RES_31 = 2131165493;
    public static final int LISTING_RES_32 = 2131165494;
    public static final int LISTING_RES_33 = 2131165495;
    public static final int LISTING_RES_34 = 2131165497;
    public static final int LISTING_RES_35 = 2131165498;
    public static final int LISTING_RES_36 = 2131165915;
    public static final int LISTING_RES_37 = 2131165916;
    public static final int LISTING_RES_38 = 2131165500;
    public static final int LISTING_RES_39 = 2131165502;
    public static final int LISTING_RES_40 = 2131165503;
    public static final int LISTING_RES_41 = 2131165504;
    public static final int LISTING_RES_42 = 2131165505;
    public static final int LISTING_RES_43 = 2131165506;
    public static final int LISTING_RES_44 = 2131165508;
    public static final int LISTING_RES_45 = 2131165509;
    public static final int LISTING_RES_46 = 2131165510;
    public static final int LISTING_RES_47 = 2131165511;
    public static final int LISTING_RES_48 = 2131165515;
    public static final int LISTING_RES_49 = 2131165835;
}
