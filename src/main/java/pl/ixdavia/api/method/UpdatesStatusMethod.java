/*
 * Asks the updates service for the update status, passing the app version and OS name from
 * UpdatesStatusInput.
 */
package pl.ixdavia.api.method;

import pl.ixdavia.api.input.UpdatesStatusInput;
import pl.ixdavia.api.interfaces.UpdatesInterface;

public final class UpdatesStatusMethod extends InputMethod {
  @Override
  protected final Object runMethod() {
    final UpdatesInterface updatesInterface = getService(UpdatesInterface.class);
    return updatesInterface.getUpdatesStatus(((UpdatesStatusInput)input).getAppVersion(), ((UpdatesStatusInput)input).getOsName());
  }
}
