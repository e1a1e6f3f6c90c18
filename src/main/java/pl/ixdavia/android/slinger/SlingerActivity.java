/*
 * Turns an incoming deep-link URI into a launch. The subclass's IntentResolver picks the target
 * intent, the IntentFactory adds the URI and referrer, and IntentDispatcher starts it with this
 * activity's own class excluded from the handlers. The activity finishes on both paths, so it
 * never stays open.
 */
package pl.ixdavia.android.slinger;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;

import java.util.Collections;

import pl.ixdavia.android.slinger.referrer.IntentFactory;
import pl.ixdavia.android.slinger.referrer.ReferrerIntentFactory;
import pl.ixdavia.android.slinger.mapping.IntentResolver;

/**
 * Activity that allows deep-linking to appropriate activities
 * based on the specified configuration.
 */
public abstract class SlingerActivity extends Activity {

    /**
     * Its default factory attaches the referrer, and createIntent is its only reader.
     */
    private IntentFactory intentFactory = new ReferrerIntentFactory();

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();
        final Uri uri = (intent != null ? intent.getData() : null);
        // With no intent or no data, there is nothing to route.
        if (uri == null) {
            finish();
        } else {
            // Excluding getClass() stops the dispatcher from choosing this activity again for its
            // own link.
            final IntentDispatcher dispatcher = new IntentDispatcher(getPackageManager(),
                    createIntent(uri), Collections.<Class<? extends Activity>>singletonList(getClass()));
            dispatcher.dispatch(this);
            finish();
        }

    }

    protected Intent createIntent(final Uri uri) {
        return intentFactory.create(this, uri, getIntentResolver().resolve(uri));
    }

    protected abstract IntentResolver getIntentResolver();
}
