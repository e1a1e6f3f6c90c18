package pl.ixdavia.tracking;

import com.a.a.c.h;
import com.dordarex.android.tracker.ErrorListener;

final class TrackerErrorHandler implements ErrorListener {

    @Override
    public void onError(final Throwable throwable) {
        // Each tracker error is passed on here instead of being rethrown.
        h.bG().b(throwable);
    }

}
