/*
 * Sends each tracker error to the crash reporter as a logged exception.
 */
package pl.ixdavia.tracking;

import com.crashlytics.android.core.CrashlyticsCore;
import com.dordarex.android.tracker.ErrorListener;

final class TrackerErrorHandler implements ErrorListener {

    @Override
    public void onError(final Throwable throwable) {
        CrashlyticsCore.getInstance().logException(throwable);
    }

}
