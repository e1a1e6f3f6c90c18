package pl.ixdavia.android.common.base.session;

import pl.ixdavia.android.common.base.LoginStateStore;

/**
 * The signed-in user, read from the stored login state.
 */
public final class SessionManager {

    private static final SessionManager INSTANCE = new SessionManager();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    /** The current user; without a login the display name is empty. */
    public User getCurrentUser() {
        final String login = LoginStateStore.getInstance().getLogin();
        return new User(login == null ? "" : login);
    }

    public static final class User {

        private final String displayName;

        User(final String displayName) {
            this.displayName = displayName;
        }

        public String getDisplayName() {
            return displayName;
        }
    }
}
