package pl.ixdavia;

import cz.aukro.R;

/**
 * Styleable attribute arrays of the app's own views.
 */
public final class StyleableAttrs {

    public static final int[] EllipsizableTextView = R.styleable.EllipsizableTextView;

    private StyleableAttrs() {
    }
}
