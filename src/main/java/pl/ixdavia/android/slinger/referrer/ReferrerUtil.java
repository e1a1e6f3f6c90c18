package pl.ixdavia.android.slinger.referrer;

import android.app.Activity;
import android.content.Intent;
import android.net.ParseException;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Utility class for referrer extraction.
 */
public final class ReferrerUtil {

    /**
     * Returns a Uri that specifies the app that sent the Intent. Below API 22 the
     * referrer is read from {@link Intent#EXTRA_REFERRER} or
     * {@link Intent#EXTRA_REFERRER_NAME} of the activity's intent.
     *
     * @param activity to get referrer from
     * @return the referrer's application URI, or null if not defined
     */
    @Nullable
    public static Uri getReferrer(@NonNull final Activity activity) {
        // API 22 and later expose the referrer directly on Activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            return activity.getReferrer();
        }

        final Intent intent = activity.getIntent();
        return getReferrerFromIntent(intent);
    }

    /**
     * An explicit EXTRA_REFERRER Uri wins; the EXTRA_REFERRER_NAME string is parsed only as a
     * fallback. Returns null when neither is set.
     */
    private static Uri getReferrerFromIntent(final Intent intent) {
        Uri uri = intent.getParcelableExtra(Intent.EXTRA_REFERRER);
        if (uri == null) {
            String referrerName = intent.getStringExtra(Intent.EXTRA_REFERRER_NAME);
            if (referrerName != null) {
                try {
                    uri = Uri.parse(referrerName);
                } catch (final ParseException ex) {
                    // A parse failure surfaces as an unchecked exception instead of a null
                    // referrer.
                    throw new RuntimeException(ex);
                }
            }
        }

        return uri;
    }
}
