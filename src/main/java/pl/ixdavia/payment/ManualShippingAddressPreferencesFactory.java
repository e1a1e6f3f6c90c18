/*
 * Specialises AddressStorage for manually entered shipping addresses by naming its preferences
 * file and creating an AddressPreferences with a separate file for the last-chosen marker.
 * PaymentActivityResultDispatcher builds one to save each manual shipping address.
 */
package pl.ixdavia.payment;

import android.content.Context;

public final class ManualShippingAddressPreferencesFactory extends AddressStorage {

    public ManualShippingAddressPreferencesFactory(Context context) {
        super(context);
    }

    @Override
    protected final AddressPreferences createDataStore(Context context) {
        return new AddressPreferences(context) {
            @Override
            protected final String getPreferencesName() {
                return "lastShippingAddressPreferences";
            }
        };
    }

    @Override
    protected final String getPreferencesName() {
        return "manualShippingAddressPreferences";
    }
}
