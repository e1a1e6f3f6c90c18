/*
 * Sides a new panel slides in from; LEFT starts it at minus the panel width.
 */
package pl.ixdavia.android.buyers.listings.menu;

public final class SlideDirection {
    public static final int LEFT = 1;
    public static final int RIGHT = 2;

    protected SlideDirection() {
        super();
    }
}
