package pl.ixdavia.util;

import android.content.Context;

/**
 * Checks that Google Play services can be used, for the push registration.
 */
public final class PlayServicesChecker {

    public static void checkAvailability(final Context context) throws NoGooglePlayServicesException {
        try {
            PlayServicesHelper.checkAvailability(context);
        } catch (ServicesException e) {
            throw new NoGooglePlayServicesException(e);
        }
    }
}
