/*
 * Lists push notifications through the push service for the device whose id is held in
 * PushListNotificationsInput.
 */
package pl.ixdavia.api.method;

import pl.ixdavia.api.input.PushListNotificationsInput;
import pl.ixdavia.api.interfaces.PushInterface;

public final class ListPushNotificationsMethod extends InputMethod {

    @Override
    protected final Object runMethod() {
      final PushInterface api = getService(PushInterface.class);
      return api.listNotifications(((PushListNotificationsInput)input).getDeviceId());
    }
}
