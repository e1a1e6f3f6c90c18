package pl.ixdavia.experiment;

import com.a.a.c.h;

final class OptimizelyInitListener extends OptimizelyNoOpListener {

    final OptimizelyExperimentProvider owner;

    OptimizelyInitListener(final OptimizelyExperimentProvider owner) {
        this.owner = owner;
    }

    @Override
    public void onOptimizelyFailedToStart(final String message) {
        // Failures are only logged, so experiments fall back to their defaults.
        h.bG().log("Couldn't initiate Optimizely: " + message);
    }

}
