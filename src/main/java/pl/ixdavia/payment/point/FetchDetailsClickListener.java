/*
 * Button handler that fetches details again for the panel's current marker, through the same path
 * as a first tap.
 */
package pl.ixdavia.payment.point;

import android.view.View;

final class FetchDetailsClickListener implements View.OnClickListener {
  private final PickupPointPanel panel;

  FetchDetailsClickListener(PickupPointPanel panel) {
    this.panel = panel;
  }

  @Override
  public void onClick(View v) {
    panel.loadDetails(panel.selectedMarker);
  }
}
