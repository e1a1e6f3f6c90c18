/*
 * Lists the three top-level tabs; MyAllegroTracker maps a tab index to a constant by declaration
 * order, so reordering changes which screen an index reports.
 */
package pl.ixdavia.my.tracking;

import pl.ixdavia.TrackingScreen;

public enum MyAllegroScreen {

    MY_SHOPPING(TrackingScreen.MY_ALLEGRO_SHOPPING_SCREEN),
    MY_SALE(TrackingScreen.MY_ALLEGRO_SALE_SCREEN),
    MY_ACCOUNT(TrackingScreen.MY_ALLEGRO_ACCOUNT_SCREEN);

    private TrackingScreen screen;

    MyAllegroScreen(final TrackingScreen screen) {
        this.screen = screen;
    }

    @Override
    public final String toString() {
        return screen.toString();
    }

}
