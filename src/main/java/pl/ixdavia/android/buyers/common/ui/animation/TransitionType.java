/*
 * Int codes for the transition style; ViewTransition.create makes a slide only for SLIDE and a
 * flip for any other value.
 */
package pl.ixdavia.android.buyers.common.ui.animation;

public final class TransitionType {
    public static final int FLIP = 1;
    public static final int SLIDE = 2;

    protected TransitionType() {
    }
}
