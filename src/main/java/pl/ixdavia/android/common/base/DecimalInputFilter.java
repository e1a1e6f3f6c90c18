/*
 * An input filter that allows only digits and at most one decimal separator, accepting either the
 * given separator or a dot. It caps the digits after the separator at maxDigits. filter returns
 * null to keep the typed text as is and an empty string to drop it.
 */
package pl.ixdavia.android.common.base;

import android.text.InputFilter;
import android.text.Spanned;

import com.google.common.collect.ImmutableSet;

import java.text.DecimalFormatSymbols;

public final class DecimalInputFilter implements InputFilter {

    private final ImmutableSet<Character> separators;
    private final int maxDigits;

    public DecimalInputFilter() {
        this(new DecimalFormatSymbols().getDecimalSeparator(), Integer.MAX_VALUE);
    }

    public DecimalInputFilter(char separator, int maxDigits) {
        // The dot is always accepted alongside the given separator.
        this.separators = ImmutableSet.of(separator, '.');
        this.maxDigits = maxDigits;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Separator already present in dest outside the replaced range, before it first, or -1
        int separatorIndex = -1;
        for (int i = 0; i < dstart; i++) {
            if (isSeparator(dest.charAt(i))) {
                separatorIndex = i;
                break;
            }
        }
        if (separatorIndex == -1) {
            for (int i = dend; i < dest.length(); i++) {
                if (isSeparator(dest.charAt(i))) {
                    separatorIndex = i;
                    break;
                }
            }
        }
        // Fraction length after the edit is the characters after the separator, minus the replaced
        // ones, plus the inserted ones; it is only checked when typing after the separator.
        // Example with maxDigits 2 on "12,53", typing one digit at the end: 5-2-5-1+5+1-0 = 3 > 2,
        // so the input is rejected.
        boolean afterMax = separatorIndex != -1 && dstart > separatorIndex
                && dest.length() - separatorIndex - dend - 1 + dstart + end - start > maxDigits;
        if (afterMax) {
            return "";
        } else {
            boolean containsSeparator = (separatorIndex != -1);
            int lastSeparator = -1;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (isSeparator(c)) {
                    // A separator in the new text is rejected when dest already has one outside
                    // the replaced range, or when the new text already contained one.
                    if (containsSeparator || lastSeparator != -1) {
                        return "";
                    }
                    lastSeparator = i;
                } else if (Character.isDigit(c)) {
                    // Counts from the last separator in source, or from index -1 when there is
                    // none, so with start 0 and maxDigits 2 the source "123" fails at i=2 (3 > 2).
                    if ((i - lastSeparator) > maxDigits) {
                        return "";
                    }
                } else {
                    return "";
                }
            }
        }
        return null;
    }

    private boolean isSeparator(char c) {
        return separators.contains(c);
    }
}
