/*
 * Holds integer resource identifiers for the home module as compile-time constants, mixing fixed
 * literal values with aliases of generated R.string entries. SectionsRefreshCallback passes
 * ERROR_TOAST to Toast.makeText as the toast's text resource.
 */
package pl.ixdavia.android.buyers.home;

import cz.aukro.R;

/**
 * Resource identifiers of the home module.
 */
public final class HomeDimenIds {

    /**
     * Static final int literals are inlined into callers at compile time, so they work only while
     * they match the resources built into the app.
     */
    public static final int DIMEN_1 = 2131165413;
    public static final int DIMEN_2 = 2131165414;
    public static final int DIMEN_3 = 2131165415;
    public static final int DIMEN_4 = 2131165416;
    // Message shown when loading the home sections fails
    public static final int ERROR_TOAST = 2131165420;
    public static final int DIMEN_6 = 2131165425;
    public static final int DIMEN_7 = 2131165426;
    public static final int DIMEN_8 = 2131165427;
    public static final int DIMEN_9 = 2131165429;
    public static final int DIMEN_10 = 2131165835;
    public static final int DIMEN_11 = 2131165401;
    public static final int DIMEN_12 = 2131165412;

    /**
     * These aliases take their values from the generated R.string ids rather than from fixed
     * numbers.
     */
    public static final int cancel = R.string.cancel;
    public static final int errorTitle = R.string.errorTitle;
    public static final int open_settings = R.string.open_settings;
    public static final int root_warning_text = R.string.root_warning_text;
    public static final int samsung_s5_update_message = R.string.samsung_s5_update_message;
    public static final int samsung_s5_update_text = R.string.samsung_s5_update_text;

}
