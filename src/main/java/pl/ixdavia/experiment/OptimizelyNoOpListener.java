/*
 * Listener whose failure callback does nothing, for subclasses to override.
 */
package pl.ixdavia.experiment;

import com.optimizely.m.OptimizelyEventListener;

public class OptimizelyNoOpListener implements OptimizelyEventListener {

    @Override
    public void onOptimizelyFailedToStart(final String message) {

    }

}
