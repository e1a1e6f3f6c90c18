/*
 * Int codes for the direction a transition runs; any other value makes TransitionRunnable do
 * nothing.
 */
package pl.ixdavia.android.buyers.common.ui.animation;

public final class TransitionDirection {
    public static final int FORWARD = 1;
    public static final int BACKWARD = 2;

    protected TransitionDirection() {
    }
}
