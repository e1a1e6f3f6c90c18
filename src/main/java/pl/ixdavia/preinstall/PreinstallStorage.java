/*
 * Persists the chosen PreinstallStore in private shared preferences as its string value and maps
 * it back to an enum constant on load.
 */
package pl.ixdavia.preinstall;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreinstallStorage {
    private static final String NAME = "buildType";
    private static final String KEY = "buildTypeValue";

    private final SharedPreferences preferences;

    public PreinstallStorage(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public final void save(PreinstallStore store) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY, store.getValue());
        // commit writes synchronously, so the value is stored by the time save returns.
        editor.commit();
    }

    public final PreinstallStore load() {
        final String value = preferences.getString(KEY, null);
        PreinstallStore store = null;

        // A missing key or a string matching no constant yields null, for example after a
        // constant's value string changes.
        if (value != null) {
            for (PreinstallStore preinstallStore : PreinstallStore.values()) {
                if (preinstallStore.getValue().equals(value)) {
                    store = preinstallStore;
                    break;
                }
            }
        }

        return store;
    }
}
