/*
 * Keeps the what's-new flag in the whatsNewPreferences file. The app version is reported to the
 * VersionedPreferences base as this store's version.
 */
package pl.ixdavia.util;

import android.content.Context;
import android.content.SharedPreferences;

import pl.ixdavia.android.common.base.AppInfo;
import pl.ixdavia.android.common.base.VersionedPreferences;

public final class WhatsNewPreferences extends VersionedPreferences {

    private final AppInfo appInfo;

    /**
     * Creates new preferences instance.
     *
     * @param context Android context
     */
    public WhatsNewPreferences(Context context) {
        this(context, new AppInfo(context));
    }

    /**
     * Creates new preferences instance.
     *
     * @param context Android context
     * @param appInfo application info
     */
    private WhatsNewPreferences(Context context, AppInfo appInfo) {
        super(context);
        this.appInfo = appInfo;
    }

    @Override
    public final int getPrefVersion() {
        // The app version is the value given to the base class as this store's version.
        return appInfo.getAppVersion();
    }

    @Override
    protected final String getPreferencesName() {
        return "whatsNewPreferences";
    }

    /**
     * Returns true on the first call while the flag is set or missing, and false afterwards,
     * because a true read is written back as false at once. commit writes synchronously, so a
     * second call right after sees false.
     */
    public final boolean consumeShowWhatsNew() {
        boolean showWhatsNew = getPreferences().getBoolean("showWhatsNew", true);
        if (showWhatsNew) {
            final SharedPreferences.Editor editor = getPreferences().edit();
            editor.putBoolean("showWhatsNew", false);
            editor.commit();
        }
        return showWhatsNew;
    }
}
