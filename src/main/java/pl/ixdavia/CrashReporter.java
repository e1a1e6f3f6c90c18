package pl.ixdavia;

import com.reporting.errors.core.ErrorReporter;

import pl.ixdavia.android.common.analytics.ErrorListener;

final class CrashReporter implements ErrorListener {
    final AllegroApplication application;

    CrashReporter(AllegroApplication application) {
        this.application = application;
    }

    @Override
    public final void onError(Throwable throwable) {
        // Every reported error goes to the shared ErrorReporter instance. Nothing is filtered or
        // rethrown.
        ErrorReporter.getInstance().logException(throwable);
    }
}
