/*
 * Mutable holder of a user's session: a logged-in flag, an enabled flag, a user id, a login and a
 * token. The logged-in flag is set only through setState from a LoginState. equals and hashCode
 * both cover all five fields.
 */
package pl.ixdavia.android.common.base.module.model;

import com.google.common.base.Objects;

import java.util.Arrays;

public final class UserSession {

    /**
     * Sessions start enabled; only setEnabled turns this off.
     */
    private boolean enabled = true;

    private boolean loggedIn;

    private String userId;

    private String login;

    private String token;

    /**
     * Only LOGGED_IN sets true; LOGGED_OUT or a null state gives false.
     */
    public final void setState(LoginState state) {
        loggedIn = state == LoginState.LOGGED_IN;
    }

    public final boolean isLoggedIn() {
        return loggedIn;
    }

    public final String getUserId() {
        return userId;
    }

    public final void setUserId(final String userId) {
        this.userId = userId;
    }

    public final String getLogin() {
        return login;
    }

    public final void setLogin(final String login) {
        this.login = login;
    }

    public final String getToken() {
        return token;
    }

    public final void setToken(final String token) {
        this.token = token;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Guava's Objects.equal treats two null ids, logins or tokens as equal, so two fresh sessions
     * compare equal.
     */
    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserSession)) {
            return false;
        }
        final UserSession other = (UserSession) obj;
        return Objects.equal(loggedIn, other.loggedIn)
                && Objects.equal(enabled, other.enabled)
                && Objects.equal(userId, other.userId)
                && Objects.equal(login, other.login)
                && Objects.equal(token, other.token);
    }

    /**
     * Uses the same five fields as equals, so equal sessions hash alike; mutating a session
     * changes its hash, which breaks lookup while it sits in a hash-based collection.
     */
    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{loggedIn, userId, login, token, enabled});
    }

}
