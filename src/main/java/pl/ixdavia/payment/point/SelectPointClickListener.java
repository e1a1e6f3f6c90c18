/*
 * Select button handler. It does nothing until details have loaded, then reports the details, the
 * shipment chosen in the view and the selected marker's point.
 */
package pl.ixdavia.payment.point;

import android.view.View;

final class SelectPointClickListener implements View.OnClickListener {
  private final PickupPointPanel panel;

  SelectPointClickListener(PickupPointPanel panel) {
    this.panel = panel;
  }

  @Override
  public void onClick(View v) {
    if (panel.details != null) {
      panel.listener.onPointSelected(panel.details, panel.shipmentPanel.getSelectedShipment(),
          panel.pointCache.getPoint(panel.selectedMarker));
    }
  }
}
