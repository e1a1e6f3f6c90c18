/*
 * Implements the app-level navigation handler by passing each request to an existing helper. Offer
 * details start the payment flow with the offer's id, query, price and category, and a null last
 * argument. Opening the account runs the rate-dialog check. The main screen opens through the main
 * screen launcher.
 */
package pl.ixdavia.routing;

import android.app.Activity;
import android.support.annotation.NonNull;

import pl.ixdavia.MainScreenLauncher;
import pl.ixdavia.util.Navigator;
import pl.ixdavia.util.RateManager;

public final class AppNavigator implements NavigationHandler {

    @Override
    public void openOfferDetails(@NonNull Activity activity, @NonNull OfferParams params) {
        Navigator.startPayment(
                activity,
                params.getOfferId(),
                params.getQuery(),
                params.getPrice(),
                params.getCategoryId(),
                null);
    }

    @Override
    public void openAccount(@NonNull Activity activity) {
        new RateManager(activity).maybeShowRateDialog(activity);
    }

    @Override
    public void openMainScreen(@NonNull Activity activity) {
        new MainScreenLauncher(activity).openMainScreen();
    }

}
