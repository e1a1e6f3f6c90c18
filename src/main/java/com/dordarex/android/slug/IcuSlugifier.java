/*
 * ICU-backed Slugifier whose transliterators and patterns are built once in the static initializer
 * and shared by all calls.
 */
package com.dordarex.android.slug;

import com.ibm.icu.text.Transliterator;

import java.util.Locale;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public final class IcuSlugifier implements Slugifier {
    private static final Transliterator LATIN_TO_ASCII_TRANSLITERATOR;
    private static final Pattern NON_ALPHANUMERIC;
    private static final Transliterator TO_LATIN_TRANSLITERATOR;
    private static final Pattern TRAILING_DASH_PATTERN;

    static {
        NON_ALPHANUMERIC = Pattern.compile("[^a-z0-9]+");
        TRAILING_DASH_PATTERN = Pattern.compile("-+$");
        TO_LATIN_TRANSLITERATOR = Transliterator.getInstance("Any-Latin;");
        LATIN_TO_ASCII_TRANSLITERATOR = Transliterator.getInstance("Latin-ASCII;");
    }

    // Transliterates to lower-case ASCII, joins non-alphanumeric runs with a dash and drops trailing dashes.
    @Override
    public String slugify(String input) {
        // The steps run inside out: "Café Über!" becomes "Cafe Uber!" after transliteration, "cafe
        // uber!" after lower-casing, "cafe-uber-" after replacing separators, and "cafe-uber"
        // after the trailing dash is removed. A leading separator survives, so " Hi" gives "-hi".
        // Locale.ENGLISH keeps lower-casing the same whatever the device locale.
        return TRAILING_DASH_PATTERN.matcher(NON_ALPHANUMERIC.matcher(StringUtils.stripAccents(LATIN_TO_ASCII_TRANSLITERATOR.transliterate(TO_LATIN_TRANSLITERATOR.transliterate(input)).toLowerCase(Locale.ENGLISH))).replaceAll("-")).replaceAll("");
    }
}
