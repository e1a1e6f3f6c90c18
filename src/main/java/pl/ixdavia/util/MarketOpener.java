package pl.ixdavia.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import pl.ixdavia.android.common.base.AppInfo;

/**
 * Implementation of google play opener. Tries to open google play first, if it fails tries to
 * open play store in browser.
 *
 */
public final class MarketOpener {
    private final Activity activity;
    private final AppInfo appInfo;

    /**
     * Creates new instance.
     * 
     * @param activity
     *            activity used to start the store page
     */
    public MarketOpener(Activity activity) {
        this(activity, new AppInfo(activity));
    }

    private MarketOpener(Activity activity, AppInfo appInfo) {
        this.activity = activity;
        this.appInfo = appInfo;
    }

    /** Opens Google Play or web page with application. */
    public final void openStorePage() {
        final String packageName = appInfo.getPackageName();
        // The flag stays on the intent for both attempts, because the same intent is reused.
        final Intent intent = new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The first attempt opens the store app through a market: URI.
        try {
            activity.startActivity(intent.setData(Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // If no app handles market:, the web page is opened instead. A failure here is not
            // caught and reaches the caller.
            activity.startActivity(intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" 
                    + packageName)));
        }
    }
}
