package pl.ixdavia.android.common.base;

/**
 * Whether a user is logged in.
 */
public interface UserSession {

    boolean isLoggedIn();
}
