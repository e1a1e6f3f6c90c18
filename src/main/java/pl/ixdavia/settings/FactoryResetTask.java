/*
 * Wipes the app's locally kept user data after the user confirms the factory-reset dialog, then
 * sends the user to the home screen. run() does nothing while the fragment has no activity.
 * Otherwise it records the click, then clears categories, recent offers, search suggestions,
 * barcode queries, the login session, sort choices, the last payment method, saved shipping and
 * VAT addresses and adult-category flags. Each store is built on the application context. Home is
 * opened last, so it starts only after every clear has been called.
 */
package pl.ixdavia.settings;

import android.content.Context;
import android.widget.Toast;

import cz.aukro.R;

import pl.ixdavia.AppCleaner;
import pl.ixdavia.auth.AccountManager;
import pl.ixdavia.android.buyers.listings.dialogs.SearchSortPreferences;
import pl.ixdavia.android.buyers.listings.sort.SortPreferences;
import pl.ixdavia.android.common.analytics.AnalyticsManager;
import pl.ixdavia.android.common.analytics.events.ClickEvent;
import pl.ixdavia.android.common.base.tile.TileOfferStore;
import pl.ixdavia.android.common.base.tile.TileTable;
import pl.ixdavia.categories.AdultCategoryStore;
import pl.ixdavia.common.barcodedb.BarcodeQueryStore;
import pl.ixdavia.my.ShoppingSortOption;
import pl.ixdavia.payment.LastPaymentMethodStore;
import pl.ixdavia.payment.ManualShippingAddressPreferencesFactory;
import pl.ixdavia.payment.ManualVatAddressPreferencesFactory;
import pl.ixdavia.payment.PaymentMethodStorage;
import pl.ixdavia.search.suggestions.SuggestionsDao;
import pl.ixdavia.util.ActivityUtils;
import pl.ixdavia.util.Navigator;

final class FactoryResetTask implements Runnable {
    final SettingsFragment settingsFragment;

    FactoryResetTask(final SettingsFragment fragment) {
        settingsFragment = fragment;
    }

    @Override
    public final void run() {
        // The fragment's activity field is only set in onAttach, so a reset run before attach is
        // dropped entirely.
        if (settingsFragment.activity != null) {
            new AppCleaner();

            Context context = settingsFragment.activity.getApplicationContext();

            // The click is tracked before anything is cleared.
            AnalyticsManager.getInstance().trackClick(ClickEvent.FACTORY_RESET);

            ActivityUtils.resetCategories(context);

            TileOfferStore recentOffersStore = new TileOfferStore(context, TileTable.RECENT_OFFERS);
            recentOffersStore.clear();

            // The suggestions store is opened before use and closed afterwards. A toast appears
            // only when deleteAll reports success.
            SuggestionsDao suggestionsDao = new SuggestionsDao(context);
            suggestionsDao.open();
            if (suggestionsDao.deleteAll()) {
                Toast.makeText(context, R.string.recentSearchesDeleted, Toast.LENGTH_SHORT).show();
            }
            suggestionsDao.close();

            // Stored barcode queries follow the same open, delete, close order, with no feedback
            // to the user.
            BarcodeQueryStore queryStore = new BarcodeQueryStore(context);
            queryStore.open();
            queryStore.deleteAll();
            queryStore.close();

            // Logs the user out first, then clears the stored session.
            AccountManager accountManager = new AccountManager(context);
            accountManager.logout();
            accountManager.clearSession();

            SortPreferences sortPreferences = new SortPreferences(context);
            sortPreferences.clear();

            SearchSortPreferences pres = new SearchSortPreferences(context);
            pres.clear();

            new ShoppingSortOption(context).clear();

            LastPaymentMethodStore lastPaymentMethodStore = new LastPaymentMethodStore(
                    new PaymentMethodStorage(context));
            lastPaymentMethodStore.clear();

            ManualShippingAddressPreferencesFactory shippingAddressPreferences = new ManualShippingAddressPreferencesFactory(
                    context);
            shippingAddressPreferences.clearAddress();

            ManualVatAddressPreferencesFactory manualVatAddressPreferencesFactory = new ManualVatAddressPreferencesFactory(
                    context);
            manualVatAddressPreferencesFactory.clearAddress();

            AdultCategoryStore adultCategoryStore = new AdultCategoryStore(context);
            adultCategoryStore.resetAll();

            // Uses the activity rather than the application context to start the home screen.
            Navigator.startHome(settingsFragment.activity);
        }
    }
}
