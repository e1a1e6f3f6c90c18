/*
 * Navigation contract for opening offer details, the account and the main screen from an activity;
 * it also extends the Marker type.
 */
package pl.ixdavia.routing;

import android.app.Activity;
import android.support.annotation.NonNull;

import pl.ixdavia.android.common.base.Marker;

public interface NavigationHandler extends Marker {

    void openOfferDetails(@NonNull Activity activity, @NonNull OfferParams offer);

    void openAccount(@NonNull Activity activity);

    void openMainScreen(@NonNull Activity activity);

}
