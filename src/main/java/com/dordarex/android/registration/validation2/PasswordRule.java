/*
 * Each constant holds a compiled pattern and a string resource that describes the rule. matches
 * tests the whole password against the pattern.
 */
package com.dordarex.android.registration.validation2;

import android.support.annotation.StringRes;

import com.dordarex.android.registration.ResourceStrings;

import java.util.regex.Pattern;

/**
 * The rules a password is shown against; matches tells whether a password keeps the rule.
 */
public enum PasswordRule {
    /**
     * DOTALL lets "." match line breaks too. So LENGTH passes for any six or more characters,
     * including newlines, and LETTER and DIGIT find their character on any line.
     */
    LENGTH(".{6,}", ResourceStrings.passwordRuleLength),
    /**
     * \p{L} accepts a letter from any script, so "é" counts. DIGIT's [0-9] accepts only the ASCII
     * digits.
     */
    LETTER(".*\\p{L}.*", ResourceStrings.passwordRuleLetter),
    DIGIT(".*[0-9].*", ResourceStrings.passwordRuleDigit);

    private final Pattern pattern;
    private final int descriptionRes;

    PasswordRule(String regex, @StringRes int descriptionRes) {
        this.pattern = Pattern.compile(regex, Pattern.DOTALL);
        this.descriptionRes = descriptionRes;
    }

    public final boolean matches(String password) {
        return pattern.matcher(password).matches();
    }

    @StringRes
    public final int getDescriptionRes() {
        return descriptionRes;
    }
}
