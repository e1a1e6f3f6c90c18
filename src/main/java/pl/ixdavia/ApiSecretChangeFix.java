/*
 * Gates a single AccountManager.logout call on a boolean flag in the given SharedPreferences and
 * on the version code from AppInfo; construct it, then call perform.
 */
package pl.ixdavia;

import android.content.Context;
import android.content.SharedPreferences;

import pl.ixdavia.android.common.base.AppInfo;
import pl.ixdavia.auth.AccountManager;

/**
 * Logs the user out once, when running version code 91 or later.
 */
public final class ApiSecretChangeFix {

    private static final int REQUIRED_VERSION_CODE = 91;
    private static final String PREF_APISECRETCHANGEFIXPERFORMED = "ApiSecretChangeFixPerformed";

    private AppInfo appInfo;

    private SharedPreferences preferences;
    private AccountManager apiSecretFix;

    public ApiSecretChangeFix(Context context, AccountManager accountManager, SharedPreferences sharedPreferences) {

        this.apiSecretFix = accountManager;
        this.preferences = sharedPreferences;
        this.appInfo = new AppInfo(context);
    }

    public final void perform() {

        // A missing key reads as false, so a fresh install or cleared preferences count as not yet
        // performed.
        boolean fixPerformed = preferences.getBoolean(PREF_APISECRETCHANGEFIXPERFORMED, false);
        // Both conditions must hold: the flag is unset and the version is at least
        // REQUIRED_VERSION_CODE. For example, version 90 skips logout while 91 or 95 logs out;
        // after any call, the flag is set, so later calls on the same preferences skip logout.
        boolean isFixRequired = !fixPerformed && appInfo.getAppVersion() >= REQUIRED_VERSION_CODE;

        if (isFixRequired) {

            apiSecretFix.logout();
        }

        // mark fix as done
        preferences.edit().putBoolean(PREF_APISECRETCHANGEFIXPERFORMED, true).apply();
    }
}
