/*
 * Click handler set on the address view's arrow; each click forwards to the callback's
 * onShipmentAddressClicked, the same call the whole-view handler makes.
 */
package pl.ixdavia.payment.section;

import android.view.View;

import pl.ixdavia.payment.section.callback.AddressClickCallback;

final class AddressEditClickListener
  implements View.OnClickListener
{
  final AddressClickCallback listener;
  final AddressSection section;
  
  AddressEditClickListener(AddressSection section, AddressClickCallback listener)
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
