package pl.ixdavia;

/**
 * Labels of the drawer's entries, sent with their click events.
 */
enum DrawerLabel {
    HOME_SCREEN("HomeScreen"),
    CATEGORIES("Categories"),
    MY_ALLEGRO("MyAccount"),
    PREFERENCES("Settings"),
    LOG_IN("LogIn"),
    LOG_OUT("LogOut");

    private final String value;

    DrawerLabel(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
