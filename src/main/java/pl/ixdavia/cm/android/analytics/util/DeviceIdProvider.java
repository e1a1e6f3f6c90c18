package pl.ixdavia.cm.android.analytics.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;

/**
 * A singleton. Fetches and saves the unique device identifier.
 */
public final class DeviceIdProvider {

    /**
     * Singleton instance
     */
    private static DeviceIdProvider instance = null;

    /**
     * Context to create the id with {@link pl.ixdavia.cm.android.analytics.util.ContextUtils}
     */
    private Context context;

    /**
     * Shared preferences used for persisting the id
     */
    private SharedPreferences prefs;

    /**
     * Only constructor. Attaches context to use it later.
     * @param context to fetch {@code SharedPreference} from
     */
    private DeviceIdProvider(@NonNull final Context context) {
        this.context = Preconditions.checkNotNull(context);
        // The preferences are opened once per process-wide instance. MODE_MULTI_PROCESS asks the
        // platform to recheck the file when it is used from several processes.
        this.prefs = context.getSharedPreferences("pl.ixdavia.cm.android.device.id", Context.MODE_MULTI_PROCESS);
    }

    /**
     * Returns the singleton instance, or creates one if no instance has been instantiated yet.
     *
     * @param context passed along to constructor
     * @return singleton instance
     */
    @NonNull
    public static DeviceIdProvider getInstance(final Context context) {
        // Only the first call's context is kept; contexts passed later are ignored. A null context
        // on the first call throws NullPointerException from the constructor.
        if (instance == null) {
            instance = new DeviceIdProvider(context);
        }

        return instance;
    }

    /**
     * Tries to get the id from {@code #prefs} key-value pair. If preferences don't
     * contain the id a new one is created with {@link pl.ixdavia.cm.android.analytics.util.ContextUtils}
     * and saved.
     *
     * @return device's id
     */
    @NonNull
    public String getDeviceId() {
        // The null default marks that no id has been stored yet.
        String uiid = prefs.getString("device.id", null);

        if (uiid == null) {
            // create a new id and persist it
            uiid = ContextUtils.createDeviceId(context);

            // apply() writes to disk asynchronously, but the new value is readable from these
            // preferences at once, so later calls return the same id.
            prefs.edit()
                .putString("device.id", uiid)
                .apply();
        }

        return uiid;
    }
}
