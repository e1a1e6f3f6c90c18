/*
 * Pairs a currency code with a display text; neither can be changed after construction.
 */
package pl.ixdavia.android.common.base;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;

/**
 * Class representing a Currency unit (e.g. Polish Zloty, Ukrainian hryvnia).
 */
public final class Currency {

    private String code;
    private String displayName;

    /**
     * Passing null for either argument throws NullPointerException here, so getDisplayName never
     * returns null.
     */
    public Currency(@NonNull String code, @NonNull String displayName) {
        this.code = Preconditions.checkNotNull(code);
        this.displayName = Preconditions.checkNotNull(displayName);
    }

    @NonNull
    public String getDisplayName() {
        return displayName;
    }
}
