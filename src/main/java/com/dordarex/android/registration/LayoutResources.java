/*
 * Constants that give the registration screens' layouts short names; each one holds the value of
 * the R.layout member with the same name written in underscores and prefixed with reg_, for
 * example registrationFormFragment and reg_registration_form_fragment.
 */
package com.dordarex.android.registration;

import cz.aukro.R;

/**
 * Layouts of the registration screens.
 */
public final class LayoutResources {
    public static final int confirmationProgress = R.layout.reg_confirmation_progress;
    public static final int confirmationResult = R.layout.reg_confirmation_result;
    public static final int confirmationViewContent = R.layout.reg_confirmation_view_content;
    /**
     * countrySpinnerItem and regulationsCheckboxWithLink are layouts for single items and widgets,
     * not whole screens.
     */
    public static final int countrySpinnerItem = R.layout.reg_country_spinner_item;
    public static final int registrationFormFragment = R.layout.reg_registration_form_fragment;
    public static final int registrationFragment = R.layout.reg_registration_fragment;
    public static final int registrationSummaryFragment = R.layout.reg_registration_summary_fragment;
    public static final int regulationsCheckboxWithLink = R.layout.reg_regulations_checkbox_with_link;
}
