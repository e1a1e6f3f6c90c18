/*
 * Sends each pickup-point analytics action at most once per instance: every method tracks its
 * event only while its flag is true, then sets the flag to false for good. A new instance, as
 * created on each fragment setup, can send every event again.
 */
package pl.ixdavia.payment.point;

import pl.ixdavia.android.common.analytics.AnalyticsManager;
import pl.ixdavia.android.common.analytics.event.FlowEventLabel;

/**
 * Class used for logging events from {@link PickupPointFragment}. Has flags that prevent from
 * multiple logging of same event.
 */
public final class PickupPointAnalytics {

  /**
   * All flags start true, meaning the event has not been sent yet and may be tracked once.
   */
  private boolean loadingErrorLogged = true;
  private boolean expandLogged = true;
  private boolean collapseLogged = true;
  private boolean backButtonCloseLogged = true;
  private boolean mapCloseLogged = true;
  private boolean shipmentsSwitchedLogged = true;

  public void logClosedByBackButton() {
    if (backButtonCloseLogged) {
      AnalyticsManager.getInstance().trackAction(FlowEventLabel.PICKUP_POINT_DETAILS_CLOSED_BY_BACK_BUTTON);
      backButtonCloseLogged = false;
    }
  }

  public void logClosedByMapClick() {
    if (mapCloseLogged) {
      AnalyticsManager.getInstance().trackAction(FlowEventLabel.PICKUP_POINT_DETAILS_CLOSED_BY_CLICK_ON_MAP);
      mapCloseLogged = false;
    }
  }

  public void logDetailsCollapse() {
    if (collapseLogged) {
      AnalyticsManager.getInstance().trackAction(FlowEventLabel.PICKUP_POINT_DETAILS_COLLAPSE);
      collapseLogged = false;
    }
  }

  public void logDetailsExpand() {
    if (expandLogged) {
      AnalyticsManager.getInstance().trackAction(FlowEventLabel.PICKUP_POINT_DETAILS_EXPAND);
      expandLogged = false;
    }
  }

  /**
   * Load failures can repeat on every camera move, but only the first one is tracked.
   */
  public void logLoadingError() {
    if (loadingErrorLogged) {
      AnalyticsManager.getInstance().trackAction(FlowEventLabel.PICKUP_POINT_LOADING_ERROR);
      loadingErrorLogged = false;
    }
  }

  public void logShipmentsSwitched() {
    if (shipmentsSwitchedLogged) {
      AnalyticsManager.getInstance().trackAction(FlowEventLabel.PICKUP_POINT_SHIPMENTS_SWITCHED);
      shipmentsSwitchedLogged = false;
    }
  }
}
