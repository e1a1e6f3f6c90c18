/*
 * Unregisters a push device through the push service, identified by the device id in
 * PushUnregisterDeviceInput.
 */
package pl.ixdavia.api.method;

import pl.ixdavia.api.input.PushUnregisterDeviceInput;
import pl.ixdavia.api.interfaces.PushInterface;

public final class UnregisterPushDeviceMethod extends InputMethod{
    @Override
    protected final Object runMethod() {
        final PushInterface api = getService(PushInterface.class);
        return api.unregisterDevice(((PushUnregisterDeviceInput)input).getDeviceId());
    }
}
