package pl.ixdavia.android.buyers.home;

import cz.aukro.R;

/**
 * View identifiers of the home module.
 */
public final class HomeViewIds {

    /**
     * These ids go to findViewById. If an id does not match the layout, the call returns null, and
     * HomeFragment then throws on its casts or calls. The secondary buttons are the only
     * null-checked exception.
     */
    public static final int VIEW_1 = 2131689795;
    public static final int VIEW_2 = 2131689793;

    public static final int VIEW_3 = 2131689789;
    public static final int VIEW_4 = 2131689780;
    public static final int VIEW_5 = 2131689784;
    public static final int VIEW_6 = 2131689785;
    public static final int VIEW_7 = 2131689787;
    public static final int VIEW_8 = 2131689775;
    public static final int VIEW_9 = 2131689786;
    public static final int VIEW_10 = 2131689776;
    public static final int VIEW_11 = 2131689779;
    public static final int VIEW_12 = 2131689782;
    public static final int PROMO_VIEW = 2131689781;
    public static final int SCROLL_VIEW = 2131689771;
    public static final int VIEW_13 = 2131689794;
    public static final int VIEW_14 = 2131689788;
    public static final int VIEW_15 = 2131689792;
    public static final int VIEW_16 = 2131689783;
    /**
     * Looked up in the activity's view, not in the fragment layout.
     */
    public static final int NOTIFICATION_BAR = 2131689772;
    public static final int VIEW_17 = 2131689796;
    /**
     * Optional. When either button is absent, neither gets a listener.
     */
    public static final int SECONDARY_BUTTON_1 = 2131689744;
    public static final int SECONDARY_BUTTON_2 = 2131689777;
    public static final int VIEW_18 = 2131689790;
    public static final int VIEW_19 = 2131689791;
    public static final int SHOWCASES_VIEW = 2131689778;

    public static final int LOGIN_PROMPT = 2131689773;
    public static final int PRIMARY_BUTTON = 2131689774;
    public static final int REFRESH_LAYOUT = 2131689770;

    public static final int notification_dismiss = R.id.notification_dismiss;
    public static final int notification_text = R.id.notification_text;

}
