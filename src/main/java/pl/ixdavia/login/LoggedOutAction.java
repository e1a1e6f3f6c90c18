/*
 * After a logout, clears locally kept payment and address data and resets adult-category settings,
 * all on one background thread started through startAsync.
 */
package pl.ixdavia.login;

import android.content.Context;

import pl.ixdavia.categories.AdultCategoryStore;
import pl.ixdavia.payment.LastPaymentMethodStore;
import pl.ixdavia.payment.ManualShippingAddressPreferencesFactory;
import pl.ixdavia.payment.ManualVatAddressPreferencesFactory;
import pl.ixdavia.payment.PaymentMethodStorage;

public final class LoggedOutAction extends AsyncAction {
    private final Context context;

    public LoggedOutAction(Context context) {
        this.context = context;
    }

    @Override
    protected final void execute() {
        // Clears the remembered last payment method, then the manually entered shipping and VAT
        // addresses; each store is built fresh from the context.
        new LastPaymentMethodStore(new PaymentMethodStorage(this.context)).clear();
        new ManualShippingAddressPreferencesFactory(this.context).clearAddress();
        new ManualVatAddressPreferencesFactory(this.context).clearAddress();
        new AdultCategoryStore(this.context).resetAll();
    }
}
