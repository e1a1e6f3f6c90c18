/*
 * Constants that give the registration layouts' view ids short names; each one holds the value of
 * the R.id member with the same name. There is no prefix here, unlike the colour, layout and
 * string classes, so these names match the R.id names exactly.
 */
package com.dordarex.android.registration;

import cz.aukro.R;

/**
 * View ids of the registration layouts.
 */
public final class IdResources {
    public static final int actionButton = R.id.actionButton;
    public static final int ageWarning = R.id.ageWarning;
    /**
     * birthDateLayout has no matching ...Input constant; inputBeforeBirthDate sits beside it as a
     * separate id.
     */
    public static final int birthDateLayout = R.id.birthDateLayout;
    public static final int carerConditions = R.id.carerConditions;
    public static final int checkbox = R.id.checkbox;
    /**
     * cityInput, firstNameInput, lastNameInput, phoneInput, postCodeInput and streetInput each
     * pair with a ...Layout id of the same prefix, while country and emailInputLayout stand alone.
     */
    public static final int cityInput = R.id.cityInput;
    public static final int cityLayout = R.id.cityLayout;
    public static final int confirmationView = R.id.confirmationView;
    public static final int country = R.id.country;
    public static final int emailInputLayout = R.id.emailInputLayout;
    public static final int firstNameInput = R.id.firstNameInput;
    public static final int firstNameLayout = R.id.firstNameLayout;
    public static final int image = R.id.image;
    public static final int inputBeforeBirthDate = R.id.inputBeforeBirthDate;
    public static final int lastNameInput = R.id.lastNameInput;
    public static final int lastNameLayout = R.id.lastNameLayout;
    public static final int message = R.id.message;
    public static final int openEmailButton = R.id.openEmailButton;
    /**
     * password and passwordVisibilityToggle are separate ids, so the toggle can be found without
     * going through the password view.
     */
    public static final int password = R.id.password;
    public static final int passwordVisibilityToggle = R.id.passwordVisibilityToggle;
    public static final int phoneInput = R.id.phoneInput;
    public static final int phoneLayout = R.id.phoneLayout;
    public static final int postCodeInput = R.id.postCodeInput;
    public static final int postCodeLayout = R.id.postCodeLayout;
    /**
     * regulationsCheckbox and regulationsLabel are distinct ids, so the label text can be set
     * apart from the box it sits next to.
     */
    public static final int regulationsCheckbox = R.id.regulationsCheckbox;
    public static final int regulationsLabel = R.id.regulationsLabel;
    public static final int scrollView = R.id.scrollView;
    public static final int streetInput = R.id.streetInput;
    public static final int streetLayout = R.id.streetLayout;
    public static final int submitButton = R.id.submitButton;
    public static final int summaryText = R.id.summaryText;
    public static final int title = R.id.title;
}
