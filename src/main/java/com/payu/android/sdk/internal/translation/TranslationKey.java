/*
 * Enum of the texts the SDK shows, each constant storing an English and a Polish form. Translation
 * returns the Polish field when the locale's language is "pl", otherwise the English one. The two
 * fields are package-private, so only code in this package reads them.
 */
package com.payu.android.sdk.internal.translation;

/**
 * The texts that the SDK's screens show, each with its English and Polish wording.
 */
public enum TranslationKey {
    ABORT("Abort", "Przerwij"),
    BANK_ACCOUNT("Bank account", "Rachunek bankowy"),
    BANK_TRANSFER("Bank transfer", "Przelew bankowy"),
    CANCEL("Cancel", "Anuluj"),
    CONNECTION_ERROR_TRY_AGAIN_LATER("Connection error, try again later", "B\u0142\u0105d po\u0142\u0105czenia, spr\u00f3buj p\u00f3\u017aniej"),
    /**
     * Translation.translate(key, args) fills %s through String.format. For example, the argument
     * "example.com" gives "The connection to example.com is not secure." Both wordings need the
     * same placeholders, since a placeholder without an argument throws
     * MissingFormatArgumentException.
     */
    CONNECTION_NOT_SECURE_MESSAGE("The connection to %s is not secure.", "Po\u0142\u0105czenie z %s nie jest bezpieczne."),
    CONNECTION_NOT_SECURE_TITLE("Connection not secure", "Niebezpieczne po\u0142\u0105czenie"),
    CREDIT_CARD("Payment card", "Karta p\u0142atnicza"),
    DIALOG_CANCEL_PAYMENT_MESSAGE("Do you want to cancel the payment?", "Czy chcesz anulowa\u0107 p\u0142atno\u015b\u0107?"),
    DIALOG_TITLE_WARNING("Warning", "Uwaga"),
    DO_YOU_WANT_TO_CONFIRM_PAYMENT("Do you want to confirm the payment?", "Czy chcesz potwierdzi\u0107 p\u0142atno\u015b\u0107?"),
    ENTER_CVV2("Enter CVV2/CVC2", "Podaj CVV2/CVC2"),
    I_CONFIRM("I confirm", "Potwierdzam"),
    MANUAL_CONFIRMATION_BUTTON("Confirm", "Potwierd\u017a"),
    NO("No", "Nie"),
    /**
     * Identical in both languages.
     */
    OK("OK", "OK"),
    PAYMENT_CONFIRMATION("Payment confirmation", "Potwierdzenie p\u0142atno\u015bci"),
    PAYMENT_STARTED("Payment started", "P\u0142atno\u015b\u0107 rozpocz\u0119ta"),
    PLEASE_WAIT("Please wait...", "Prosz\u0119 czeka\u0107..."),
    STRONG_AUTHORIZATION("Authorization", "Autoryzacja"),
    STRONG_AUTHORIZATION_WARNING("Additional authorization", "Dodatkowa autoryzacja"),
    STRONG_AUTHORIZATION_WARNING_CHANGE_PAYMENT_METHOD_CHANGE("Change payment method", "Zmie\u0144 metod\u0119 p\u0142atno\u015bci"),
    STRONG_AUTHORIZATION_WARNING_CONTINUE("Continue", "Kontynuuj"),
    STRONG_AUTHORIZATION_WARNING_TEXT("This payment needs an additional authorization on the bank's page.", "Ta p\u0142atno\u015b\u0107 wymaga dodatkowej autoryzacji na stronie banku."),
    YES("Yes", "Tak");

    /**
     * Read directly by Translation.translate, not through accessors.
     */
    final String english;
    final String polish;

    TranslationKey(String english, String polish) {
        this.english = english;
        this.polish = polish;
    }
}
