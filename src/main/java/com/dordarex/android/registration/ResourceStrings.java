/*
 * Constants that give the registration screens' strings short names; each one holds the value of
 * the R.string member with the same name and the reg_ prefix. PasswordRule takes its three rule
 * descriptions from here.
 */
package com.dordarex.android.registration;

import cz.aukro.R;

/**
 * Strings of the registration screens.
 */
public final class ResourceStrings {
    /**
     * FIELD_ERROR and FORMAT_ERROR are upper case, unlike the other names; any reference to them
     * must use that exact spelling.
     */
    public static final int FIELD_ERROR = R.string.reg_FIELD_ERROR;
    public static final int FORMAT_ERROR = R.string.reg_FORMAT_ERROR;
    public static final int apiErrorMessage = R.string.reg_apiErrorMessage;
    public static final int apiErrorsPrefix = R.string.reg_apiErrorsPrefix;
    public static final int emailChooserTitle = R.string.reg_emailChooserTitle;
    public static final int emptyEmailError = R.string.reg_emptyEmailError;
    public static final int errorMessage = R.string.reg_errorMessage;
    public static final int errorMessagePrefix = R.string.reg_errorMessagePrefix;
    public static final int fieldRequired = R.string.reg_fieldRequired;
    public static final int generalErrorMessage = R.string.reg_generalErrorMessage;
    /**
     * hidePassword and showPassword are a pair of texts, one for each state of the password
     * visibility toggle.
     */
    public static final int hidePassword = R.string.reg_hidePassword;
    public static final int negativeActionButton = R.string.reg_negativeActionButton;
    public static final int networkErrorMessage = R.string.reg_networkErrorMessage;
    public static final int neutralButtonText = R.string.reg_neutralButtonText;
    public static final int noConnectionMessage = R.string.reg_noConnectionMessage;
    public static final int noInternetMessage = R.string.reg_noInternetMessage;
    public static final int noInternetTitle = R.string.reg_noInternetTitle;
    /**
     * passwordRuleLength, passwordRuleLetter and passwordRuleDigit are the descriptions that the
     * LENGTH, LETTER and DIGIT constants of PasswordRule return; passwordRulesPrefix has no such
     * link in the shown code.
     */
    public static final int passwordRulesPrefix = R.string.reg_passwordRulesPrefix;
    public static final int passwordRuleLength = R.string.reg_passwordRuleLength;
    public static final int passwordRuleLetter = R.string.reg_passwordRuleLetter;
    public static final int passwordRuleDigit = R.string.reg_passwordRuleDigit;
    /**
     * Recoverable and unrecoverable errors each have a title and a message; only the unrecoverable
     * kind adds a link text.
     */
    public static final int recoverableErrorMessage = R.string.reg_recoverableErrorMessage;
    public static final int recoverableErrorTitle = R.string.reg_recoverableErrorTitle;
    /**
     * regulationsText and regulationsLink are separate strings, so the link part can be styled on
     * its own, as LinkClickableSpan does.
     */
    public static final int regulationsLink = R.string.reg_regulationsLink;
    public static final int regulationsText = R.string.reg_regulationsText;
    public static final int retryButton = R.string.reg_retryButton;
    public static final int showPassword = R.string.reg_showPassword;
    public static final int successMessage = R.string.reg_successMessage;
    public static final int successTitle = R.string.reg_successTitle;
    public static final int summaryMessage = R.string.reg_summaryMessage;
    public static final int unrecoverableErrorLink = R.string.reg_unrecoverableErrorLink;
    public static final int unrecoverableErrorMessage = R.string.reg_unrecoverableErrorMessage;
    public static final int unrecoverableErrorTitle = R.string.reg_unrecoverableErrorTitle;
}
