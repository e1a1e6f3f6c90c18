/*
 * Fills a pickup-point detail panel and tracks which shipment is picked for that point.
 * showDetails writes the name, address, opening times and optional description into views found
 * inside the given root view. It then either hands the point's shipments to the selector or
 * selects a lone shipment directly. Each selection, whether it comes from the selector callback or
 * from that direct call, goes through onShipmentSelected, which stores it and shows its price from
 * the form's shipment list.
 */
package pl.ixdavia.payment.point;

import android.view.View;
import android.widget.TextView;

import cz.aukro.R;

import java.util.List;

import pl.ixdavia.android.common.base.PriceFormatter;
import pl.ixdavia.api.model.PaymentFormShipment;
import pl.ixdavia.api.model.PickupPointAddress;
import pl.ixdavia.api.model.PickupPointDetails;
import pl.ixdavia.api.model.PickupPointShipment;
import pl.ixdavia.payment.PaymentFormUtils;

public final class PickupPointView
  implements PickupShipmentListener
{
  private PickupShipmentsLayout shipmentSelector;
  private OpeningTimesLayout openingTimesLayout;
  private PickupPointShipment selectedShipment;
  private List<PaymentFormShipment> shipments;
  private View view;
  
  public PickupPointView(View view, List<PaymentFormShipment> shipments)
  {
    this.view = view;
    this.shipments = shipments;
    this.shipmentSelector = ((PickupShipmentsLayout)view.findViewById(R.id.pickupShipmentSelector));
    // Registering as the listener routes the user's picks from the selector into
    // onShipmentSelected.
    this.shipmentSelector.setListener(this);
    this.openingTimesLayout = ((OpeningTimesLayout)view.findViewById(R.id.openingHours));
  }
  
  public final PickupPointShipment getSelectedShipment()
  {
    // Null until a shipment is selected, either by the user or by showDetails when the point has a
    // single shipment.
    return this.selectedShipment;
  }
  
  @Override
  public final void onShipmentSelected(PickupPointShipment shipment)
  {
    this.selectedShipment = shipment;
    // The cost is looked up for the chosen pickup shipment among the form's shipments and then
    // formatted with its currency.
    String price = PriceFormatter.formatWithCurrency(PaymentFormUtils.getShipmentCost(this.selectedShipment, this.shipments));
    ((TextView)this.view.findViewById(R.id.pickupShipmentPrice)).setText(price);
  }
  
  public final void showDetails(PickupPointDetails details)
  {
    List<PickupPointShipment> pickupPointShipments = details.getPickupPointShipments();
    // With exactly one shipment the selector is hidden and that shipment is
    // selected at once; any other count, zero included, goes to the selector for the user to pick.
    if (pickupPointShipments.size() == 1)
    {
      this.shipmentSelector.setVisibility(View.GONE);
      onShipmentSelected(pickupPointShipments.get(0));
    }
    else
    {
      this.shipmentSelector.setVisibility(View.VISIBLE);
      this.shipmentSelector.setShipments(pickupPointShipments, this.shipments);
    }
    this.openingTimesLayout.setOpeningTimes(details.getPickupPointOpeningTimes());
    String name = details.getName();
    ((TextView)this.view.findViewById(R.id.pointName)).setText(name);
    PickupPointAddress address = details.getPickupPointAddress();
    // The address takes two lines: the street, then the postal code and city separated by one
    // space.
    StringBuilder builder = new StringBuilder();
    builder.append(address.getStreet()).append("\n");
    builder.append(address.getCode()).append(" ").append(address.getCity());
    String addressText = builder.toString();
    ((TextView)this.view.findViewById(R.id.pointAddress)).setText(addressText);
    String description = details.getDescription();
    TextView header = (TextView)this.view.findViewById(R.id.additionalInformationHeader);
    TextView value = (TextView)this.view.findViewById(R.id.additionalInformationValue);
    // Header and value are shown only together with a description, so no empty
    // header is left on screen.
    if (description != null)
    {
      // An empty but non-null description still shows the header, with a blank value.
      header.setVisibility(View.VISIBLE);
      value.setVisibility(View.VISIBLE);
      value.setText(description);
      return;
    }
    header.setVisibility(View.GONE);
    value.setVisibility(View.GONE);
  }
}
