package pl.ixdavia.experiment;

import com.optimizely.m.b_2;

/**
 * Empty callbacks, so subclasses override only the ones they need.
 */
public class OptimizelyNoOpListener implements b_2 {

    @Override
    public void hE(final String message) {

    }

}
