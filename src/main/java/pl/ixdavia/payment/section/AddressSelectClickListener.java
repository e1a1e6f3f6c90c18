/*
 * Click handler for the whole address view; each click forwards to the callback's
 * onShipmentAddressClicked, the same call the arrow handler makes.
 */
package pl.ixdavia.payment.section;

import android.view.View;

import pl.ixdavia.payment.section.callback.AddressClickCallback;

final class AddressSelectClickListener
  implements View.OnClickListener
{
  final AddressClickCallback listener;
  final AddressSection section;
  
  AddressSelectClickListener(AddressSection section, AddressClickCallback listener)
  {
    this.section = section;
    this.listener = listener;
  }
  
  @Override
  public final void onClick(View view)
  {
    this.listener.onShipmentAddressClicked();
  }
}
