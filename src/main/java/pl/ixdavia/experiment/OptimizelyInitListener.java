/*
 * Reports an experiment-service start failure as a message in the crash log.
 */
package pl.ixdavia.experiment;

import com.crashlytics.android.core.CrashlyticsCore;

final class OptimizelyInitListener extends OptimizelyNoOpListener {

    final OptimizelyExperimentProvider owner;

    OptimizelyInitListener(final OptimizelyExperimentProvider owner) {
        this.owner = owner;
    }

    @Override
    public void onOptimizelyFailedToStart(final String message) {
        // The message is logged as text, not as an exception.
        CrashlyticsCore.getInstance().log("Couldn't initiate Optimizely: " + message);
    }

}
