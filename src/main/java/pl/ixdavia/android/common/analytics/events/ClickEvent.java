/*
 * A lone click label, FACTORY_RESET, tracked through ActionLabel as "factory_reset".
 */
package pl.ixdavia.android.common.analytics.events;

import java.util.Locale;

import pl.ixdavia.android.common.analytics.event.ActionLabel;

public enum ClickEvent implements ActionLabel {
  FACTORY_RESET;

  @Override
  public String getMessage() {
    return name().toLowerCase(Locale.US);
  }
}
