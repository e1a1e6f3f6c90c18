/*
 * Click handler for a seller section; each click is forwarded to the payment callback's
 * onShipmentMethodClicked, and the handler does nothing else itself.
 */
package pl.ixdavia.payment.section;

import android.view.View;

import pl.ixdavia.payment.section.callback.PaymentClickCallback;

final class SectionCloseListener
  implements View.OnClickListener
{
  final PaymentClickCallback listener;
  final SellerSection section;
  
  SectionCloseListener(SellerSection section, PaymentClickCallback listener)
  {
    this.section = section;
    this.listener = listener;
  }
  
  @Override
  public final void onClick(View view)
  {
    this.listener.onShipmentMethodClicked();
  }
}
