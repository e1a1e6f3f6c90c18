/*
 * Presents a login and password as user credentials for a password sign-in and holds no refresh
 * token of its own. A refresh token handed back is written into the sign-in session, not kept
 * here.
 */
package pl.ixdavia.auth;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.common.base.Preconditions;

import pl.ixdavia.android.common.base.module.model.SignInSession;
import pl.ixdavia.api.UserCredentials;

final class LoginCredentials implements UserCredentials {
    private final String login;
    private final String password;
    private final SignInSession session;

    /**
     * All three arguments are required: Preconditions.checkNotNull throws NullPointerException at
     * construction if any of them is null.
     */
    public LoginCredentials(@NonNull String login, @NonNull String password, @NonNull SignInSession session) {
        this.login = Preconditions.checkNotNull(login);
        this.password = Preconditions.checkNotNull(password);
        this.session = Preconditions.checkNotNull(session);
    }

    @Override
    @NonNull
    public final String getLogin() {
        return this.login;
    }

    @Override
    @NonNull
    public final String getPassword() {
        return this.password;
    }

    @Override
    @Nullable
    public final String getRefreshToken() {
        // Always null, because these credentials start without a token; setRefreshToken does not
        // change what this returns.
        return null;
    }

    @Override
    public final void setRefreshToken(String refreshToken) {
        this.session.setRefreshToken(refreshToken);
    }

    @Override
    public final boolean hasPasswordCredentials() {
        return true;
    }

    @Override
    public final boolean isClientCredentialsOnly() {
        return false;
    }
}
