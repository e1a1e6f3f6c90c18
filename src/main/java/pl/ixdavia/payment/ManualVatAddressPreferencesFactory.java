/*
 * Specialises AddressStorage for manually entered VAT addresses by naming its preferences file and
 * creating an AddressPreferences with a separate file for the last-chosen marker.
 * PaymentActivityResultDispatcher builds one to save each manual VAT address.
 */
package pl.ixdavia.payment;

import android.content.Context;

public final class ManualVatAddressPreferencesFactory extends AddressStorage {

    public ManualVatAddressPreferencesFactory(Context context) {
        super(context);
    }

    @Override
    protected final AddressPreferences createDataStore(Context context) {
        return new AddressPreferences(context) {
            @Override
            protected final String getPreferencesName() {
                return "lastVatAddressPreferences";
            }
        };
    }

    @Override
    protected final String getPreferencesName() {
        return "manualVatAddressPreferences";
    }
}
