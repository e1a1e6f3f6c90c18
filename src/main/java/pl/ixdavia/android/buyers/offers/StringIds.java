package pl.ixdavia.android.buyers.offers;

/**
 * Mirrors R.string entries under the same names, so a renamed string resource must be renamed here
 * too.
 */
public final class StringIds {
    public static final int offers_cancel_observe_message = R.string.offers_cancel_observe_message;
    public static final int offers_fail_message = R.string.offers_fail_message;
    public static final int offers_fail_title = R.string.offers_fail_title;
    public static final int reach_confirmation_title_save = R.string.reach_confirmation_title_save;
    public static final int offers_clipboard_label_allegro_id = R.string.offers_clipboard_label_allegro_id;
    public static final int offers_requires_auth_message = R.string.offers_requires_auth_message;
    public static final int offers_cancel_observe_title = R.string.offers_cancel_observe_title;
    public static final int offers_requires_auth_title = R.string.offers_requires_auth_title;
}
