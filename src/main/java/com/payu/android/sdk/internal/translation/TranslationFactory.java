package com.payu.android.sdk.internal.translation;

import java.util.Locale;

/**
 * Holds the translation in use: that of the default locale until a locale is forced.
 */
public final class TranslationFactory {

    private static Translation instance;

    public static synchronized Translation getInstance() {
        if (instance == null) {
            instance = new Translation(Locale.getDefault());
        }
        return instance;
    }

    public static synchronized void forceTranslation(Locale locale) {
        instance = new Translation(locale);
    }
}
