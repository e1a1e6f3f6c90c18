/*
 * Each alias stores the string of a TrackingScreen, so SEARCH_EDIT.toString() gives
 * "SearchScreen_Open", the same as TrackingScreen.SEARCH_BOX.
 */
package pl.ixdavia;

/**
 * Aliases that report an existing tracked screen name.
 */
public enum ScreenAlias {

    SEARCH_EDIT(TrackingScreen.SEARCH_BOX),
    CHOOSE_CATEGORY(TrackingScreen.CHOOSE_CATEGORY),
    SEARCH_EDIT_CHOOSE_CATEGORY(TrackingScreen.SEARCH_BOX_CHOOSE_CATEGORY),

    MY_SHOPPING_FRAGMENT_SCREEN(TrackingScreen.MY_ALLEGRO_SHOPPING_SCREEN),

    MY_ALLEGRO_COUPONS(TrackingScreen.MY_ALLEGRO_COUPONS),

    MY_ALLEGRO_FEEDBACK_ADD_FORM(TrackingScreen.MY_ALLEGRO_FEEDBACK_ADD_FORM),

    MY_ALLEGRO_WATCH_ACTIVE_SCREEN(TrackingScreen.MY_ALLEGRO_WATCH_ACTIVE),

    AUTHENTICATION(TrackingScreen.AUTHENTICATION);

    private final String value;

    private ScreenAlias(String value) {
        this.value = value;
    }

    private ScreenAlias(TrackingScreen screen) {
        // Delegates to the String constructor through toString, so the alias holds the screen's
        // reported value rather than its constant name.
        this(screen.toString());
    }

    @Override
    public String toString(){
        return value;
    }
}
