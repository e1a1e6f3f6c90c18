/*
 * Creates panel switchers; each call returns a new SlideSwitcher holding its own factory instance.
 */
package pl.ixdavia.android.buyers.listings.menu;

public final class SwitcherFactory {
    private SwitcherFactory() {
        super();
    }

    public static PanelSwitcher createSwitcher() {
        SwitcherFactory factory = new SwitcherFactory();
        return new SlideSwitcher(factory);
    }
}
