package pl.ixdavia.android.slinger.referrer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Creates an intent for a given uri and target activity.
 */
public interface IntentFactory {

    /**
     * Returns the intent to launch for uri. Implementations may modify and return target itself.
     */
    @NonNull
    Intent create(@NonNull Activity activity, @Nullable Uri uri, @NonNull Intent target);
}
