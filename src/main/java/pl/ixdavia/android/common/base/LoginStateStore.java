/*
 * Process-wide store for the login session in private SharedPreferences; init must be called once
 * before getInstance, which throws otherwise. getLoginState assembles a LoginSession from the
 * individual keys, and saveLoginState writes them all back in one edit. To change one field,
 * callers therefore read, modify and save the whole session. The clear methods each remove a
 * different subset of keys.
 */
package pl.ixdavia.android.common.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import pl.ixdavia.android.common.base.module.login.LoginSession;
import pl.ixdavia.android.common.base.module.model.LoginState;

public final class LoginStateStore implements UserSession {

    private static LoginStateStore instance;

    private final SharedPreferences preferences;

    public static void init(@NonNull Context context) {
        // Later calls are ignored, even with a different context.
        if (instance == null) {
            instance = new LoginStateStore(context);
        }
    }

    public static LoginStateStore getInstance() {
        if (instance == null) {
            throw new IllegalStateException("You forgot to initialize this singleton");
        }
        return instance;
    }

    private LoginStateStore(Context context) {
        // The application context is used, so the singleton does not hold on to whatever context
        // was passed to init.
        preferences = context.getApplicationContext().getSharedPreferences("loggedInStateSharedPreferences", Context.MODE_PRIVATE);
    }

    /**
     * Builds a new LoginSession on every call; changes to it reach storage only through
     * saveLoginState.
     */
    public synchronized LoginSession getLoginState() {
        LoginSession loginState = new LoginSession();
        loginState.setLoginState(isLoggedIn() ? LoginState.LOGGED_IN : LoginState.LOGGED_OUT);
        loginState.setUserId(getUserId());
        loginState.setLogin(getLogin());
        loginState.setRefreshToken(getRefreshToken());
        loginState.setSaveLoginCredentials(shouldSaveCredentials());
        return loginState;
    }

    public synchronized boolean isLoggedIn() {
        return preferences.getBoolean("loggedIn", false);
    }

    public synchronized String getUserId() {
        return preferences.getString("userId", null);
    }

    public synchronized String getLogin() {
        return preferences.getString("savedStateLogin", null);
    }

    public synchronized String getRefreshToken() {
        return preferences.getString("refreshToken", null);
    }

    public synchronized boolean shouldSaveCredentials() {
        // Defaults to true when never stored, including right after clearLoginState.
        return preferences.getBoolean("saveLoginCredentials", true);
    }

    @SuppressLint("CommitPrefEdits")
    public synchronized void saveLoginState(LoginSession loginState) {
        // apply writes to disk asynchronously, but the getters see the new values at once.
        preferences.edit()
                .putBoolean("loggedIn", loginState.isLoggedIn())
                .putString("savedStateLogin", loginState.getLogin())
                .putString("refreshToken", loginState.getRefreshToken())
                .putString("userId", loginState.getUserId())
                .putBoolean("saveLoginCredentials", loginState.shouldSaveCredentials())
                .apply();
    }

    @SuppressLint("CommitPrefEdits")
    public synchronized void clearLoginState() {
        // Removes all five keys that saveLoginState writes, so isLoggedIn then reads false and the
        // string getters read null.
        preferences.edit()
                .remove("savedStateLogin")
                .remove("saveLoginCredentials")
                .remove("refreshToken")
                .remove("loggedIn")
                .remove("userId")
                .apply();
    }

    @SuppressLint("CommitPrefEdits")
    public void clearSession() {
        preferences.edit()
                .remove("loggedIn")
                .remove("refreshToken")
                .commit();
    }

    public synchronized void clearSavedPassword() {
        preferences.edit()
                .remove("savedStatePassword")
                .remove("savedStateEncoded")
                .remove("savedStateLoggedIn")
                .apply();
    }
}
