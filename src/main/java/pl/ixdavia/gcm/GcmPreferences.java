/*
 * Keeps the GCM registration state in a preference file named GcmPreferences: the registration id,
 * the device id returned by the server and a registration-in-progress flag. Each setter commits
 * synchronously, so the value is written when it returns. The app version read at construction is
 * reported as the preference version, and the version check is opted out of by returning true.
 */
package pl.ixdavia.gcm;

import android.content.Context;

import pl.ixdavia.android.common.base.AppInfo;
import pl.ixdavia.android.common.base.VersionedPreferences;

public final class GcmPreferences extends VersionedPreferences {

    private int appVersion;

    public GcmPreferences(final Context pContext) {
        super(pContext);
        appVersion = new AppInfo(pContext).getAppVersion();
    }

    public final void setRegId(final String regId) {
        getPreferences().edit().putString("gcmRegId", regId).commit();
    }

    public final void setDeviceId(final String deviceId) {
        getPreferences().edit().putString("deviceId", deviceId).commit();
    }

    /**
     * Clears every key in this file, including the in-progress flag, not only the two ids.
     */
    public final void clearRegistration() {
        getPreferences().edit().clear().commit();
    }

    public final boolean hasRegId() {
        // Only the presence of the key is checked, not the stored value; isRegistered() relies on
        // this.
        return getPreferences().contains("gcmRegId");
    }

    public final boolean hasDeviceId() {
        return getPreferences().contains("deviceId");
    }

    public final String getDeviceId() {
        return getPreferences().getString("deviceId", null);
    }

    /**
     * Package-private, so only the registration flow in this package changes the flag.
     */
    final void setRegistrationInProgress(final boolean regInProgress) {
        getPreferences().edit().putBoolean("registrationProgress", regInProgress).commit();
    }

    public final boolean isRegistrationInProgress() {
        return getPreferences().getBoolean("registrationProgress", false);
    }

    @Override
    public final int getPrefVersion() {
        return appVersion;
    }

    @Override
    protected final String getPreferencesName() {
        return "GcmPreferences";
    }

    @Override
    protected final boolean shouldSkipVersionCheck() {
        return true;
    }
}
