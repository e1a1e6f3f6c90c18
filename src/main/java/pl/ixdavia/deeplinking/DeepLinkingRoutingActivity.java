/*
 * Sends incoming deep links to one of two places before the screen starts. Links that the screen
 * router accepts open their screen directly. Any other link is left in the intent for the
 * superclass to map. Each mapped link is recorded through two tracking channels, together with the
 * app's referrer.
 */
package pl.ixdavia.deeplinking;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dordarex.android.tracker.TrackEvent;
import com.dordarex.android.tracker.dispatch.TrackerFacade;

import cz.aukro.R;

import pl.ixdavia.TrackingScreen;
import pl.ixdavia.TrackingSource;
import pl.ixdavia.android.common.analytics.AnalyticsManager;
import pl.ixdavia.android.common.analytics.JsonUtils;
import pl.ixdavia.android.common.analytics.event.AnalyticsEventBuilder;
import pl.ixdavia.android.slinger.SlingerActivity;
import pl.ixdavia.android.slinger.referrer.ReferrerUtil;
import pl.ixdavia.android.slinger.mapping.IntentResolver;
import pl.ixdavia.deeplink.DeepLinkRouter;
import pl.ixdavia.deeplink.ScreenHandler;
import pl.ixdavia.deeplink.UnhandledUriException;
import pl.ixdavia.deeplink.UnparsableUriException;
import pl.ixdavia.deeplink.UriHandler;

import java.util.Collections;

public class DeepLinkingRoutingActivity extends SlingerActivity {

    /**
     * Created lazily in onCreate. It stays null if getIntentResolver is called before onCreate.
     */
    private IntentResolver intentResolver;

    @Override
    protected void onCreate(final Bundle bundle) {
        if (intentResolver == null) {
            // The app index domain comes from a string resource, so the resolver matches links on
            // that host.
            intentResolver = new DeepLinkingIntentResolver(this, getString(R.string.app_index_domain));
        }

        // allegro://screen/... links open their screen through the router; nothing is left to map.
        final Uri uri = getIntent() != null ? getIntent().getData() : null;
        // This must run before super.onCreate. Replacing the intent with an empty one leaves no
        // data URI, so the superclass finds no link to map a second time.
        if (uri != null && routes(uri)) {
            setIntent(new Intent());
        }
        super.onCreate(bundle);
    }

    private boolean routes(final Uri uri) {
        try {
            // The router has a single handler, so only links that ScreenHandler accepts count as
            // routed.
            new DeepLinkRouter(Collections.<UriHandler>singletonList(new ScreenHandler(this))).route(uri);
            return true;
        } catch (UnparsableUriException | UnhandledUriException e) {
            // Only these two failures mean the link was not routed. Any other exception from the
            // router propagates out of onCreate.
            return false;
        }
    }

    @Override
    protected Intent createIntent(final Uri uri) {
        // The same event goes to two separate tracking paths. Each call builds its own tracked
        // value, so the referrer is read twice.
        TrackerFacade.track(
                TrackEvent.hitBuilder()
                        .setCategory(TrackingScreen.DEEP_LINK.toString())
                        .setAction(TrackingSource.OTHER.toString())
                        .setValue(JsonUtils.toJson(createTrackedValue(uri)))
                        .build()
        );

        AnalyticsManager.getInstance().dispatch(
                new AnalyticsEventBuilder()
                        .withCategory(TrackingScreen.DEEP_LINK.toString())
                        .withAction(TrackingSource.OTHER.toString())
                        .withStringValue(JsonUtils.toJson(createTrackedValue(uri)))
                        .build()
        );

        return super.createIntent(uri);
    }

    @NonNull
    private UriAndReferrerTrackedValue createTrackedValue(Uri deeplinkUri) {
        final Uri referrerUri = ReferrerUtil.getReferrer(this);
        // If there is no referrer, an empty string is stored instead of null, so the tracked JSON
        // always has both fields.
        String referrerUrl = "";
        if (referrerUri != null) {
            referrerUrl = referrerUri.toString();
        }
        return new UriAndReferrerTrackedValue(deeplinkUri.toString(), referrerUrl);
    }

    @Override
    protected IntentResolver getIntentResolver() {
        return intentResolver;
    }

}
