/*
 * Image variants, each paired with a string value that fromValue looks up.
 */
package pl.ixdavia.android.common.base.variant;

import android.support.annotation.NonNull;

/**
 * An enum class that represents possible image variants.
 */
public enum ImageVariant {

    ORIGINAL("original"),
    VARIATION1("variation1"),
    VARIATION2("variation2"),
    VARIATION3("variation3");

    private final String value;

    ImageVariant(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

    /**
     * Matches by exact, case-sensitive string; a null, unknown or differently cased value falls
     * back to ORIGINAL instead of failing.
     */
    public static @NonNull ImageVariant fromValue(String v) {
        for (ImageVariant variant : values()) {
            if (variant.value.equals(v)) {
                return variant;
            }
        }
        return ImageVariant.ORIGINAL;
    }

}
