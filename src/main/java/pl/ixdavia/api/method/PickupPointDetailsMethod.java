/*
 * Fetches the details of one pickup point from the pickup points service, using the point id held
 * in PickupPointDetailsInput.
 */
package pl.ixdavia.api.method;

import pl.ixdavia.api.input.PickupPointDetailsInput;
import pl.ixdavia.api.interfaces.PickupPointsInterface;

/**
 * Method for getting PickUpPoint Details.
 */
public final class PickupPointDetailsMethod extends InputMethod {
    @Override
    protected final Object runMethod() {
        final PickupPointsInterface pi = getService(PickupPointsInterface.class);
        return pi.getPointDetails(((PickupPointDetailsInput) input).getPointId());
    }
}
