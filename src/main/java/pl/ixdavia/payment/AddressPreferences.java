/*
 * Remembers which address was chosen last by writing only its hashCode under one key in a private
 * SharedPreferences file named by the subclass. isLastAddress compares a candidate's hash with
 * that stored value.
 */
package pl.ixdavia.payment;

import android.content.Context;
import android.content.SharedPreferences;

import pl.ixdavia.api.model.Address;

/**
 * Stores last chosen address in shared preferences.
 * Only its hashCode is stored in preferences.
 */
public abstract class AddressPreferences {

    private SharedPreferences preferences;

    public AddressPreferences(Context context) {
        // getPreferencesName runs inside this constructor, so overrides must not read subclass
        // fields.
        this.preferences = context.getSharedPreferences(getPreferencesName(), Context.MODE_PRIVATE);
    }

    protected abstract String getPreferencesName();

    public final void saveLastAddress(Address address) {
        preferences.edit().putInt("lastAddressHash", address.hashCode()).commit();
    }

    public final boolean isLastAddress(Address address) {
        return address.hashCode() == preferences.getInt("lastAddressHash", 0);
    }

    public final void clearLastAddress() {
        preferences.edit().clear().commit();
    }
}
