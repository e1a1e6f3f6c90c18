/*
 * Click handler for a seller section; each click, whatever view raised it, is forwarded to the
 * seller callback's onMessageToSellerClicked.
 */
package pl.ixdavia.payment.section;

import android.view.View;

import pl.ixdavia.payment.section.callback.SellerClickCallback;

final class SectionActionListener
  implements View.OnClickListener
{
  final SellerClickCallback listener;
  final SellerSection section;
  
  SectionActionListener(SellerSection section, SellerClickCallback listener)
  {
    this.section = section;
    this.listener = listener;
  }
  
  @Override
  public final void onClick(View view)
  {
    this.listener.onMessageToSellerClicked();
  }
}
