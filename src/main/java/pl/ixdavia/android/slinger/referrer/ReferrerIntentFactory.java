/*
 * Completes the resolver's target intent for SlingerActivity by setting the deep-link URI as its
 * data and attaching the caller's referrer when one is known.
 */
package pl.ixdavia.android.slinger.referrer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

/**
 * Creates intents with added referrer extra's.
 */
public final class ReferrerIntentFactory implements IntentFactory {

    @Override
    @NonNull
    public final Intent create(@NonNull final Activity activity, final Uri uri, @NonNull final Intent intent) {
        // Changes and returns the passed intent itself, not a copy.
        intent.setData(uri);
        final Uri referrer = ReferrerUtil.getReferrer(activity);
        if (referrer != null) {
            intent.putExtra(Intent.EXTRA_REFERRER, referrer);
        }

        return intent;
    }
}
