/*
 * Re-exports two AppCompat caption text-appearance style ids from the generated R class under
 * fixed names for the listings module.
 */
package pl.ixdavia.android.buyers.listings;

import cz.aukro.R;

/**
 * Text appearance ids
 */
public final class TextAppearanceIds {

    public static final int Base_TextAppearance_AppCompat_Caption = R.style.Base_TextAppearance_AppCompat_Caption;

    public static final int TextAppearance_AppCompat_Caption = R.style.TextAppearance_AppCompat_Caption;

}
