/*
 * Screens that a deep link can open, each paired with the exact path name a screen URI must carry.
 */
package pl.ixdavia.deeplink;

enum Screen {
    COUPONS("coupons"),
    MAIN_SCREEN("main_screen");

    private final String name;

    private Screen(final String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }
}
