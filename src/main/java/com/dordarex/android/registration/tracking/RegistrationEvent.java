/*
 * Lists the registration analytics events, each bound to the string that RegistrationTracker sends
 * as the event category through toString. The string, not the constant name, is what gets
 * reported, so renaming a constant leaves reports unchanged while editing a string changes the
 * reported category.
 */
package com.dordarex.android.registration.tracking;

/**
 * Events from registration.
 */
public enum RegistrationEvent {
    SIGN_UP("Registration_SignUp"),
    /**
     * If user entered correct email.
     */
    SIGN_UP_CORRECT_EMAIL("Registration_SignUp_Correct_Email"),
    /**
     * If user entered correct birth date.
     */
    SIGN_UP_CORRECT_BIRTH_DATE("Registration_SignUp_Correct_Bird_Date"),
    /**
     * If user entered correct password.
     */
    SIGN_UP_CORRECT_PASSWORD("Registration_SignUp_Correct_Password"),
    SIGN_UP_OAUTH("Registration_SignUp_GOauth"),
    SIGN_UP_OAUTH_FETCH_TOKEN_WITH_SUCCESSS("Registration_SignUp_GOauth_FetchTokenWithSucceed"),
    SIGN_UP_SHOW_PASSWORD("Registration_SignUp_Show_Password"),
    SIGN_UP_CHECKED_AGREEMENT_TERMS("Registration_SignUp_Checked_AgreementTerms"),
    SIGN_UP_CHECKED_JUNIOR("Registration_SignUp_Checked_Junior"),
    SIGN_UP_SEND("Registration_SignUp_Send"),
    SIGN_UP_REGISTER_WITH_SUCCESS("Registration_SignUp_RegisterWithSucceed"),
    SIGN_UP_GUEST_ACCOUNT_USED("Registration_SignUp_GuestAccountUsed"),
    SIGN_UP_THANK_YOU_PAGE("Registration_SignUp_ThankYouPage"),
    SIGN_UP_THANK_YOU_PAGE_OPEN_EMAIL("Registration_SignUp_ThankYouPage_OpenEmail"),
    EMAIL_ACTIVATION_SEND("Registration_EmailActivation_Send"),
    EMAIL_ACTIVATION_WITH_SUCCESS("Registration_EmailActivationWithSucceed"),
    FILL_USER_DATA("Registration_FillUserData"),
    FILL_USER_DATA_SEND("Registration_FillUserData_Send"),
    FILL_USER_DATA_EXIT("Registration_FillUserData_Exit"),
    FILL_USER_DATA_SAVED_WITH_SUCCESS("Registration_FillUserData_SavedWithSucceed");

    private final String value;

    private RegistrationEvent(String value) {
        this.value = value;
    }

    /**
     * Returns the category string instead of the constant name that Enum.toString would give by
     * default; the tracker builds every category from this.
     */
    public final String toString() {
        return this.value;
    }
}
