/*
 * Registers a device by converting the whole input into the request body for the push service.
 */
package pl.ixdavia.api.method;

import pl.ixdavia.api.interfaces.PushInterface;

public final class RegisterPushDeviceMethod extends InputMethod{
  @Override
  protected final Object runMethod() {
    final PushInterface api = getService(PushInterface.class);
    return api.registerDevice(getConverter().toBody(input));
  }
}
