package com.payu.android.sdk.internal.translation;

import java.util.Locale;

/**
 * Gives the text of a key in one language: Polish for "pl", English otherwise.
 */
public final class Translation {

    private final boolean polish;

    Translation(Locale locale) {
        this.polish = "pl".equals(locale.getLanguage());
    }

    public String translate(TranslationKey key) {
        return polish ? key.polish : key.english;
    }

    /**
     * The text with its %s placeholders filled in from args.
     */
    public String translate(TranslationKey key, Object... args) {
        return String.format(translate(key), args);
    }
}
