package pl.ixdavia;

import com.crashlytics.android.core.CrashlyticsCore;

import pl.ixdavia.android.common.analytics.ErrorListener;

final class CrashReporter implements ErrorListener {
    final AllegroApplication application;

    CrashReporter(AllegroApplication application) {
        this.application = application;
    }

    @Override
    public final void onError(Throwable throwable) {
        // Every reported error goes to the shared CrashlyticsCore instance. Nothing is filtered or
        // rethrown.
        CrashlyticsCore.getInstance().logException(throwable);
    }
}
