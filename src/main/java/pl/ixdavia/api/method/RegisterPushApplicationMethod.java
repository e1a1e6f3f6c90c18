/*
 * Registers an application for a device. The device id and action go in as separate arguments, and
 * only the nested body input is converted into the request body.
 */
package pl.ixdavia.api.method;

import pl.ixdavia.api.input.PushRegisterApplicationInput;
import pl.ixdavia.api.interfaces.PushInterface;

public final class RegisterPushApplicationMethod extends InputMethod{
    @Override
    protected final Object runMethod() {
        final PushInterface api = getService(PushInterface.class);
        return api.registerApplication( ((PushRegisterApplicationInput)input).getDeviceId(),((PushRegisterApplicationInput)input).getAction(),getConverter().toBody(((PushRegisterApplicationInput)input).getBodyInput()));
    }
}
