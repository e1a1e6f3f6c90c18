package pl.ixdavia.android.common.base.module.model;

import pl.ixdavia.android.common.base.module.login.LoginSession;

/**
 * The login session as the sign-in code fills it; "remember" keeps the login credentials.
 */
public final class SignInSession extends LoginSession {

    public void setRemember(final boolean remember) {
        setSaveLoginCredentials(remember);
    }
}
