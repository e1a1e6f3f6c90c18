/*
 * Opens an offer's source URL from the given activity. The URL is parsed into an ACTION_VIEW
 * intent, which IntentDispatcher receives with the activity's package manager and then dispatches
 * from that activity. An offer whose source URL is null is ignored.
 */
package pl.ixdavia.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import cz.aukro.R;

import java.util.Arrays;

import pl.ixdavia.Allegro;
import pl.ixdavia.android.slinger.IntentDispatcher;
import pl.ixdavia.api.model.Offer;
import pl.ixdavia.deeplinking.DeepLinkingRoutingActivity;

public final class OfferUrlOpener {
    /**
     * Held for the opener's lifetime; it supplies the package manager, the string resource and the
     * context used for dispatch.
     */
    private final Activity activity;

    public OfferUrlOpener(Activity activity) {
        this.activity = activity;
    }

    public final void openUrl(Offer offer) {
        if (offer.getSource().getUrl() != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(offer.getSource().getUrl()));
            PackageManager packageManager = activity.getPackageManager();

            // IntentDispatcher receives the view intent, the package manager, the Allegro and
            // DeepLinkingRoutingActivity classes and the finishActionWith string.
            new IntentDispatcher(packageManager, intent,
                    Arrays.asList(Allegro.class, DeepLinkingRoutingActivity.class),
                    activity.getString(R.string.finishActionWith), null).dispatch(activity);
        }
    }
}
