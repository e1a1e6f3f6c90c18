/*
 * Maps country display names to two-letter country codes, built from the available locales when an
 * instance is created. Names are in the default locale's language and sorted by String order.
 * Lookups work in both directions.
 */
package com.dordarex.android.registration.validation;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

import static com.google.common.base.Preconditions.checkNotNull;

public final class CountryCodes
{

    private static final Pattern COUNTRY_CODE_PATTERN = Pattern.compile("^[A-Z]{2}$");
    private final Map<String, String> countries = buildCountryMap();

    @Nullable
    public final String getNameForCode(@NonNull String s)
    {
        checkNotNull(s);
        // Linear scan over the values. When several names share a code, the first in name order is
        // returned; an unknown code gives null.
        for (Map.Entry<String, String> entry : countries.entrySet())
        {
            if (s.equals(entry.getValue()))
            {
                return entry.getKey();
            }
        }
        return null;
    }

    @Nullable
    public final String getCodeForName(String s)
    {
        // A null name throws NullPointerException from the TreeMap.
        return countries.get(s);
    }

    @NonNull
    public final List<String> getCountryNames()
    {
        return ImmutableList.copyOf(countries.keySet());
    }

    // Maps display country names to two-letter country codes, sorted by name.
    private static Map<String, String> buildCountryMap()
    {
        Locale[] locales = Locale.getAvailableLocales();
        Map<String, String> countryMap = new TreeMap<>();
        for (Locale locale : locales)
        {
            String name = locale.getDisplayCountry().trim();
            String code = locale.getCountry().trim();
            // Locales without a country have an empty name and are skipped, and region codes that
            // aren't two capital letters fail the pattern. A later locale with the same name
            // overwrites the stored code.
            if (!name.isEmpty() && COUNTRY_CODE_PATTERN.matcher(code).matches())
            {
                countryMap.put(name, code);
            }
        }

        return countryMap;
    }
}
