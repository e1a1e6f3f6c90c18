/*
 * Exposes two AppCompat base text appearance style IDs, for body and title text.
 */
package pl.ixdavia.android.buyers.offers;

public final class StyleIds {
    public static final int Base_TextAppearance_AppCompat_Body1 = R.style.Base_TextAppearance_AppCompat_Body1;
    public static final int Base_TextAppearance_AppCompat_Title = R.style.Base_TextAppearance_AppCompat_Title;
}
